/*
 * Supplies the KTA URI string straight from IdCaptureModule.getUriKta, with no other dependencies.
 * It throws a NullPointerException if the module returns null.
 */
package com.cyvaren.mobile.sdk.capture.id;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetUriKtaFactory implements Provider {
  private final IdCaptureModule module;

  public IdCaptureModule_GetUriKtaFactory(IdCaptureModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module is called on each get, so the value is not stored in this factory.
    String provided = module.getUriKta();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetUriKtaFactory create(IdCaptureModule module) {
    return new IdCaptureModule_GetUriKtaFactory(module);
  }

  /**
   * Calls the module directly, without a factory instance.
   */
  public static String proxyGetUriKta(IdCaptureModule instance) {
    return Preconditions.checkNotNull(instance.getUriKta(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
