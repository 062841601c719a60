/*
 * Provides an ExtractionResult that OnDeviceModule.bindFocusDetector assembles from an
 * IdFieldMerger and a HistoryPageCallback. The three fields are set once in the constructor and
 * never change, while the two provider lookups happen anew inside every getExtractionResult or
 * get() call.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.adapters.HistoryPageCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FocusPipelineFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdFieldMerger> mergerProvider;
  private final Provider<HistoryPageCallback> callbackProvider;
  
  public FocusPipelineFactory(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<HistoryPageCallback> callbackProvider) {
    this.module = module;
    this.mergerProvider = mergerProvider;
    this.callbackProvider = callbackProvider;
  }
  
  /**
   * Can be called directly with resolved values; if the module returns null, a
   * NullPointerException carrying the quoted message is thrown.
   */
  public static ExtractionResult provideExtractionResult(OnDeviceModule module, IdFieldMerger merger, HistoryPageCallback callback) {
    ExtractionResult result = module.bindFocusDetector(merger, callback);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static FocusPipelineFactory create(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<HistoryPageCallback> callbackProvider) {
    return new FocusPipelineFactory(module, mergerProvider, callbackProvider);
  }
  
  public ExtractionResult getExtractionResult() {
    return provideExtractionResult(this.module, this.mergerProvider.get(), this.callbackProvider.get());
  }
  
  /**
   * Returns Object because of the raw Provider type; cast the result to ExtractionResult.
   */
  @Override
  public Object get() {
    return getExtractionResult();
  }
}
