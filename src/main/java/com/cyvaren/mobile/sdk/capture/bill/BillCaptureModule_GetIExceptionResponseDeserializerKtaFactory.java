/*
 * Adapts the nested BillCaptureModule.KtaExceptionResponseDeserializer to the
 * IExceptionResponseDeserializer interface through getIExceptionResponseDeserializerKta. get draws
 * the concrete type from a typed Provider, while the static proxy accepts any Object. Both paths
 * refuse a null result from the module.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk.capture.bill.BillCaptureModule.KtaExceptionResponseDeserializer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIExceptionResponseDeserializerKtaFactory
		implements
			Provider<IExceptionResponseDeserializer> {
	private final BillCaptureModule billCaptureModule;

	private final Provider<KtaExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider;

	public BillCaptureModule_GetIExceptionResponseDeserializerKtaFactory(final BillCaptureModule billCaptureModule,
			final Provider<KtaExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
		this.billCaptureModule = billCaptureModule;
		this.ktaExceptionResponseDeserializerProvider = ktaExceptionResponseDeserializerProvider;
	}

	public static BillCaptureModule_GetIExceptionResponseDeserializerKtaFactory create(final BillCaptureModule billCaptureModule,
			final Provider<KtaExceptionResponseDeserializer> ktaExceptionResponseDeserializerProvider) {
		return new BillCaptureModule_GetIExceptionResponseDeserializerKtaFactory(billCaptureModule, ktaExceptionResponseDeserializerProvider);
	}

	/**
	 * The Object argument is cast to KtaExceptionResponseDeserializer before the module sees it.
	 * Passing another type throws ClassCastException, while a null passes the cast and reaches the
	 * module as null.
	 */
	public static IExceptionResponseDeserializer proxyGetIExceptionResponseDeserializerKta(
			final BillCaptureModule instance, final Object ktaExceptionResponseDeserializer) {
		return Preconditions.checkNotNull(instance.getIExceptionResponseDeserializerKta((KtaExceptionResponseDeserializer) ktaExceptionResponseDeserializer),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Typed path with no cast, because the Provider already yields the concrete type; a null
	 * module result throws NullPointerException.
	 */
	@Override
	public IExceptionResponseDeserializer get() {
		return Preconditions.checkNotNull(
				billCaptureModule.getIExceptionResponseDeserializerKta(ktaExceptionResponseDeserializerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
