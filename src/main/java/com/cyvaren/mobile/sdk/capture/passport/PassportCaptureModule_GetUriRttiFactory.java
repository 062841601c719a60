/*
 * Supplies the String from the module's getUriRtti method on each get and rejects a null value
 * with a NullPointerException. The static proxy applies the same call and check to any module
 * instance given to it.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetUriRttiFactory implements Provider<String> {
  private final PassportCaptureModule module;

  public PassportCaptureModule_GetUriRttiFactory(PassportCaptureModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.getUriRtti(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static String proxyGetUriRtti(PassportCaptureModule instance) {
    return Preconditions.checkNotNull(instance.getUriRtti(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetUriRttiFactory create(PassportCaptureModule module) {
    return new PassportCaptureModule_GetUriRttiFactory(module);
  }
}
