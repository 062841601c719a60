/*
 * Supplies LookAndFeelParameters by passing an instance from its provider through
 * IdCaptureModule.getLookAndFeelParameters. The input and output share one type, so the module
 * method decides whether the same object or another one is returned. Both get and the static proxy
 * throw a NullPointerException if the module yields null.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetLookAndFeelParametersFactory implements Provider {
  private final IdCaptureModule module;

  private final Provider<LookAndFeelParameters> parametersProvider;

  public IdCaptureModule_GetLookAndFeelParametersFactory(
      IdCaptureModule module,
      Provider<LookAndFeelParameters> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public LookAndFeelParameters get() {
    // The provider is queried once per get call, so every injection runs the module method again.
    LookAndFeelParameters provided = module.getLookAndFeelParameters(parametersProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetLookAndFeelParametersFactory create(IdCaptureModule module,
      Provider<LookAndFeelParameters> parametersProvider) {
    return new IdCaptureModule_GetLookAndFeelParametersFactory(module, parametersProvider);
  }

  public static LookAndFeelParameters proxyGetLookAndFeelParameters(IdCaptureModule instance,
      LookAndFeelParameters parameters) {
    return Preconditions.checkNotNull(instance.getLookAndFeelParameters(parameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
