/*
 * Supplies LookAndFeelParameters by passing a value from a provider of that same type through the
 * module's getLookAndFeelParameters method. What comes out is whatever the module returns for that
 * input. A null result fails with a NullPointerException.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PassportCaptureModule_GetLookAndFeelParametersFactory implements Provider<LookAndFeelParameters> {
  private final PassportCaptureModule module;

  /**
   * Has the same type that get produces, and it is read once per get call, before the module
   * method runs.
   */
  private final Provider<LookAndFeelParameters> parametersProvider;

  public PassportCaptureModule_GetLookAndFeelParametersFactory(PassportCaptureModule module, Provider<LookAndFeelParameters> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public LookAndFeelParameters get() {
    return Preconditions.checkNotNull(module.getLookAndFeelParameters(parametersProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LookAndFeelParameters proxyGetLookAndFeelParameters(PassportCaptureModule instance, LookAndFeelParameters parameters) {
    return Preconditions.checkNotNull(instance.getLookAndFeelParameters(parameters), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PassportCaptureModule_GetLookAndFeelParametersFactory create(PassportCaptureModule module, Provider<LookAndFeelParameters> parametersProvider) {
    return new PassportCaptureModule_GetLookAndFeelParametersFactory(module, parametersProvider);
  }
}
