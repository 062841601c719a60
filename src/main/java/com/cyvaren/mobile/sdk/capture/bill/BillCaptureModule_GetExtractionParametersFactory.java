/*
 * Supplies ExtractionParameters for bill capture. It passes an upstream ExtractionParameters
 * through BillCaptureModule.getExtractionParameters and refuses a null result.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetExtractionParametersFactory implements Provider<ExtractionParameters> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<ExtractionParameters> extractionParametersProvider;

	public BillCaptureModule_GetExtractionParametersFactory(final BillCaptureModule billCaptureModule,
			final Provider<ExtractionParameters> extractionParametersProvider) {
		this.billCaptureModule = billCaptureModule;
		this.extractionParametersProvider = extractionParametersProvider;
	}

	public static BillCaptureModule_GetExtractionParametersFactory create(final BillCaptureModule billCaptureModule,
			final Provider<ExtractionParameters> extractionParametersProvider) {
		return new BillCaptureModule_GetExtractionParametersFactory(billCaptureModule, extractionParametersProvider);
	}

	/**
	 * Same call for a caller-supplied argument instead of a Provider; Preconditions.checkNotNull
	 * throws NullPointerException with the given message if the module method returns null.
	 */
	public static ExtractionParameters proxyGetExtractionParameters(final BillCaptureModule instance,
			final ExtractionParameters extractionParameters) {
		return Preconditions.checkNotNull(instance.getExtractionParameters(extractionParameters),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Asks the upstream Provider for a value on every call, so nothing is cached here; a null from
	 * the module ends in NullPointerException.
	 */
	@Override
	public ExtractionParameters get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getExtractionParameters(extractionParametersProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
