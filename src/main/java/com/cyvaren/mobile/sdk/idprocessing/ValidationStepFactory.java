package com.cyvaren.mobile.sdk.idprocessing;

/**
 * Creates a new ValidationStep per get() from the host provider.
 */
public final class ValidationStepFactory implements e.a.a_2 {
  private final e.a.a_2<ValidationStep.ValidationHost> hostProvider;

  public ValidationStepFactory(e.a.a_2<ValidationStep.ValidationHost> hostProvider) {
    this.hostProvider = hostProvider;
  }

  public static ValidationStepFactory create(e.a.a_2<ValidationStep.ValidationHost> hostProvider) {
    return new ValidationStepFactory(hostProvider);
  }

  @Override
  public Object get() {
    return newValidationStep();
  }

  public ValidationStep newValidationStep() {
    return new ValidationStep(hostProvider.get());
  }
}
