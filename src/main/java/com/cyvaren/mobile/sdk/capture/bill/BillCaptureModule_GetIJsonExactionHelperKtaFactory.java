/*
 * Provides the IJsonExactionHelper interface from a concrete KtaJsonExactionHelper through
 * BillCaptureModule.getIJsonExactionHelperKta, failing on a null result. Unlike the deserializer
 * factories it needs no Context, only the one helper Provider.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaJsonExactionHelper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIJsonExactionHelperKtaFactory implements Provider<IJsonExactionHelper> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<KtaJsonExactionHelper> ktaJsonExactionHelperProvider;

	public BillCaptureModule_GetIJsonExactionHelperKtaFactory(final BillCaptureModule billCaptureModule,
			final Provider<KtaJsonExactionHelper> ktaJsonExactionHelperProvider) {
		this.billCaptureModule = billCaptureModule;
		this.ktaJsonExactionHelperProvider = ktaJsonExactionHelperProvider;
	}

	public static BillCaptureModule_GetIJsonExactionHelperKtaFactory create(final BillCaptureModule billCaptureModule,
			final Provider<KtaJsonExactionHelper> ktaJsonExactionHelperProvider) {
		return new BillCaptureModule_GetIJsonExactionHelperKtaFactory(billCaptureModule, ktaJsonExactionHelperProvider);
	}

	/**
	 * Direct form for a helper the caller already holds, with no Provider involved; checkNotNull
	 * throws NullPointerException carrying the message below if the module returns null.
	 */
	public static IJsonExactionHelper proxyGetIJsonExactionHelperKta(final BillCaptureModule instance,
			final KtaJsonExactionHelper ktaJsonExactionHelper) {
		return Preconditions.checkNotNull(instance.getIJsonExactionHelperKta(ktaJsonExactionHelper),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Pulls a helper from the Provider on each call and hands it to the module; no result is
	 * cached here.
	 */
	@Override
	public IJsonExactionHelper get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getIJsonExactionHelperKta(ktaJsonExactionHelperProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
