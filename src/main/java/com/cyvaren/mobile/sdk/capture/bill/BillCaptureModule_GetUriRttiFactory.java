/*
 * Provides the RTTI server URI string by calling the bill capture module's getUriRtti on each
 * get() and rejecting null.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetUriRttiFactory implements Provider<String> {
  private final BillCaptureModule module;

  public BillCaptureModule_GetUriRttiFactory(BillCaptureModule module) {
    this.module = module;
  }

  @Override 
  public String get() {
    return proxyGetUriRtti(module);
  }

  public static BillCaptureModule_GetUriRttiFactory create(BillCaptureModule module) {
    return new BillCaptureModule_GetUriRttiFactory(module);
  }

  public static String proxyGetUriRtti(BillCaptureModule instance) {
    // No value is cached: getUriRtti runs on every request, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.getUriRtti(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
