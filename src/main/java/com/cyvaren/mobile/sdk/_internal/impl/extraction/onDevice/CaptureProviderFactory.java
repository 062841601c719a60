/*
 * Supplies an ExtractionResult by passing the ExtractionSource from an upstream Provider into
 * OnDeviceModule.provideExtractionResult, and rejects a null return. get() delegates to
 * provideInstance(), which pulls the source and then calls the static provide().
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.processing.ExtractionSource;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  private final Provider<ExtractionSource> captureProvider;

  public CaptureProviderFactory(OnDeviceModule module,
      Provider<ExtractionSource> captureProvider) {
    this.module = module;
    this.captureProvider = captureProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      ExtractionSource capture) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers of get() never receive null from this path.
    return Preconditions.checkNotNull(module.provideExtractionResult( capture), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CaptureProviderFactory create(OnDeviceModule module,
      Provider<ExtractionSource> captureProvider) {
    return new CaptureProviderFactory(module, captureProvider);
  }

  public ExtractionResult provideInstance() {
    // Calls captureProvider.get() on every invocation, and this class keeps no result, so any
    // reuse of instances depends on the injected provider.
    return provide(module,  captureProvider.get());
  }
}
