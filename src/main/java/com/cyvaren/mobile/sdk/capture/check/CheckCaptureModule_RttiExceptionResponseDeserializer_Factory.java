/*
 * Builds CheckCaptureModule.RttiExceptionResponseDeserializer objects with their no-argument
 * constructor. Holding no fields, the factory is kept as a single static INSTANCE returned by
 * create, yet each call to get or newRttiExceptionResponseDeserializer yields a separate new
 * deserializer.
 */
package com.cyvaren.mobile.sdk.capture.check;

import javax.inject.Provider;

public final class CheckCaptureModule_RttiExceptionResponseDeserializer_Factory
implements Provider<CheckCaptureModule.RttiExceptionResponseDeserializer> {
	private static final CheckCaptureModule_RttiExceptionResponseDeserializer_Factory INSTANCE =
			new CheckCaptureModule_RttiExceptionResponseDeserializer_Factory();

	public static CheckCaptureModule_RttiExceptionResponseDeserializer_Factory create() {
		return INSTANCE;
	}

	public static CheckCaptureModule.RttiExceptionResponseDeserializer newRttiExceptionResponseDeserializer() {
		return new CheckCaptureModule.RttiExceptionResponseDeserializer();
	}

	@Override
	public CheckCaptureModule.RttiExceptionResponseDeserializer get() {
		return new CheckCaptureModule.RttiExceptionResponseDeserializer();
	}
}
