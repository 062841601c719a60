/*
 * Creates KtaExceptionResponseDeserializer objects with their no-argument constructor; the factory
 * has no state, so one shared INSTANCE serves every caller.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import javax.inject.Provider;

public final class BillCaptureModule_KtaExceptionResponseDeserializer_Factory implements Provider<BillCaptureModule.KtaExceptionResponseDeserializer> {
  private static final BillCaptureModule_KtaExceptionResponseDeserializer_Factory INSTANCE = new BillCaptureModule_KtaExceptionResponseDeserializer_Factory();

  @Override 
  public BillCaptureModule.KtaExceptionResponseDeserializer get() {
    return newKtaExceptionResponseDeserializer();
  }

  public static BillCaptureModule_KtaExceptionResponseDeserializer_Factory create() {
    // create() returns the same factory object each time, yet get() still builds a new
    // deserializer on every call.
    return INSTANCE;
  }

  public static BillCaptureModule.KtaExceptionResponseDeserializer newKtaExceptionResponseDeserializer() {
    return new BillCaptureModule.KtaExceptionResponseDeserializer();
  }
}
