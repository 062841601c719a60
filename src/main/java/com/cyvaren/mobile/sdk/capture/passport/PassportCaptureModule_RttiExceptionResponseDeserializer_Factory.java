package com.cyvaren.mobile.sdk.capture.passport;

import javax.inject.Provider;

/**
 * Builds RttiExceptionResponseDeserializer objects, which need no dependencies. create always
 * returns the single stateless INSTANCE, while get and the static builder each construct a new
 * deserializer per call.
 */
public final class PassportCaptureModule_RttiExceptionResponseDeserializer_Factory implements Provider<PassportCaptureModule.RttiExceptionResponseDeserializer> {
  private static final PassportCaptureModule_RttiExceptionResponseDeserializer_Factory INSTANCE = new PassportCaptureModule_RttiExceptionResponseDeserializer_Factory();

  @Override
  public PassportCaptureModule.RttiExceptionResponseDeserializer get() {
    return new PassportCaptureModule.RttiExceptionResponseDeserializer();
  }

  public static PassportCaptureModule_RttiExceptionResponseDeserializer_Factory create() {
    return INSTANCE;
  }

  public static PassportCaptureModule.RttiExceptionResponseDeserializer newRttiExceptionResponseDeserializer() {
    return new PassportCaptureModule.RttiExceptionResponseDeserializer();
  }
}
