/*
 * Supplies an IPassportDeserializer by fetching an OnDevicePassportDeserializer from its provider
 * and passing it to the module's getOnDevicePassportDeserializer method. A null return fails with
 * a NullPointerException, and create only wraps the arguments.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetOnDevicePassportDeserializerFactory implements Provider<IPassportDeserializer> {
  private final PassportCaptureModule module;

  /**
   * Provides the concrete deserializer that the module turns into the interface-typed result.
   */
  private final Provider<PassportCaptureModule.OnDevicePassportDeserializer> deserializerProvider;

  public PassportCaptureModule_GetOnDevicePassportDeserializerFactory(PassportCaptureModule module, Provider<PassportCaptureModule.OnDevicePassportDeserializer> deserializerProvider) {
    this.module = module;
    this.deserializerProvider = deserializerProvider;
  }

  @Override
  public IPassportDeserializer get() {
    return Preconditions.checkNotNull(module.getOnDevicePassportDeserializer(deserializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter is typed Object and cast to OnDevicePassportDeserializer, so a wrong type fails
   * with ClassCastException at run time. A null argument reaches the module uncast.
   */
  public static IPassportDeserializer proxyGetOnDevicePassportDeserializer(PassportCaptureModule instance, Object deserializer) {
    return Preconditions.checkNotNull(instance.getOnDevicePassportDeserializer((PassportCaptureModule.OnDevicePassportDeserializer) deserializer), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetOnDevicePassportDeserializerFactory create(PassportCaptureModule module, Provider<PassportCaptureModule.OnDevicePassportDeserializer> deserializerProvider) {
    return new PassportCaptureModule_GetOnDevicePassportDeserializerFactory(module, deserializerProvider);
  }
}
