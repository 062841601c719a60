/*
 * Exposes a RttiBillExtractor as an IExtractionServer by passing it through
 * BillCaptureModule.getIExtractionServerRtti, and rejects a null result.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIExtractionServerRttiFactory implements Provider<IExtractionServer> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<RttiBillExtractor> rttiBillExtractorProvider;

	public BillCaptureModule_GetIExtractionServerRttiFactory(final BillCaptureModule billCaptureModule,
			final Provider<RttiBillExtractor> rttiBillExtractorProvider) {
		this.billCaptureModule = billCaptureModule;
		this.rttiBillExtractorProvider = rttiBillExtractorProvider;
	}

	public static BillCaptureModule_GetIExtractionServerRttiFactory create(final BillCaptureModule billCaptureModule,
			final Provider<RttiBillExtractor> rttiBillExtractorProvider) {
		return new BillCaptureModule_GetIExtractionServerRttiFactory(billCaptureModule, rttiBillExtractorProvider);
	}

	/**
	 * Direct form for an extractor the caller already holds; a null return from the module throws
	 * NullPointerException with the message below.
	 */
	public static IExtractionServer proxyGetIExtractionServerRtti(final BillCaptureModule instance,
			final RttiBillExtractor rttiBillExtractor) {
		return Preconditions.checkNotNull(instance.getIExtractionServerRtti(rttiBillExtractor),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Fetches a RttiBillExtractor on every call; whether the same instance comes back each time
	 * depends on how the Provider was bound.
	 */
	@Override
	public IExtractionServer get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getIExtractionServerRtti(rttiBillExtractorProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
