/*
 * Supplies the RTTI JSON extraction helper through the bill capture module. Each get() takes an
 * RttiJsonExactionHelper from the injected provider, passes it to the module's
 * getIJsonExactionHelperRtti, and fails fast if the module returns null.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.RttiJsonExactionHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIJsonExactionHelperRttiFactory implements Provider<IJsonExactionHelper> {
  private final BillCaptureModule module;

  private final Provider<RttiJsonExactionHelper> helperProvider;

  public BillCaptureModule_GetIJsonExactionHelperRttiFactory(BillCaptureModule module, Provider<RttiJsonExactionHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override 
  public IJsonExactionHelper get() {
    // The helper is requested from the provider on every call, so whether instances are shared
    // depends on how that provider is scoped.
    return proxyGetIJsonExactionHelperRtti(module, helperProvider.get());
  }

  public static BillCaptureModule_GetIJsonExactionHelperRttiFactory create(BillCaptureModule module, Provider<RttiJsonExactionHelper> helperProvider) {
    return new BillCaptureModule_GetIJsonExactionHelperRttiFactory(module, helperProvider);
  }

  public static IJsonExactionHelper proxyGetIJsonExactionHelperRtti(BillCaptureModule instance, RttiJsonExactionHelper helper) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module method
    // yields null.
    return Preconditions.checkNotNull(instance.getIJsonExactionHelperRtti(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
