/*
 * Gives an ExtractionResult from OnDeviceModule.bindZoomDetector, which receives an IdFieldMerger
 * and a DataFieldListCallback taken from two providers. Both inputs are resolved only when a
 * result is requested, merger first. The module is called on every request, and no result is
 * stored.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.adapters.DataFieldListCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ZoomPipelineFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdFieldMerger> mergerProvider;
  private final Provider<DataFieldListCallback> callbackProvider;
  
  public ZoomPipelineFactory(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<DataFieldListCallback> callbackProvider) {
    this.module = module;
    this.mergerProvider = mergerProvider;
    this.callbackProvider = callbackProvider;
  }
  
  /**
   * Fails with NullPointerException and the quoted message when bindZoomDetector returns null.
   */
  public static ExtractionResult provideExtractionResult(OnDeviceModule module, IdFieldMerger merger, DataFieldListCallback callback) {
    ExtractionResult result = module.bindZoomDetector(merger, callback);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static ZoomPipelineFactory create(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<DataFieldListCallback> callbackProvider) {
    return new ZoomPipelineFactory(module, mergerProvider, callbackProvider);
  }
  
  public ExtractionResult getExtractionResult() {
    return provideExtractionResult(this.module, this.mergerProvider.get(), this.callbackProvider.get());
  }
  
  /**
   * Returns Object because Provider is implemented without a type argument; cast the result to
   * ExtractionResult.
   */
  @Override
  public Object get() {
    return getExtractionResult();
  }
}
