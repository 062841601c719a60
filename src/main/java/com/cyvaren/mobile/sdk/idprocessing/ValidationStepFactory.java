/*
 * Provider that creates a new ValidationStep on each get() call with the host its provider
 * currently supplies. create is a static equivalent of the constructor.
 */
package com.cyvaren.mobile.sdk.idprocessing;

public final class ValidationStepFactory implements javax.inject.Provider {
  private final javax.inject.Provider<ValidationStep.ValidationHost> hostProvider;

  public ValidationStepFactory(javax.inject.Provider<ValidationStep.ValidationHost> hostProvider) {
    this.hostProvider = hostProvider;
  }

  public static ValidationStepFactory create(javax.inject.Provider<ValidationStep.ValidationHost> hostProvider) {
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
