/*
 * Creates RttiExceptionResponseDeserializer objects with their no-argument constructor; the
 * factory has no state, so one shared INSTANCE serves every caller.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import javax.inject.Provider;

public final class BillCaptureModule_RttiExceptionResponseDeserializer_Factory implements Provider<BillCaptureModule.RttiExceptionResponseDeserializer> {
  private static final BillCaptureModule_RttiExceptionResponseDeserializer_Factory INSTANCE = new BillCaptureModule_RttiExceptionResponseDeserializer_Factory();

  @Override 
  public BillCaptureModule.RttiExceptionResponseDeserializer get() {
    return newRttiExceptionResponseDeserializer();
  }

  public static BillCaptureModule_RttiExceptionResponseDeserializer_Factory create() {
    // create() returns the same factory object each time, yet get() still builds a new
    // deserializer on every call.
    return INSTANCE;
  }

  public static BillCaptureModule.RttiExceptionResponseDeserializer newRttiExceptionResponseDeserializer() {
    return new BillCaptureModule.RttiExceptionResponseDeserializer();
  }
}
