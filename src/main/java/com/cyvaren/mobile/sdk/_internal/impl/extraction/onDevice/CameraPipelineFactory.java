/*
 * Builds an ExtractionResult by handing an IdFieldMerger and a ListPageCallback, each drawn from
 * its own Provider, to OnDeviceModule.bindCameraDetector. Both get() and the static
 * provideExtractionResult end in that one module call plus a non-null check. No result is cached,
 * so each get() fetches both inputs and calls the module anew.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.adapters.ListPageCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CameraPipelineFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdFieldMerger> mergerProvider;
  private final Provider<ListPageCallback> callbackProvider;
  
  public CameraPipelineFactory(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<ListPageCallback> callbackProvider) {
    this.module = module;
    this.mergerProvider = mergerProvider;
    this.callbackProvider = callbackProvider;
  }
  
  public static ExtractionResult provideExtractionResult(OnDeviceModule module, IdFieldMerger merger, ListPageCallback callback) {
    ExtractionResult result = module.bindCameraDetector(merger, callback);
    // A null from the module throws NullPointerException carrying this message rather than
    // reaching the caller.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static CameraPipelineFactory create(OnDeviceModule module, Provider<IdFieldMerger> mergerProvider, Provider<ListPageCallback> callbackProvider) {
    return new CameraPipelineFactory(module, mergerProvider, callbackProvider);
  }
  
  public ExtractionResult getExtractionResult() {
    return provideExtractionResult(this.module, this.mergerProvider.get(), this.callbackProvider.get());
  }
  
  /**
   * Provider is implemented in its raw form, so the result comes back as Object and needs a cast
   * to ExtractionResult.
   */
  @Override
  public Object get() {
    return getExtractionResult();
  }
}
