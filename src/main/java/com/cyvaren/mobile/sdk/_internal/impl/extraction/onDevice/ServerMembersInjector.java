package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

public final class ServerMembersInjector implements d.b_2<OnDeviceExtractionServer> {
  private final e.a.a_2<IIdExtractor> extractorProvider;

  public ServerMembersInjector(e.a.a_2<IIdExtractor> extractorProvider) {  
    this.extractorProvider = extractorProvider;
  }

  @Override
  public void injectMembers(OnDeviceExtractionServer instance) {  
    injectExtractor(instance, extractorProvider.get());
  }

  public static d.b_2<OnDeviceExtractionServer> create(e.a.a_2<IIdExtractor> extractorProvider) {  
    return new ServerMembersInjector(extractorProvider);
  }

  /**
   * Writes the field directly, so the field cannot be private, and a null extractor is stored as
   * given.
   */
  public static void injectExtractor(OnDeviceExtractionServer instance, IIdExtractor extractor) {  
    instance.idExtractor = extractor;
  }
}
