/*
 * Builds an IdExtractor with its no-argument constructor and then sets eleven dependencies on it
 * through IdExtractor_MembersInjector. These form three groups. The RTTI and KTA groups each get a
 * URL string, an IIdExtractionServer, an IIdDeserializer and an IExceptionResponseDeserializer,
 * while the on-device group gets the last three but no URL. Every get builds a new extractor and
 * asks each provider once, so whether a dependency is shared depends on how its provider is
 * scoped.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

import javax.inject.Provider;

public final class IdExtractor_Factory implements Provider {
  /**
   * Several providers share a type: two are Provider of String, and there are three each of the
   * server, deserializer and exception deserializer kinds. The compiler therefore cannot catch a
   * swapped argument in the constructor or in create, and position alone decides which group a
   * provider feeds.
   */
  private final Provider<String> rttiUrlProvider;

  private final Provider<IIdExtractionServer> rttiServerProvider;

  private final Provider<IIdDeserializer> rttiDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> rttiExceptionDeserializerProvider;

  private final Provider<String> ktaUrlProvider;

  private final Provider<IIdExtractionServer> ktaServerProvider;

  private final Provider<IIdDeserializer> ktaDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> ktaExceptionDeserializerProvider;

  private final Provider<IIdExtractionServer> onDeviceServerProvider;

  private final Provider<IIdDeserializer> onDeviceDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider;

  public IdExtractor_Factory(
      Provider<String> rttiUrlProvider,
      Provider<IIdExtractionServer> rttiServerProvider,
      Provider<IIdDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionDeserializerProvider,
      Provider<String> ktaUrlProvider,
      Provider<IIdExtractionServer> ktaServerProvider,
      Provider<IIdDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionDeserializerProvider,
      Provider<IIdExtractionServer> onDeviceServerProvider,
      Provider<IIdDeserializer> onDeviceDeserializerProvider,
      Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider) {
    this.rttiUrlProvider = rttiUrlProvider;
    this.rttiServerProvider = rttiServerProvider;
    this.rttiDeserializerProvider = rttiDeserializerProvider;
    this.rttiExceptionDeserializerProvider = rttiExceptionDeserializerProvider;
    this.ktaUrlProvider = ktaUrlProvider;
    this.ktaServerProvider = ktaServerProvider;
    this.ktaDeserializerProvider = ktaDeserializerProvider;
    this.ktaExceptionDeserializerProvider = ktaExceptionDeserializerProvider;
    this.onDeviceServerProvider = onDeviceServerProvider;
    this.onDeviceDeserializerProvider = onDeviceDeserializerProvider;
    this.onDeviceExceptionDeserializerProvider = onDeviceExceptionDeserializerProvider;
  }

  @Override
  public IdExtractor get() {
    // Construction comes first and all setters follow. If any provider throws midway, the partly
    // wired instance is dropped and no extractor is returned.
    IdExtractor instance = newIdExtractor();
    IdExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiUrlProvider.get());
    IdExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiServerProvider.get());
    IdExtractor_MembersInjector.injectRttiDeserializer(instance, rttiDeserializerProvider.get());
    IdExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance, rttiExceptionDeserializerProvider.get());
    IdExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaUrlProvider.get());
    IdExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaServerProvider.get());
    IdExtractor_MembersInjector.injectKtaDeserializer(instance, ktaDeserializerProvider.get());
    IdExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance, ktaExceptionDeserializerProvider.get());
    // The on-device group is wired with a server and two deserializers only, because no URL
    // provider exists for it, unlike the RTTI and KTA groups above.
    IdExtractor_MembersInjector.injectOnDeviceExtractionServer(instance, onDeviceServerProvider.get());
    IdExtractor_MembersInjector.injectOnDeviceDeserializer(instance, onDeviceDeserializerProvider.get());
    IdExtractor_MembersInjector.injectOnDeviceExceptionDeserializer(instance, onDeviceExceptionDeserializerProvider.get());
    return instance;
  }

  /**
   * Takes the same eleven providers in the same order as the constructor and simply passes them on
   * to it.
   */
  public static IdExtractor_Factory create(
      Provider<String> rttiUrlProvider,
      Provider<IIdExtractionServer> rttiServerProvider,
      Provider<IIdDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionDeserializerProvider,
      Provider<String> ktaUrlProvider,
      Provider<IIdExtractionServer> ktaServerProvider,
      Provider<IIdDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionDeserializerProvider,
      Provider<IIdExtractionServer> onDeviceServerProvider,
      Provider<IIdDeserializer> onDeviceDeserializerProvider,
      Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider) {
    return new IdExtractor_Factory(rttiUrlProvider, rttiServerProvider, rttiDeserializerProvider, rttiExceptionDeserializerProvider, ktaUrlProvider, ktaServerProvider, ktaDeserializerProvider, ktaExceptionDeserializerProvider, onDeviceServerProvider, onDeviceDeserializerProvider, onDeviceExceptionDeserializerProvider);
  }

  /**
   * Returns an extractor with none of the eleven fields set. The get method relies on this and
   * injects them afterwards, while any other caller receives a bare instance.
   */
  public static IdExtractor newIdExtractor() {
    return new IdExtractor();
  }
}
