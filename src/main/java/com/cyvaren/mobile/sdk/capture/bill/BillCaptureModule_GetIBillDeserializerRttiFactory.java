/*
 * Builds the IBillDeserializer returned by BillCaptureModule.getIBillDeserializerRtti from a
 * Context and a RttiBillExtractor, and rejects a null result. It mirrors the factory for
 * getIBillDeserializerKta and differs only in which module method it calls.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIBillDeserializerRttiFactory implements Provider<IBillDeserializer> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<Context> context;

	private final Provider<RttiBillExtractor> rttiBillExtractorProvider;

	public BillCaptureModule_GetIBillDeserializerRttiFactory(final BillCaptureModule billCaptureModule,
			final Provider<Context> context, final Provider<RttiBillExtractor> rttiBillExtractorProvider) {
		this.billCaptureModule = billCaptureModule;
		this.context = context;
		this.rttiBillExtractorProvider = rttiBillExtractorProvider;
	}

	public static BillCaptureModule_GetIBillDeserializerRttiFactory create(final BillCaptureModule billCaptureModule,
			final Provider<Context> context, final Provider<RttiBillExtractor> rttiBillExtractorProvider) {
		return new BillCaptureModule_GetIBillDeserializerRttiFactory(billCaptureModule, context,
				rttiBillExtractorProvider);
	}

	/**
	 * Direct form for callers that already hold a Context and an extractor; checkNotNull turns a
	 * null module result into NullPointerException.
	 */
	public static IBillDeserializer proxyGetIBillDeserializerRtti(final BillCaptureModule instance,
			final Context context, final RttiBillExtractor rttiBillExtractor) {
		return Preconditions.checkNotNull(instance.getIBillDeserializerRtti(context, rttiBillExtractor),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Both Providers are queried on every call, Context first; nothing is cached, so scoping is
	 * left to the Providers themselves.
	 */
	@Override
	public IBillDeserializer get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getIBillDeserializerRtti(context.get(), rttiBillExtractorProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
