/*
 * Supplies the IParameters binding by passing an IdParameters object from its provider to
 * IdCaptureModule.getIParameters. Consumers asking for the interface get whatever the module
 * returns for that object. A null from the module aborts with a NullPointerException.
 */
package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdCaptureModule_GetIParametersFactory implements Provider {
  private final IdCaptureModule module;

  private final Provider<IdParameters> parametersProvider;

  public IdCaptureModule_GetIParametersFactory(
      IdCaptureModule module,
      Provider<IdParameters> parametersProvider) {
    this.module = module;
    this.parametersProvider = parametersProvider;
  }

  @Override
  public IParameters get() {
    IParameters provided = module.getIParameters(parametersProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static IdCaptureModule_GetIParametersFactory create(IdCaptureModule module,
      Provider<IdParameters> parametersProvider) {
    return new IdCaptureModule_GetIParametersFactory(module, parametersProvider);
  }

  public static IParameters proxyGetIParameters(IdCaptureModule instance,
      IdParameters parameters) {
    // Applies the same null rule as get, but the caller supplies the parameters object and no
    // provider lookup is made.
    return Preconditions.checkNotNull(instance.getIParameters(parameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
