/*
 * Supplies an IExceptionResponseDeserializer straight from the module's
 * getExceptionResponseDeserializer method. That method takes no arguments, so this factory holds
 * only the module. A null result fails with a NullPointerException.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetOnDeviceExceptionResponseDeserializerFactory implements Provider<IExceptionResponseDeserializer> {
  private final PassportCaptureModule module;

  public PassportCaptureModule_GetOnDeviceExceptionResponseDeserializerFactory(PassportCaptureModule module) {
    this.module = module;
  }

  @Override
  public IExceptionResponseDeserializer get() {
    // The module is asked again on every get, and no result is kept by this factory.
    return Preconditions.checkNotNull(module.getExceptionResponseDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IExceptionResponseDeserializer proxyGetOnDeviceExceptionResponseDeserializer(PassportCaptureModule instance) {
    return Preconditions.checkNotNull(instance.getExceptionResponseDeserializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetOnDeviceExceptionResponseDeserializerFactory create(PassportCaptureModule module) {
    return new PassportCaptureModule_GetOnDeviceExceptionResponseDeserializerFactory(module);
  }
}
