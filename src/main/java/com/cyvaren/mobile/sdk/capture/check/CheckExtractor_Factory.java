package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

import e.a.a_2;

/**
 * Builds a CheckExtractor wired for both back ends, RTTI and KTA, each with its own URL, server,
 * check deserializer and exception-response deserializer.
 */
public final class CheckExtractor_Factory implements a_2<CheckExtractor> {
	private final a_2<String> rttiExtractionServerUrlProvider;

	private final a_2<ICheckExtractionServer> rttiExtractionServerProvider;

	private final a_2<ICheckDeserializer> rttiCheckDeserializerProvider;

	private final a_2<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider;

	private final a_2<String> ktaExtractionServerUrlProvider;

	private final a_2<ICheckExtractionServer> ktaExtractionServerProvider;

	private final a_2<ICheckDeserializer> ktaCheckDeserializerProvider;

	private final a_2<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider;

	public CheckExtractor_Factory(final a_2<String> rttiExtractionServerUrlProvider,
			final a_2<ICheckExtractionServer> rttiExtractionServerProvider,
			final a_2<ICheckDeserializer> rttiCheckDeserializerProvider,
			final a_2<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
			final a_2<String> ktaExtractionServerUrlProvider,
			final a_2<ICheckExtractionServer> ktaExtractionServerProvider,
			final a_2<ICheckDeserializer> ktaCheckDeserializerProvider,
			final a_2<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
		this.rttiExtractionServerUrlProvider = rttiExtractionServerUrlProvider;
		this.rttiExtractionServerProvider = rttiExtractionServerProvider;
		this.rttiCheckDeserializerProvider = rttiCheckDeserializerProvider;
		this.rttiExceptionResponseDeserializerProvider = rttiExceptionResponseDeserializerProvider;
		this.ktaExtractionServerUrlProvider = ktaExtractionServerUrlProvider;
		this.ktaExtractionServerProvider = ktaExtractionServerProvider;
		this.ktaCheckDeserializerProvider = ktaCheckDeserializerProvider;
		this.ktaExceptionResponseDeserializerProvider = ktaExceptionResponseDeserializerProvider;
	}

	public static CheckExtractor_Factory create(final a_2<String> rttiExtractionServerUrlProvider,
			final a_2<ICheckExtractionServer> rttiExtractionServerProvider,
			final a_2<ICheckDeserializer> rttiCheckDeserializerProvider,
			final a_2<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
			final a_2<String> ktaExtractionServerUrlProvider,
			final a_2<ICheckExtractionServer> ktaExtractionServerProvider,
			final a_2<ICheckDeserializer> ktaCheckDeserializerProvider,
			final a_2<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
		return new CheckExtractor_Factory(rttiExtractionServerUrlProvider, rttiExtractionServerProvider,
				rttiCheckDeserializerProvider, rttiExceptionResponseDeserializerProvider,
				ktaExtractionServerUrlProvider, ktaExtractionServerProvider, ktaCheckDeserializerProvider,
				ktaExceptionResponseDeserializerProvider);
	}

	/**
	 * Returns a bare instance with none of the eight fields set. It is usable only after the
	 * members injector has filled them.
	 */
	public static CheckExtractor newCheckExtractor() {
		return new CheckExtractor();
	}

	@Override
	public CheckExtractor get() {
		// Field injection follows construction, so CheckExtractor's constructor must not read any
		// of these fields. Each get calls all eight providers and returns a new extractor, with
		// RTTI dependencies set before KTA.
		CheckExtractor instance = new CheckExtractor();
		CheckExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiExtractionServerUrlProvider.get());
		CheckExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiExtractionServerProvider.get());
		CheckExtractor_MembersInjector.injectRttiCheckDeserializer(instance, rttiCheckDeserializerProvider.get());
		// Both slots share the IExceptionResponseDeserializer type, so swapping the RTTI and KTA
		// providers would still compile but would parse errors with the wrong deserializer.
		CheckExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance,
				rttiExceptionResponseDeserializerProvider.get());
		CheckExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaExtractionServerUrlProvider.get());
		CheckExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaExtractionServerProvider.get());
		CheckExtractor_MembersInjector.injectKtaCheckDeserializer(instance, ktaCheckDeserializerProvider.get());
		CheckExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance,
				ktaExceptionResponseDeserializerProvider.get());
		return instance;
	}
}
