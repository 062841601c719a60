/*
 * Exposes OnDeviceModule.provideIdExtractionN as a Provider of ExtractionResult. It pairs an
 * IdFieldExtractor with an IdResultCallback, each drawn from its own upstream Provider, and a null
 * from the module becomes a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.IdResultCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdExtractionProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  private final Provider<IdFieldExtractor> idProvider;

  /**
   * Despite its name, this provider yields the IdResultCallback; the IdFieldExtractor comes from
   * idProvider.
   */
  private final Provider<IdResultCallback> extractorProvider;

  public IdExtractionProviderFactory(OnDeviceModule module,
      Provider<IdFieldExtractor> idProvider,
      Provider<IdResultCallback> extractorProvider) {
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
      IdResultCallback callback) {
    // Null from provideIdExtractionN throws NullPointerException with this message; any other
    // value is returned unchanged.
    return Preconditions.checkNotNull(module.provideIdExtractionN( extractor,  callback), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IdExtractionProviderFactory create(OnDeviceModule module,
      Provider<IdFieldExtractor> idProvider,
      Provider<IdResultCallback> extractorProvider) {
    return new IdExtractionProviderFactory(module, idProvider, extractorProvider);
  }

  public ExtractionResult provideInstance() {
    // Both providers are queried on every get(), idProvider first; if it throws, extractorProvider
    // is never called.
    return provide(module,  idProvider.get(),  extractorProvider.get());
  }
}
