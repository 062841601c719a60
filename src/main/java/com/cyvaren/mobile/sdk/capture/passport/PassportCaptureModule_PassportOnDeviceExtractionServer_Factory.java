/*
 * Builds PassportOnDeviceExtractionServer objects in two steps. The constructor receives a
 * Context, then ServerMembersInjector.injectExtractor sets an IIdExtractor on the new instance
 * before it is returned.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ServerMembersInjector;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

import javax.inject.Provider;

public final class PassportCaptureModule_PassportOnDeviceExtractionServer_Factory implements Provider<PassportCaptureModule.PassportOnDeviceExtractionServer> {
  private final Provider<Context> contextProvider;

  private final Provider<IIdExtractor> idExtractorProvider;

  public PassportCaptureModule_PassportOnDeviceExtractionServer_Factory(Provider<Context> contextProvider, Provider<IIdExtractor> idExtractorProvider) {
    this.contextProvider = contextProvider;
    this.idExtractorProvider = idExtractorProvider;
  }

  @Override
  public PassportCaptureModule.PassportOnDeviceExtractionServer get() {
    PassportCaptureModule.PassportOnDeviceExtractionServer instance = new PassportCaptureModule.PassportOnDeviceExtractionServer(contextProvider.get());
    // Injection has to follow construction and precede the return, so every server returned by get
    // already has its extractor set.
    ServerMembersInjector.injectExtractor(instance, idExtractorProvider.get());
    return instance;
  }

  public static PassportCaptureModule_PassportOnDeviceExtractionServer_Factory create(Provider<Context> contextProvider, Provider<IIdExtractor> idExtractorProvider) {
    return new PassportCaptureModule_PassportOnDeviceExtractionServer_Factory(contextProvider, idExtractorProvider);
  }

  /**
   * Only runs the constructor, and no IIdExtractor is injected here. The caller must set it
   * separately, for example with the matching members injector.
   */
  public static PassportCaptureModule.PassportOnDeviceExtractionServer newPassportOnDeviceExtractionServer(Context context) {
    return new PassportCaptureModule.PassportOnDeviceExtractionServer(context);
  }
}
