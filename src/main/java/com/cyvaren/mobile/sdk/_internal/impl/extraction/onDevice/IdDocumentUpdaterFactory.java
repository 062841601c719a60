/*
 * Supplies an IdDocumentUpdater by passing the DocumentValidator from the stored provider to
 * OnDeviceModule.provideIdDocumentUpdater. The instance method provideIdCapture and the static
 * helper share the same module call and null check.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdDocumentUpdaterFactory implements Provider {
  private final OnDeviceModule module;
  /**
   * Yields the DocumentValidator that each provideIdCapture call hands to the module. It is the
   * only input the updater is built from.
   */
  private final Provider<DocumentValidator> idCaptureSourceProvider;

  public IdDocumentUpdaterFactory(OnDeviceModule module, Provider<DocumentValidator> idCaptureSourceProvider) {
    this.module = module;
    this.idCaptureSourceProvider = idCaptureSourceProvider;
  }

  @Override
  public Object get() {
    return provideIdCapture();
  }

  public IdDocumentUpdater provideIdCapture() {
    IdDocumentUpdater result = module.provideIdDocumentUpdater(idCaptureSourceProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static IdDocumentUpdaterFactory create(OnDeviceModule module,
      Provider<DocumentValidator> idCaptureSourceProvider) {
    return new IdDocumentUpdaterFactory(module, idCaptureSourceProvider);
  }

  /**
   * Takes the validator directly. A null module result raises NullPointerException, as on the
   * provider path.
   */
  public static IdDocumentUpdater provideWithIdCaptureSource(OnDeviceModule instance,
      DocumentValidator validator) {
    IdDocumentUpdater result = instance.provideIdDocumentUpdater(validator);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
