/*
 * Creates an ExtractionResult through OnDeviceModule.bindFlashDetector from an IdFieldMerger and a
 * SingleListCallback, both pulled from providers on demand. Like the other pipeline factories
 * here, it keeps no result, so the module decides whether repeated get() calls share one object.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.adapters.SingleListCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlashPipelineFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdFieldMerger> mergerProvider;
  private final Provider<SingleListCallback> callbackProvider;
  
  public FlashPipelineFactory(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<SingleListCallback> callbackProvider) {
    this.module = module;
    this.mergerProvider = mergerProvider;
    this.callbackProvider = callbackProvider;
  }
  
  public static ExtractionResult provideExtractionResult(OnDeviceModule module, IdFieldMerger merger, SingleListCallback callback) {
    ExtractionResult result = module.bindFlashDetector(merger, callback);
    // Guards against a null from bindFlashDetector by throwing NullPointerException instead of
    // returning it.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static FlashPipelineFactory create(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<SingleListCallback> callbackProvider) {
    return new FlashPipelineFactory(module, mergerProvider, callbackProvider);
  }
  
  /**
   * Resolves the merger first, then the callback, and hands both, with the stored module, to the
   * static method.
   */
  public ExtractionResult getExtractionResult() {
    return provideExtractionResult(this.module, this.mergerProvider.get(), this.callbackProvider.get());
  }
  
  @Override
  public Object get() {
    return getExtractionResult();
  }
}
