/*
 * Supplies the String returned by the module's getUriKta method, calling it on every get. A
 * NullPointerException is thrown when it returns null. The static proxy does the same for a module
 * instance the caller passes in.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetUriKtaFactory implements Provider<String> {
  private final PassportCaptureModule module;

  public PassportCaptureModule_GetUriKtaFactory(PassportCaptureModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.getUriKta(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static String proxyGetUriKta(PassportCaptureModule instance) {
    return Preconditions.checkNotNull(instance.getUriKta(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetUriKtaFactory create(PassportCaptureModule module) {
    return new PassportCaptureModule_GetUriKtaFactory(module);
  }
}
