/*
 * Supplies RttiExceptionResponseDeserializer objects, which take no dependencies, so create hands
 * back one shared static factory instance.
 */
package com.cyvaren.mobile.sdk.capture.id;

import javax.inject.Provider;

public final class IdCaptureModule_RttiExceptionResponseDeserializer_Factory implements Provider {
  private static final IdCaptureModule_RttiExceptionResponseDeserializer_Factory rttiDeserializerInstance = new IdCaptureModule_RttiExceptionResponseDeserializer_Factory();

  @Override
  public IdCaptureModule.RttiExceptionResponseDeserializer get() {
    return new IdCaptureModule.RttiExceptionResponseDeserializer();
  }

  public static IdCaptureModule_RttiExceptionResponseDeserializer_Factory create() {
    return rttiDeserializerInstance;
  }

  /**
   * Builds a deserializer directly, the same way get does, for callers that have no factory.
   */
  public static IdCaptureModule.RttiExceptionResponseDeserializer newRttiExceptionResponseDeserializer() {
    return new IdCaptureModule.RttiExceptionResponseDeserializer();
  }
}
