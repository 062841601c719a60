/*
 * Exposes OnDeviceModule.provideIdExtractionBarcode as a Provider of ExtractionResult. It combines
 * an IdFieldExtractor with a BarcodeResultCallback, each drawn from its own upstream Provider, and
 * a null from the module becomes a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.BarcodeResultCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdExtractionGProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  private final Provider<IdFieldExtractor> idProvider;

  /**
   * Despite its name, this provider yields the BarcodeResultCallback; the IdFieldExtractor comes
   * from idProvider.
   */
  private final Provider<BarcodeResultCallback> extractorProvider;

  public IdExtractionGProviderFactory(OnDeviceModule module,
      Provider<IdFieldExtractor> idProvider,
      Provider<BarcodeResultCallback> extractorProvider) {
    this.module = module;
    this.idProvider = idProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      IdFieldExtractor extractor,
      BarcodeResultCallback callback) {
    // Null from provideIdExtractionBarcode throws NullPointerException with this message; any
    // other value is returned unchanged.
    return Preconditions.checkNotNull(module.provideIdExtractionBarcode( extractor,  callback), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IdExtractionGProviderFactory create(OnDeviceModule module,
      Provider<IdFieldExtractor> idProvider,
      Provider<BarcodeResultCallback> extractorProvider) {
    return new IdExtractionGProviderFactory(module, idProvider, extractorProvider);
  }

  public ExtractionResult provideInstance() {
    // Queries idProvider and then extractorProvider on every call, in Java's left-to-right
    // argument order, with nothing cached.
    return provide(module,  idProvider.get(),  extractorProvider.get());
  }
}
