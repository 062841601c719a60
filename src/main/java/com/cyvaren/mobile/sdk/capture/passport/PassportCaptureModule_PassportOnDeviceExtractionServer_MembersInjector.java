/*
 * Sets the IIdExtractor on a server that has already been constructed, delegating the assignment
 * to ServerMembersInjector.injectExtractor. This is the same call the server factory makes right
 * after construction. Each injectMembers call pulls a value from the provider.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ServerMembersInjector;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportCaptureModule_PassportOnDeviceExtractionServer_MembersInjector implements MembersInjector<PassportCaptureModule.PassportOnDeviceExtractionServer> {
  private final Provider<IIdExtractor> idExtractorProvider;

  public PassportCaptureModule_PassportOnDeviceExtractionServer_MembersInjector(Provider<IIdExtractor> idExtractorProvider) {
    this.idExtractorProvider = idExtractorProvider;
  }

  @Override
  public void injectMembers(PassportCaptureModule.PassportOnDeviceExtractionServer instance) {
    ServerMembersInjector.injectExtractor(instance, idExtractorProvider.get());
  }

  public static MembersInjector<PassportCaptureModule.PassportOnDeviceExtractionServer> create(Provider<IIdExtractor> idExtractorProvider) {
    return new PassportCaptureModule_PassportOnDeviceExtractionServer_MembersInjector(idExtractorProvider);
  }
}
