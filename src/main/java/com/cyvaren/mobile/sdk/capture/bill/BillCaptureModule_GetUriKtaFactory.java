/*
 * Provides the KTA server URI string by calling the bill capture module's getUriKta on each get()
 * and rejecting null.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetUriKtaFactory implements Provider<String> {
  private final BillCaptureModule module;

  public BillCaptureModule_GetUriKtaFactory(BillCaptureModule module) {
    this.module = module;
  }

  @Override 
  public String get() {
    return proxyGetUriKta(module);
  }

  public static BillCaptureModule_GetUriKtaFactory create(BillCaptureModule module) {
    return new BillCaptureModule_GetUriKtaFactory(module);
  }

  public static String proxyGetUriKta(BillCaptureModule instance) {
    // No value is cached: getUriKta runs on every request, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.getUriKta(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
