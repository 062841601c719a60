/*
 * Hands out new CheckCaptureModule.KtaExceptionResponseDeserializer objects through its
 * no-argument constructor. The factory itself has no state, so create always returns the one
 * shared INSTANCE, while get and newKtaExceptionResponseDeserializer build a fresh deserializer on
 * every call.
 */
package com.cyvaren.mobile.sdk.capture.check;

import javax.inject.Provider;

public final class CheckCaptureModule_KtaExceptionResponseDeserializer_Factory
implements Provider<CheckCaptureModule.KtaExceptionResponseDeserializer> {
	private static final CheckCaptureModule_KtaExceptionResponseDeserializer_Factory INSTANCE =
			new CheckCaptureModule_KtaExceptionResponseDeserializer_Factory();

	public static CheckCaptureModule_KtaExceptionResponseDeserializer_Factory create() {
		return INSTANCE;
	}

	public static CheckCaptureModule.KtaExceptionResponseDeserializer newKtaExceptionResponseDeserializer() {
		return new CheckCaptureModule.KtaExceptionResponseDeserializer();
	}

	@Override
	public CheckCaptureModule.KtaExceptionResponseDeserializer get() {
		return new CheckCaptureModule.KtaExceptionResponseDeserializer();
	}
}
