/*
 * Supplies an IJsonExactionHelper for the KTA path by passing a KtaJsonExactionHelper from its
 * provider through IdCaptureModule.getIJsonExactionHelperKta. Both get and the static proxy reject
 * a null module result with a NullPointerException carrying the same message. A module method that
 * returns null therefore fails at injection time rather than later.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaJsonExactionHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetIJsonExactionHelperKtaFactory implements Provider {
  private final IdCaptureModule module;

  private final Provider<KtaJsonExactionHelper> helperProvider;

  public IdCaptureModule_GetIJsonExactionHelperKtaFactory(
      IdCaptureModule module,
      Provider<KtaJsonExactionHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public IJsonExactionHelper get() {
    IJsonExactionHelper provided = module.getIJsonExactionHelperKta(helperProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetIJsonExactionHelperKtaFactory create(IdCaptureModule module,
      Provider<KtaJsonExactionHelper> helperProvider) {
    return new IdCaptureModule_GetIJsonExactionHelperKtaFactory(module, helperProvider);
  }

  /**
   * Takes an already built helper instead of a provider, for callers that need the module method
   * applied once without building a factory.
   */
  public static IJsonExactionHelper proxyGetIJsonExactionHelperKta(IdCaptureModule instance,
      KtaJsonExactionHelper helper) {
    return Preconditions.checkNotNull(instance.getIJsonExactionHelperKta(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
