/*
 * Supplies ProcessingParameters in three steps: get fetches an instance from its provider, passes
 * it to IdCaptureModule.getProcessingParameters, and returns the result after a null check. That
 * check throws a NullPointerException with a fixed message. The static create method pairs a
 * module with a provider, and the proxy skips the provider for callers that already hold a
 * ProcessingParameters value.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetProcessingParametersFactory implements Provider {
  private final IdCaptureModule module;

  private final Provider<ProcessingParameters> parametersProvider;

  public IdCaptureModule_GetProcessingParametersFactory(
      IdCaptureModule module,
      Provider<ProcessingParameters> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public ProcessingParameters get() {
    ProcessingParameters provided = module.getProcessingParameters(parametersProvider.get());
    // Guards the non-nullable binding, since without this check a null would be handed on to every
    // consumer unchecked.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetProcessingParametersFactory create(IdCaptureModule module,
      Provider<ProcessingParameters> parametersProvider) {
    return new IdCaptureModule_GetProcessingParametersFactory(module, parametersProvider);
  }

  public static ProcessingParameters proxyGetProcessingParameters(IdCaptureModule instance,
      ProcessingParameters parameters) {
    return Preconditions.checkNotNull(instance.getProcessingParameters(parameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
