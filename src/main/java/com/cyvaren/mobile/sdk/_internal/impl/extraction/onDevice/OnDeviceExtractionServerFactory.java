/*
 * Builds an OnDeviceExtractionServer with its no-argument constructor, then sets its idExtractor
 * through ServerMembersInjector, using an IIdExtractor fetched from the provider on each call.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

public final class OnDeviceExtractionServerFactory implements javax.inject.Provider {
  private final javax.inject.Provider<IIdExtractor> extractorProvider;

  public OnDeviceExtractionServerFactory(javax.inject.Provider<IIdExtractor> extractorProvider) {  
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Object get() {  
    return getServer();
  }

  public OnDeviceExtractionServer getServer() {  
    OnDeviceExtractionServer instance = new OnDeviceExtractionServer();
    // Injection has to follow construction, because it writes a field of the instance that was
    // just created.
    ServerMembersInjector.injectExtractor(instance, extractorProvider.get());
    return instance;
  }

  public static OnDeviceExtractionServerFactory create(javax.inject.Provider<IIdExtractor> extractorProvider) {  
    return new OnDeviceExtractionServerFactory(extractorProvider);
  }

  /**
   * Returns a server with no extractor injected; callers must set idExtractor themselves, for
   * example with ServerMembersInjector.injectExtractor.
   */
  public static OnDeviceExtractionServer createServer() {  
    return new OnDeviceExtractionServer();
  }
}
