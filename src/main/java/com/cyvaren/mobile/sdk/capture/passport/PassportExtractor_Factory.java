/*
 * Supplies PassportExtractor instances. get() calls the no-argument constructor, then fills eleven
 * fields through the static setters of PassportExtractor_MembersInjector, taking one value from
 * each stored provider. The providers form three groups: rtti, kta and onDevice. The first two
 * each carry a server URL, an extraction server, a passport deserializer and an exception
 * deserializer, while onDevice has no URL. Providers are held, not called, until get() runs, so
 * every call yields a new extractor whose values were requested anew from each provider.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import javax.inject.Provider;

public final class PassportExtractor_Factory implements Provider<PassportExtractor> {
  /**
   * Source of the URL injected into the rtti group; it is read once per get() call.
   */
  private final Provider<String> rttiExtractionServerUrlProvider;

  private final Provider<IExtractionServer> rttiExtractionServerProvider;

  private final Provider<IPassportDeserializer> rttiDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider;

  /**
   * The kta group mirrors the rtti group field for field, from URL to exception deserializer.
   */
  private final Provider<String> ktaExtractionServerUrlProvider;

  private final Provider<IExtractionServer> ktaExtractionServerProvider;

  private final Provider<IPassportDeserializer> ktaDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider;

  /**
   * The onDevice group has three providers and no URL provider, so this factory gives
   * PassportExtractor no onDevice URL.
   */
  private final Provider<IExtractionServer> onDeviceExtractionServerProvider;

  private final Provider<IPassportDeserializer> onDeviceDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider;

  /**
   * Only stores the providers; no dependency is resolved here, so a failing provider is not
   * noticed until get() is called.
   */
  public PassportExtractor_Factory(
      Provider<String> rttiExtractionServerUrlProvider,
      Provider<IExtractionServer> rttiExtractionServerProvider,
      Provider<IPassportDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
      Provider<String> ktaExtractionServerUrlProvider,
      Provider<IExtractionServer> ktaExtractionServerProvider,
      Provider<IPassportDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider,
      Provider<IExtractionServer> onDeviceExtractionServerProvider,
      Provider<IPassportDeserializer> onDeviceDeserializerProvider,
      Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider) {
    this.rttiExtractionServerUrlProvider = rttiExtractionServerUrlProvider;
    this.rttiExtractionServerProvider = rttiExtractionServerProvider;
    this.rttiDeserializerProvider = rttiDeserializerProvider;
    this.rttiExceptionResponseDeserializerProvider = rttiExceptionResponseDeserializerProvider;
    this.ktaExtractionServerUrlProvider = ktaExtractionServerUrlProvider;
    this.ktaExtractionServerProvider = ktaExtractionServerProvider;
    this.ktaDeserializerProvider = ktaDeserializerProvider;
    this.ktaExceptionResponseDeserializerProvider = ktaExceptionResponseDeserializerProvider;
    this.onDeviceExtractionServerProvider = onDeviceExtractionServerProvider;
    this.onDeviceDeserializerProvider = onDeviceDeserializerProvider;
    this.onDeviceExceptionDeserializerProvider = onDeviceExceptionDeserializerProvider;
  }

  @Override
  public PassportExtractor get() {
    // A new extractor is made per call; its injected fields stay unset until the setter calls
    // below run, so nothing may use it before it is returned.
    PassportExtractor instance = new PassportExtractor();
    // Dependencies are requested in the order rtti, kta, onDevice; the order matters only if a
    // provider has side effects or depends on another.
    PassportExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiExtractionServerUrlProvider.get());
    PassportExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiExtractionServerProvider.get());
    PassportExtractor_MembersInjector.injectRttiDeserializer(instance, rttiDeserializerProvider.get());
    PassportExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance, rttiExceptionResponseDeserializerProvider.get());
    PassportExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaExtractionServerUrlProvider.get());
    PassportExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaExtractionServerProvider.get());
    PassportExtractor_MembersInjector.injectKtaDeserializer(instance, ktaDeserializerProvider.get());
    PassportExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance, ktaExceptionResponseDeserializerProvider.get());
    PassportExtractor_MembersInjector.injectOnDeviceExtractionServer(instance, onDeviceExtractionServerProvider.get());
    PassportExtractor_MembersInjector.injectOnDeviceDeserializer(instance, onDeviceDeserializerProvider.get());
    PassportExtractor_MembersInjector.injectOnDeviceExceptionDeserializer(instance, onDeviceExceptionDeserializerProvider.get());
    // If any provider's get() throws, the half-filled instance is dropped and the exception
    // reaches the caller.
    return instance;
  }

  /**
   * Static equivalent of the constructor, taking the same eleven providers in the same order;
   * swapping two providers of the same type, such as the two String URL providers, still compiles
   * but crosses the groups.
   */
  public static PassportExtractor_Factory create(
      Provider<String> rttiExtractionServerUrlProvider,
      Provider<IExtractionServer> rttiExtractionServerProvider,
      Provider<IPassportDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
      Provider<String> ktaExtractionServerUrlProvider,
      Provider<IExtractionServer> ktaExtractionServerProvider,
      Provider<IPassportDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider,
      Provider<IExtractionServer> onDeviceExtractionServerProvider,
      Provider<IPassportDeserializer> onDeviceDeserializerProvider,
      Provider<IExceptionResponseDeserializer> onDeviceExceptionDeserializerProvider) {
    return new PassportExtractor_Factory(rttiExtractionServerUrlProvider, rttiExtractionServerProvider, rttiDeserializerProvider, rttiExceptionResponseDeserializerProvider, ktaExtractionServerUrlProvider, ktaExtractionServerProvider, ktaDeserializerProvider, ktaExceptionResponseDeserializerProvider, onDeviceExtractionServerProvider, onDeviceDeserializerProvider, onDeviceExceptionDeserializerProvider);
  }

  /**
   * Returns an extractor with no fields injected; callers must fill it themselves, for example
   * through PassportExtractor_MembersInjector.injectMembers.
   */
  public static PassportExtractor newPassportExtractor() {
    return new PassportExtractor();
  }
}
