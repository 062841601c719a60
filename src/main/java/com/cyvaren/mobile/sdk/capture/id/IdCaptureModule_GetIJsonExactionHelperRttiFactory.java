/*
 * Supplies an IJsonExactionHelper for the RTTI path. The get method pulls an
 * RttiJsonExactionHelper from its provider, lets IdCaptureModule.getIJsonExactionHelperRtti turn
 * it into the interface type, and returns it only if it is not null. It has the same form as the
 * KTA helper factory and differs only in the helper type and the module method used.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.RttiJsonExactionHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetIJsonExactionHelperRttiFactory implements Provider {
  private final IdCaptureModule module;

  private final Provider<RttiJsonExactionHelper> helperProvider;

  public IdCaptureModule_GetIJsonExactionHelperRttiFactory(
      IdCaptureModule module,
      Provider<RttiJsonExactionHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public IJsonExactionHelper get() {
    // A fresh provider call is made each time, so an unscoped provider gives each injection point
    // a separate helper.
    IJsonExactionHelper provided = module.getIJsonExactionHelperRtti(helperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetIJsonExactionHelperRttiFactory create(IdCaptureModule module,
      Provider<RttiJsonExactionHelper> helperProvider) {
    return new IdCaptureModule_GetIJsonExactionHelperRttiFactory(module, helperProvider);
  }

  public static IJsonExactionHelper proxyGetIJsonExactionHelperRtti(IdCaptureModule instance,
      RttiJsonExactionHelper helper) {
    return Preconditions.checkNotNull(instance.getIJsonExactionHelperRtti(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
