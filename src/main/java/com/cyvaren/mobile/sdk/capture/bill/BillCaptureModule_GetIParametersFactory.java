/*
 * Exposes bill parameters as the general IParameters type. get() obtains a BillParameters from its
 * provider, passes it through the module's getIParameters, and rejects a null result.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import com.cyvaren.mobile.sdk.capture.parameter.IParameters;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillCaptureModule_GetIParametersFactory implements Provider<IParameters> {
  private final BillCaptureModule module;

  private final Provider<BillParameters> billParametersProvider;

  public BillCaptureModule_GetIParametersFactory(BillCaptureModule module, Provider<BillParameters> billParametersProvider) {
    this.module = module;
    this.billParametersProvider = billParametersProvider;
  }

  @Override 
  public IParameters get() {
    // Calls billParametersProvider.get() again on every request; nothing is cached in this
    // factory.
    return proxyGetIParameters(module, billParametersProvider.get());
  }

  public static BillCaptureModule_GetIParametersFactory create(BillCaptureModule module, Provider<BillParameters> billParametersProvider) {
    return new BillCaptureModule_GetIParametersFactory(module, billParametersProvider);
  }

  public static IParameters proxyGetIParameters(BillCaptureModule instance, BillParameters billParameters) {
    // Throws NullPointerException rather than letting a null IParameters reach an injection site.
    return Preconditions.checkNotNull(instance.getIParameters(billParameters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
