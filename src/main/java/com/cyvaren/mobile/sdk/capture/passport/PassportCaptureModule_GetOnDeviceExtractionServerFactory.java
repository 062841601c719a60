/*
 * Supplies an IExtractionServer by fetching a PassportOnDeviceExtractionServer from its provider
 * and passing it to the module's getOnDeviceExtractionServer method. The module's return value is
 * checked for null before it is handed out.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetOnDeviceExtractionServerFactory implements Provider<IExtractionServer> {
  private final PassportCaptureModule module;

  private final Provider<PassportCaptureModule.PassportOnDeviceExtractionServer> serverProvider;

  public PassportCaptureModule_GetOnDeviceExtractionServerFactory(PassportCaptureModule module, Provider<PassportCaptureModule.PassportOnDeviceExtractionServer> serverProvider) {
    this.module = module;
    this.serverProvider = serverProvider;
  }

  @Override
  public IExtractionServer get() {
    return Preconditions.checkNotNull(module.getOnDeviceExtractionServer(serverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The server parameter is typed Object and cast inside. Passing anything other than a
   * PassportOnDeviceExtractionServer throws ClassCastException at run time. A null argument passes
   * the cast and reaches the module unchanged.
   */
  public static IExtractionServer proxyGetOnDeviceExtractionServer(PassportCaptureModule instance, Object server) {
    return Preconditions.checkNotNull(instance.getOnDeviceExtractionServer((PassportCaptureModule.PassportOnDeviceExtractionServer) server), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetOnDeviceExtractionServerFactory create(PassportCaptureModule module, Provider<PassportCaptureModule.PassportOnDeviceExtractionServer> serverProvider) {
    return new PassportCaptureModule_GetOnDeviceExtractionServerFactory(module, serverProvider);
  }
}
