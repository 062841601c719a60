package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

public final class OnDeviceExtractionServerFactory implements e.a.a_2 {
  private final e.a.a_2<IIdExtractor> extractorProvider;

  public OnDeviceExtractionServerFactory(e.a.a_2<IIdExtractor> extractorProvider) {  
    this.extractorProvider = extractorProvider;
  }

  @Override
  public Object get() {  
    return getServer();
  }

  /**
   * Builds the server and sets its extractor field before returning it, so callers never see a
   * server without an extractor.
   */
  public OnDeviceExtractionServer getServer() {  
    OnDeviceExtractionServer instance = new OnDeviceExtractionServer();
    ServerMembersInjector.injectExtractor(instance, extractorProvider.get());
    return instance;
  }

  public static OnDeviceExtractionServerFactory create(e.a.a_2<IIdExtractor> extractorProvider) {  
    return new OnDeviceExtractionServerFactory(extractorProvider);
  }

  /**
   * Returns a server whose extractor is not yet set; the caller must inject it.
   */
  public static OnDeviceExtractionServer createServer() {  
    return new OnDeviceExtractionServer();
  }
}
