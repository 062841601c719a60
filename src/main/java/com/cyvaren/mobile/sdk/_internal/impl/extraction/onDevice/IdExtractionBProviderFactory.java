/*
 * Exposes OnDeviceModule.provideImageExtractionNonUs as a Provider of ExtractionResult. It feeds
 * the module an IdImageFieldExtractor and a NonUsResultCallback taken from two upstream Providers,
 * and a null from the module becomes a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.NonUsResultCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdExtractionBProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  private final Provider<IdImageFieldExtractor> idProvider;

  /**
   * Despite its name, this provider yields the NonUsResultCallback, not an extractor; the
   * extractor comes from idProvider.
   */
  private final Provider<NonUsResultCallback> extractorProvider;

  public IdExtractionBProviderFactory(OnDeviceModule module,
      Provider<IdImageFieldExtractor> idProvider,
      Provider<NonUsResultCallback> extractorProvider) {
    this.module = module;
    this.idProvider = idProvider;
    this.extractorProvider = extractorProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      IdImageFieldExtractor extractor,
      NonUsResultCallback callback) {
    // A non-null result passes through unchanged; null throws with this message.
    return Preconditions.checkNotNull(module.provideImageExtractionNonUs( extractor,  callback), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IdExtractionBProviderFactory create(OnDeviceModule module,
      Provider<IdImageFieldExtractor> idProvider,
      Provider<NonUsResultCallback> extractorProvider) {
    return new IdExtractionBProviderFactory(module, idProvider, extractorProvider);
  }

  public ExtractionResult provideInstance() {
    // Both providers are queried on every get(), idProvider first, and the factory itself holds no
    // result.
    return provide(module,  idProvider.get(),  extractorProvider.get());
  }
}
