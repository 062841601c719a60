/*
 * Supplies an ExtractionResult by passing the Pipeline from an upstream Provider to
 * OnDeviceModule.provideValidationResult, and rejects a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.pipeline.Pipeline;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValidationProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  /**
   * Despite its name, this provider yields a Pipeline; the module call receives it as its only
   * argument.
   */
  private final Provider<Pipeline> validatorProvider;

  public ValidationProviderFactory(OnDeviceModule module,
      Provider<Pipeline> validatorProvider) {
    this.module = module;
    this.validatorProvider = validatorProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      Pipeline validator) {
    // Throws NullPointerException with this message if provideValidationResult returns null.
    return Preconditions.checkNotNull(module.provideValidationResult( validator), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ValidationProviderFactory create(OnDeviceModule module,
      Provider<Pipeline> validatorProvider) {
    return new ValidationProviderFactory(module, validatorProvider);
  }

  public ExtractionResult provideInstance() {
    // Resolves the Pipeline from its provider on every get(), and keeps no result.
    return provide(module,  validatorProvider.get());
  }
}
