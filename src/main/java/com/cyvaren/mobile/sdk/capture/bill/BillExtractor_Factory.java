/*
 * Builds BillExtractor objects wired for two back ends, RTTI and KTA. get() creates an extractor
 * with the no-argument constructor, then injects a URL, a server, a bill deserializer and an
 * exception-response deserializer for each back end through BillExtractor_MembersInjector. All
 * eight dependencies come from providers passed in once, and each get() asks every provider again,
 * so an extractor holds whatever instances those providers return at that moment.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import javax.inject.Provider;

public final class BillExtractor_Factory implements Provider<BillExtractor> {
  /**
   * URL and server providers come in RTTI/KTA pairs of the same type, so only the constructor's
   * argument order tells them apart. Swapping two String providers would still compile but would
   * mix the back ends.
   */
  private final Provider<String> rttiExtractionServerUrlProvider;

  private final Provider<IExtractionServer> rttiExtractionServerProvider;

  private final Provider<IBillDeserializer> rttiDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider;

  private final Provider<String> ktaExtractionServerUrlProvider;

  private final Provider<IExtractionServer> ktaExtractionServerProvider;

  private final Provider<IBillDeserializer> ktaDeserializerProvider;

  private final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider;

  /**
   * Parameters follow the field order: the four RTTI providers first, then the four KTA providers.
   */
  public BillExtractor_Factory(Provider<String> rttiExtractionServerUrlProvider,
      Provider<IExtractionServer> rttiExtractionServerProvider,
      Provider<IBillDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
      Provider<String> ktaExtractionServerUrlProvider,
      Provider<IExtractionServer> ktaExtractionServerProvider,
      Provider<IBillDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
    this.rttiExtractionServerUrlProvider = rttiExtractionServerUrlProvider;
    this.rttiExtractionServerProvider = rttiExtractionServerProvider;
    this.rttiDeserializerProvider = rttiDeserializerProvider;
    this.rttiExceptionResponseDeserializerProvider = rttiExceptionResponseDeserializerProvider;
    this.ktaExtractionServerUrlProvider = ktaExtractionServerUrlProvider;
    this.ktaExtractionServerProvider = ktaExtractionServerProvider;
    this.ktaDeserializerProvider = ktaDeserializerProvider;
    this.ktaExceptionResponseDeserializerProvider = ktaExceptionResponseDeserializerProvider;
  }

  @Override 
  public BillExtractor get() {
    // Field injection happens after construction, so the extractor's constructor cannot rely on
    // any of these values.
    BillExtractor instance = newBillExtractor();
    // Injection order is the RTTI URL, server, deserializer and exception deserializer, then the
    // same four for KTA; none of the injected values is null-checked here.
    BillExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiExtractionServerUrlProvider.get());
    BillExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiExtractionServerProvider.get());
    BillExtractor_MembersInjector.injectRttiDeserializer(instance, rttiDeserializerProvider.get());
    BillExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance, rttiExceptionResponseDeserializerProvider.get());
    BillExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaExtractionServerUrlProvider.get());
    BillExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaExtractionServerProvider.get());
    BillExtractor_MembersInjector.injectKtaDeserializer(instance, ktaDeserializerProvider.get());
    BillExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance, ktaExceptionResponseDeserializerProvider.get());
    return instance;
  }

  public static BillExtractor_Factory create(Provider<String> rttiExtractionServerUrlProvider,
      Provider<IExtractionServer> rttiExtractionServerProvider,
      Provider<IBillDeserializer> rttiDeserializerProvider,
      Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
      Provider<String> ktaExtractionServerUrlProvider,
      Provider<IExtractionServer> ktaExtractionServerProvider,
      Provider<IBillDeserializer> ktaDeserializerProvider,
      Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
    // Static entry point equivalent to the constructor, with the arguments forwarded in the same
    // order.
    return new BillExtractor_Factory(rttiExtractionServerUrlProvider, rttiExtractionServerProvider, rttiDeserializerProvider, rttiExceptionResponseDeserializerProvider, ktaExtractionServerUrlProvider, ktaExtractionServerProvider, ktaDeserializerProvider, ktaExceptionResponseDeserializerProvider);
  }

  /**
   * Creates a bare extractor with no dependencies set; a caller that skips get() must inject all
   * eight fields itself.
   */
  public static BillExtractor newBillExtractor() {
    return new BillExtractor();
  }
}
