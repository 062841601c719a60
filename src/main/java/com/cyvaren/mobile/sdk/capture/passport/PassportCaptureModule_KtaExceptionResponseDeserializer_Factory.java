/*
 * Builds KtaExceptionResponseDeserializer objects, which take no constructor arguments. The
 * factory itself holds no state, so create hands out one shared instance, but each get still
 * constructs a new deserializer.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import javax.inject.Provider;

public final class PassportCaptureModule_KtaExceptionResponseDeserializer_Factory implements Provider<PassportCaptureModule.KtaExceptionResponseDeserializer> {
  private static final PassportCaptureModule_KtaExceptionResponseDeserializer_Factory INSTANCE = new PassportCaptureModule_KtaExceptionResponseDeserializer_Factory();

  @Override
  public PassportCaptureModule.KtaExceptionResponseDeserializer get() {
    return new PassportCaptureModule.KtaExceptionResponseDeserializer();
  }

  public static PassportCaptureModule_KtaExceptionResponseDeserializer_Factory create() {
    return INSTANCE;
  }

  /**
   * Constructs a deserializer directly, without going through the factory instance.
   */
  public static PassportCaptureModule.KtaExceptionResponseDeserializer newKtaExceptionResponseDeserializer() {
    return new PassportCaptureModule.KtaExceptionResponseDeserializer();
  }
}
