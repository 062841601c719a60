/*
 * Produces an ExtractionResult from an IdFieldSimilarity and a FieldListAccessor, each pulled from
 * its own Provider and passed to OnDeviceModule.provideIdDetection. get() goes through
 * provideInstance() to the static provide(), which rejects a null result from the module.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity;
import com.cyvaren.mobile.sdk.adapters.FieldListAccessor;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdDetectionProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  /**
   * Supplies the IdFieldSimilarity, which becomes the first argument to provideIdDetection.
   */
  private final Provider<IdFieldSimilarity> idProvider;

  private final Provider<FieldListAccessor> detectorProvider;

  public IdDetectionProviderFactory(OnDeviceModule module,
      Provider<IdFieldSimilarity> idProvider,
      Provider<FieldListAccessor> detectorProvider) {
    this.module = module;
    this.idProvider = idProvider;
    this.detectorProvider = detectorProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      IdFieldSimilarity strategy,
      FieldListAccessor detector) {
    // Throws NullPointerException with this message when provideIdDetection returns null; a
    // non-null result is returned as is.
    return Preconditions.checkNotNull(module.provideIdDetection( strategy,  detector), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IdDetectionProviderFactory create(OnDeviceModule module,
      Provider<IdFieldSimilarity> idProvider,
      Provider<FieldListAccessor> detectorProvider) {
    return new IdDetectionProviderFactory(module, idProvider, detectorProvider);
  }

  public ExtractionResult provideInstance() {
    // idProvider is resolved before detectorProvider, following Java's left-to-right argument
    // order, and nothing is cached between calls.
    return provide(module,  idProvider.get(),  detectorProvider.get());
  }
}
