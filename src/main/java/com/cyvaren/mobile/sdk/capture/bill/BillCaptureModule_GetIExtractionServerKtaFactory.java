/*
 * Exposes a KtaBillExtractor as an IExtractionServer by passing it through
 * BillCaptureModule.getIExtractionServerKta, and rejects a null result.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIExtractionServerKtaFactory implements Provider<IExtractionServer> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<KtaBillExtractor> ktaBillExtractorProvider;

	public BillCaptureModule_GetIExtractionServerKtaFactory(final BillCaptureModule billCaptureModule,
			final Provider<KtaBillExtractor> ktaBillExtractorProvider) {
		this.billCaptureModule = billCaptureModule;
		this.ktaBillExtractorProvider = ktaBillExtractorProvider;
	}

	public static BillCaptureModule_GetIExtractionServerKtaFactory create(final BillCaptureModule billCaptureModule,
			final Provider<KtaBillExtractor> ktaBillExtractorProvider) {
		return new BillCaptureModule_GetIExtractionServerKtaFactory(billCaptureModule, ktaBillExtractorProvider);
	}

	/**
	 * Direct form for an extractor the caller already has; a null return from the module throws
	 * NullPointerException with the message below.
	 */
	public static IExtractionServer proxyGetIExtractionServerKta(final BillCaptureModule instance,
			final KtaBillExtractor ktaBillExtractor) {
		return Preconditions.checkNotNull(instance.getIExtractionServerKta(ktaBillExtractor),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Fetches a KtaBillExtractor on every call; whether it is the same instance each time depends
	 * on how the Provider was bound.
	 */
	@Override
	public IExtractionServer get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getIExtractionServerKta(ktaBillExtractorProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
