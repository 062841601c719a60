/*
 * Yields an ExtractionResult derived from an InputImagesStep, obtained from its provider and
 * passed to OnDeviceModule. The class holds only the module and that provider. Every request goes
 * through the module again, so whether results are shared depends on the module and on how this
 * provider is scoped.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.InputImagesStep;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InputImagesStepResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<InputImagesStep> inputImagesStepProvider;

  public InputImagesStepResultFactory(OnDeviceModule module, Provider<InputImagesStep> inputImagesStepProvider) {
    this.module = module;
    this.inputImagesStepProvider = inputImagesStepProvider;
  }

  @Override
  public Object get() {
    return provideInputImagesStepResult();
  }

  public ExtractionResult provideInputImagesStepResult() {
    // A null from the module is rejected here with NullPointerException, so a null step result
    // never leaves this factory.
    ExtractionResult result = module.provideInputImagesStepResult(inputImagesStepProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static InputImagesStepResultFactory create(OnDeviceModule module, Provider<InputImagesStep> inputImagesStepProvider) {
    return new InputImagesStepResultFactory(module, inputImagesStepProvider);
  }

  /**
   * Makes the same module call for a step the caller already has.
   */
  public static ExtractionResult provideWithInputImagesStep(OnDeviceModule instance, InputImagesStep step) {
    ExtractionResult result = instance.provideInputImagesStepResult(step);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
