/*
 * Supplies the RTTI URI string from IdCaptureModule.getUriRtti on every get, keeping no copy. A
 * null result is rejected with a NullPointerException.
 */
package com.cyvaren.mobile.sdk.capture.id;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetUriRttiFactory implements Provider {
  private final IdCaptureModule module;

  public IdCaptureModule_GetUriRttiFactory(IdCaptureModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String provided = module.getUriRtti();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetUriRttiFactory create(IdCaptureModule module) {
    return new IdCaptureModule_GetUriRttiFactory(module);
  }

  /**
   * Static form for callers that already hold the module, with the same null check applied.
   */
  public static String proxyGetUriRtti(IdCaptureModule instance) {
    return Preconditions.checkNotNull(instance.getUriRtti(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
