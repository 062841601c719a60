/*
 * Produces an ExtractionResult from OnDeviceModule.bindDetector, fed with an
 * IdConfidenceCalculator and a NameSource that come from two separate Providers. On each call the
 * calculator is fetched before the name source. Because no field stores the result, repeated get()
 * calls repeat both fetches and the module call, and whether the same object comes back depends on
 * the module and the providers.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator;
import com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetectorResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdConfidenceCalculator> calculatorProvider;
  private final Provider<NameSource> nameSourceProvider;
  
  public DetectorResultFactory(OnDeviceModule module, Provider<IdConfidenceCalculator> calculatorProvider, Provider<NameSource> nameSourceProvider) {
    this.module = module;
    this.calculatorProvider = calculatorProvider;
    this.nameSourceProvider = nameSourceProvider;
  }
  
  /**
   * Static so the binding can be built from values that are already resolved; a null result fails
   * with NullPointerException.
   */
  public static ExtractionResult provideExtractionResult(OnDeviceModule module, IdConfidenceCalculator calculator, NameSource nameSource) {
    ExtractionResult result = module.bindDetector(calculator, nameSource);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static DetectorResultFactory create(OnDeviceModule module, Provider<IdConfidenceCalculator> calculatorProvider, Provider<NameSource> nameSourceProvider) {
    return new DetectorResultFactory(module, calculatorProvider, nameSourceProvider);
  }
  
  public ExtractionResult getExtractionResult() {
    return provideExtractionResult(this.module, this.calculatorProvider.get(), this.nameSourceProvider.get());
  }
  
  @Override
  public Object get() {
    return getExtractionResult();
  }
}
