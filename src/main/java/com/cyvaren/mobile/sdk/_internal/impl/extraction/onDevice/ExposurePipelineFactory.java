/*
 * Yields an ExtractionResult by passing an IdFieldMerger and an AltListPageCallback to
 * OnDeviceModule.bindExposureDetector. The constructor only stores the module and the two
 * providers. No dependency is resolved until getExtractionResult or get() runs, and each such call
 * resolves them again, merger first and then the callback.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.adapters.AltListPageCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExposurePipelineFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdFieldMerger> mergerProvider;
  private final Provider<AltListPageCallback> callbackProvider;
  
  public ExposurePipelineFactory(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<AltListPageCallback> callbackProvider) {
    this.module = module;
    this.mergerProvider = mergerProvider;
    this.callbackProvider = callbackProvider;
  }
  
  /**
   * Both the static route and the instance route pass through this method, which is where the
   * module's return value is checked for null.
   */
  public static ExtractionResult provideExtractionResult(OnDeviceModule module, IdFieldMerger merger, AltListPageCallback callback) {
    ExtractionResult result = module.bindExposureDetector(merger, callback);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  /**
   * Equivalent to the public constructor; it adds no checks on its arguments.
   */
  public static ExposurePipelineFactory create(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<AltListPageCallback> callbackProvider) {
    return new ExposurePipelineFactory(module, mergerProvider, callbackProvider);
  }
  
  public ExtractionResult getExtractionResult() {
    return provideExtractionResult(this.module, this.mergerProvider.get(), this.callbackProvider.get());
  }
  
  @Override
  public Object get() {
    return getExtractionResult();
  }
}
