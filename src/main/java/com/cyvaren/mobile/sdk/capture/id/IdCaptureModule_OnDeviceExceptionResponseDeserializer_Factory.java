/*
 * Supplies OnDeviceExceptionResponseDeserializer objects through their no-argument constructor.
 * The create method always returns the single static factory, and each get returns a new
 * deserializer rather than a shared one.
 */
package com.cyvaren.mobile.sdk.capture.id;

import javax.inject.Provider;

public final class IdCaptureModule_OnDeviceExceptionResponseDeserializer_Factory implements Provider {
  private static final IdCaptureModule_OnDeviceExceptionResponseDeserializer_Factory onDeviceDeserializerInstance = new IdCaptureModule_OnDeviceExceptionResponseDeserializer_Factory();

  @Override
  public IdCaptureModule.OnDeviceExceptionResponseDeserializer get() {
    return new IdCaptureModule.OnDeviceExceptionResponseDeserializer();
  }

  public static IdCaptureModule_OnDeviceExceptionResponseDeserializer_Factory create() {
    return onDeviceDeserializerInstance;
  }
}
