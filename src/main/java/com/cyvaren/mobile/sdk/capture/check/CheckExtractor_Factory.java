/*
 * Builds a CheckExtractor with a no-argument constructor, then fills eight dependencies through
 * the static setters of CheckExtractor_MembersInjector. The dependencies come in two parallel
 * sets, one for Rtti and one for Kta, each made of a server URL String, an ICheckExtractionServer,
 * an ICheckDeserializer and an IExceptionResponseDeserializer. The constructor and create take the
 * providers in that fixed order, and get draws one value from each provider per call.
 */
package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

import javax.inject.Provider;

public final class CheckExtractor_Factory implements Provider<CheckExtractor> {
	/**
	 * Both URL providers share the type Provider<String>, so only their position in the
	 * constructor tells them apart; swapping the two arguments still compiles but gives each side
	 * the other's URL.
	 */
	private final Provider<String> rttiExtractionServerUrlProvider;

	private final Provider<ICheckExtractionServer> rttiExtractionServerProvider;

	private final Provider<ICheckDeserializer> rttiCheckDeserializerProvider;

	private final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider;

	private final Provider<String> ktaExtractionServerUrlProvider;

	private final Provider<ICheckExtractionServer> ktaExtractionServerProvider;

	private final Provider<ICheckDeserializer> ktaCheckDeserializerProvider;

	private final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider;

	public CheckExtractor_Factory(final Provider<String> rttiExtractionServerUrlProvider,
			final Provider<ICheckExtractionServer> rttiExtractionServerProvider,
			final Provider<ICheckDeserializer> rttiCheckDeserializerProvider,
			final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
			final Provider<String> ktaExtractionServerUrlProvider,
			final Provider<ICheckExtractionServer> ktaExtractionServerProvider,
			final Provider<ICheckDeserializer> ktaCheckDeserializerProvider,
			final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
		this.rttiExtractionServerUrlProvider = rttiExtractionServerUrlProvider;
		this.rttiExtractionServerProvider = rttiExtractionServerProvider;
		this.rttiCheckDeserializerProvider = rttiCheckDeserializerProvider;
		this.rttiExceptionResponseDeserializerProvider = rttiExceptionResponseDeserializerProvider;
		this.ktaExtractionServerUrlProvider = ktaExtractionServerUrlProvider;
		this.ktaExtractionServerProvider = ktaExtractionServerProvider;
		this.ktaCheckDeserializerProvider = ktaCheckDeserializerProvider;
		this.ktaExceptionResponseDeserializerProvider = ktaExceptionResponseDeserializerProvider;
	}

	public static CheckExtractor_Factory create(final Provider<String> rttiExtractionServerUrlProvider,
			final Provider<ICheckExtractionServer> rttiExtractionServerProvider,
			final Provider<ICheckDeserializer> rttiCheckDeserializerProvider,
			final Provider<IExceptionResponseDeserializer> rttiExceptionResponseDeserializerProvider,
			final Provider<String> ktaExtractionServerUrlProvider,
			final Provider<ICheckExtractionServer> ktaExtractionServerProvider,
			final Provider<ICheckDeserializer> ktaCheckDeserializerProvider,
			final Provider<IExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
		// Passes the providers straight through, in the same order as the constructor parameters.
		return new CheckExtractor_Factory(rttiExtractionServerUrlProvider, rttiExtractionServerProvider,
				rttiCheckDeserializerProvider, rttiExceptionResponseDeserializerProvider,
				ktaExtractionServerUrlProvider, ktaExtractionServerProvider, ktaCheckDeserializerProvider,
				ktaExceptionResponseDeserializerProvider);
	}

	/**
	 * Sets none of the extractor's fields; get is the path that injects them.
	 */
	public static CheckExtractor newCheckExtractor() {
		return new CheckExtractor();
	}

	@Override
	public CheckExtractor get() {
		// Every call creates a separate CheckExtractor, and this factory keeps no instance.
		CheckExtractor instance = new CheckExtractor();
		// The Rtti dependencies are set first, then the Kta ones, with one provider call each, so
		// all eight are in place before the instance is returned.
		CheckExtractor_MembersInjector.injectRttiExtractionServerUrl(instance, rttiExtractionServerUrlProvider.get());
		CheckExtractor_MembersInjector.injectRttiExtractionServer(instance, rttiExtractionServerProvider.get());
		CheckExtractor_MembersInjector.injectRttiCheckDeserializer(instance, rttiCheckDeserializerProvider.get());
		CheckExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(instance,
				rttiExceptionResponseDeserializerProvider.get());
		// Each Kta setter mirrors the Rtti setter above it, taking its value from the matching Kta
		// provider.
		CheckExtractor_MembersInjector.injectKtaExtractionServerUrl(instance, ktaExtractionServerUrlProvider.get());
		CheckExtractor_MembersInjector.injectKtaExtractionServer(instance, ktaExtractionServerProvider.get());
		CheckExtractor_MembersInjector.injectKtaCheckDeserializer(instance, ktaCheckDeserializerProvider.get());
		CheckExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(instance,
				ktaExceptionResponseDeserializerProvider.get());
		return instance;
	}
}
