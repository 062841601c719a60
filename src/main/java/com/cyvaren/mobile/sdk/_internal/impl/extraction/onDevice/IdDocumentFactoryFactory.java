/*
 * Obtains an IdDocumentFactory from OnDeviceModule, feeding it the IdScanInput read from the
 * stored provider. Both the provider-based path and the static helper reject a null module result
 * with NullPointerException, so dependents can rely on a non-null factory.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdDocumentFactoryFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdScanInput> idScanInputProvider;

  public IdDocumentFactoryFactory(OnDeviceModule module, Provider<IdScanInput> idScanInputProvider) {
    this.module = module;
    this.idScanInputProvider = idScanInputProvider;
  }

  /**
   * Exposes the typed method through the raw Provider interface, which widens the return type to
   * Object.
   */
  @Override
  public Object get() {
    return provideIdDocumentFactory();
  }

  public IdDocumentFactory provideIdDocumentFactory() {
    IdDocumentFactory result = module.provideIdDocumentFactory(idScanInputProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static IdDocumentFactoryFactory create(OnDeviceModule module, Provider<IdScanInput> idScanInputProvider) {
    return new IdDocumentFactoryFactory(module, idScanInputProvider);
  }

  /**
   * Takes the scan input directly, for a caller that already holds one and needs no provider.
   */
  public static IdDocumentFactory provideWithIdScanInput(OnDeviceModule instance, IdScanInput input) {
    IdDocumentFactory result = instance.provideIdDocumentFactory(input);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
