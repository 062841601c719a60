/*
 * Routes LookAndFeelParameters through the bill capture module. The factory takes an instance from
 * one provider, lets the module's getLookAndFeelParameters choose the object to hand out, and
 * refuses a null return.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetLookAndFeelParametersFactory implements Provider<LookAndFeelParameters> {
  private final BillCaptureModule module;

  /**
   * Upstream source of the same type this factory provides; the module method receives its value
   * and decides what is returned.
   */
  private final Provider<LookAndFeelParameters> parametersProvider;

  public BillCaptureModule_GetLookAndFeelParametersFactory(BillCaptureModule module,
      Provider<LookAndFeelParameters> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  @Override 
  public LookAndFeelParameters get() {
    return proxyGetLookAndFeelParameters(module, parametersProvider.get());
  }

  public static BillCaptureModule_GetLookAndFeelParametersFactory create(BillCaptureModule module,
      Provider<LookAndFeelParameters> parametersProvider) {
    return new BillCaptureModule_GetLookAndFeelParametersFactory(module, parametersProvider);
  }

  public static LookAndFeelParameters proxyGetLookAndFeelParameters(BillCaptureModule instance,
      LookAndFeelParameters parameters) {
    // A null from the module becomes a NullPointerException here instead of an injected null.
    return Preconditions.checkNotNull(instance.getLookAndFeelParameters(parameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
