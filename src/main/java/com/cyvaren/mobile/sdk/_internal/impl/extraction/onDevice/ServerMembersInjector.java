/*
 * Sets the idExtractor field of an existing OnDeviceExtractionServer, either from an injected
 * IIdExtractor provider through injectMembers or directly through the static injectExtractor.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

public final class ServerMembersInjector implements dagger.MembersInjector<OnDeviceExtractionServer> {
  private final javax.inject.Provider<IIdExtractor> extractorProvider;

  public ServerMembersInjector(javax.inject.Provider<IIdExtractor> extractorProvider) {  
    this.extractorProvider = extractorProvider;
  }

  @Override
  public void injectMembers(OnDeviceExtractionServer instance) {  
    // Fetches the extractor from the provider on every call, so whether two injections share an
    // instance depends on that provider.
    injectExtractor(instance, extractorProvider.get());
  }

  public static dagger.MembersInjector<OnDeviceExtractionServer> create(javax.inject.Provider<IIdExtractor> extractorProvider) {  
    return new ServerMembersInjector(extractorProvider);
  }

  public static void injectExtractor(OnDeviceExtractionServer instance, IIdExtractor extractor) {  
    // Writes the field directly and overwrites any earlier value; a null extractor is stored as
    // is.
    instance.idExtractor = extractor;
  }
}
