/*
 * Supplies KtaExceptionResponseDeserializer objects, which need no dependencies and are built with
 * their no-argument constructor.
 */
package com.cyvaren.mobile.sdk.capture.id;

import javax.inject.Provider;

public final class IdCaptureModule_KtaExceptionResponseDeserializer_Factory implements Provider {
  /**
   * Every create call returns this one shared factory, but get still builds a new deserializer
   * each time, so the factory carries no per-use state.
   */
  private static final IdCaptureModule_KtaExceptionResponseDeserializer_Factory ktaDeserializerInstance = new IdCaptureModule_KtaExceptionResponseDeserializer_Factory();

  @Override
  public IdCaptureModule.KtaExceptionResponseDeserializer get() {
    return new IdCaptureModule.KtaExceptionResponseDeserializer();
  }

  public static IdCaptureModule_KtaExceptionResponseDeserializer_Factory create() {
    return ktaDeserializerInstance;
  }

  public static IdCaptureModule.KtaExceptionResponseDeserializer newKtaExceptionResponseDeserializer() {
    return new IdCaptureModule.KtaExceptionResponseDeserializer();
  }
}
