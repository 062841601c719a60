/*
 * Creates a new OnDevicePassportDeserializer on each get, built with a Context fetched from the
 * wrapped provider at that moment. There is no null check, because a constructor call cannot yield
 * null.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import android.content.Context;

import javax.inject.Provider;

public final class PassportCaptureModule_OnDevicePassportDeserializer_Factory implements Provider<PassportCaptureModule.OnDevicePassportDeserializer> {
  private final Provider<Context> contextProvider;

  public PassportCaptureModule_OnDevicePassportDeserializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassportCaptureModule.OnDevicePassportDeserializer get() {
    return new PassportCaptureModule.OnDevicePassportDeserializer(contextProvider.get());
  }

  public static PassportCaptureModule_OnDevicePassportDeserializer_Factory create(Provider<Context> contextProvider) {
    return new PassportCaptureModule_OnDevicePassportDeserializer_Factory(contextProvider);
  }

  /**
   * Builds one from a Context the caller supplies, bypassing the provider.
   */
  public static PassportCaptureModule.OnDevicePassportDeserializer newOnDevicePassportDeserializer(Context context) {
    return new PassportCaptureModule.OnDevicePassportDeserializer(context);
  }
}
