/*
 * Provides an IdDocumentFieldExtractor for injection by resolving an IdDocumentSource and passing
 * it to OnDeviceModule.provideIdDocumentFieldExtractor. No caching happens here. Each get call
 * resolves the source again and asks the module for a new result, which must be non-null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdDocumentFieldExtractorFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdDocumentSource> idDocumentSourceProvider;

  public IdDocumentFieldExtractorFactory(OnDeviceModule module, Provider<IdDocumentSource> idDocumentSourceProvider) {
    this.module = module;
    this.idDocumentSourceProvider = idDocumentSourceProvider;
  }

  @Override
  public Object get() {
    return provideIdDocumentFieldExtractor();
  }

  public IdDocumentFieldExtractor provideIdDocumentFieldExtractor() {
    // The source provider is consulted on each call. A scoped source yields the same object every
    // time; an unscoped one may not.
    IdDocumentFieldExtractor result = module.provideIdDocumentFieldExtractor(idDocumentSourceProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static IdDocumentFieldExtractorFactory create(OnDeviceModule module,
      Provider<IdDocumentSource> idDocumentSourceProvider) {
    return new IdDocumentFieldExtractorFactory(module, idDocumentSourceProvider);
  }

  /**
   * Static variant with the source passed in. It applies the same null rule as the instance
   * method.
   */
  public static IdDocumentFieldExtractor provideWithIdDocumentSource(OnDeviceModule instance,
      IdDocumentSource source) {
    IdDocumentFieldExtractor result = instance.provideIdDocumentFieldExtractor(source);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
