/*
 * Builds the IBillDeserializer returned by BillCaptureModule.getIBillDeserializerKta, passing it a
 * Context and a RttiBillExtractor and rejecting a null result. The two Providers are read only
 * inside get, so nothing is resolved when the factory is created.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIBillDeserializerKtaFactory implements Provider<IBillDeserializer> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<Context> context;

	private final Provider<RttiBillExtractor> rttiBillExtractorProvider;

	public BillCaptureModule_GetIBillDeserializerKtaFactory(final BillCaptureModule billCaptureModule,
			final Provider<Context> context, final Provider<RttiBillExtractor> rttiBillExtractorProvider) {
		this.billCaptureModule = billCaptureModule;
		this.context = context;
		this.rttiBillExtractorProvider = rttiBillExtractorProvider;
	}

	public static BillCaptureModule_GetIBillDeserializerKtaFactory create(final BillCaptureModule billCaptureModule,
			final Provider<Context> context, final Provider<RttiBillExtractor> rttiBillExtractorProvider) {
		return new BillCaptureModule_GetIBillDeserializerKtaFactory(billCaptureModule, context,
				rttiBillExtractorProvider);
	}

	/**
	 * Direct form taking both arguments without Providers; a null module result throws
	 * NullPointerException with the message below.
	 */
	public static IBillDeserializer proxyGetIBillDeserializerKta(final BillCaptureModule instance,
			final Context context, final RttiBillExtractor balanceExtractor) {
		return Preconditions.checkNotNull(instance.getIBillDeserializerKta(context, balanceExtractor),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Context is fetched before the extractor, matching the module method's parameter order; each
	 * call queries both Providers again.
	 */
	@Override
	public IBillDeserializer get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getIBillDeserializerKta(context.get(), rttiBillExtractorProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
