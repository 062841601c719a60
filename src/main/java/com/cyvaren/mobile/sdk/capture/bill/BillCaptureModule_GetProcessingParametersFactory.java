/*
 * Supplies ProcessingParameters via the bill capture module. get() pulls an instance from
 * parameterProvider, passes it to getProcessingParameters, and throws if the module hands back
 * null.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetProcessingParametersFactory implements Provider<ProcessingParameters> {
  private final BillCaptureModule module;

  /**
   * Upstream provider of the same type this factory exposes; it is asked once per get() call.
   */
  private final Provider<ProcessingParameters> parameterProvider;

  public BillCaptureModule_GetProcessingParametersFactory(BillCaptureModule module,
      Provider<ProcessingParameters> parameterProvider) {
    this.module = module;
    this.parameterProvider = parameterProvider;
  }

  @Override 
  public ProcessingParameters get() {
    return proxyGetProcessingParameters(module, parameterProvider.get());
  }

  public static BillCaptureModule_GetProcessingParametersFactory create(BillCaptureModule module,
      Provider<ProcessingParameters> parameterProvider) {
    // Each create call builds a new factory that holds the given module and provider.
    return new BillCaptureModule_GetProcessingParametersFactory(module, parameterProvider);
  }

  public static ProcessingParameters proxyGetProcessingParameters(BillCaptureModule instance,
      ProcessingParameters parameters) {
    // The null check enforces the non-nullable contract of the module method.
    return Preconditions.checkNotNull(instance.getProcessingParameters(parameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
