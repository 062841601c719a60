/*
 * Supplies an ExtractionResult by handing the LicenseIdNumberMergeRule from an upstream Provider
 * to OnDeviceModule.provideLicenseIdMerge, and rejects a null return.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.LicenseIdNumberMergeRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PolicyProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  /**
   * Holds the source of the LicenseIdNumberMergeRule, the module call's only argument.
   */
  private final Provider<LicenseIdNumberMergeRule> policyProvider;

  public PolicyProviderFactory(OnDeviceModule module,
      Provider<LicenseIdNumberMergeRule> policyProvider) {
    this.module = module;
    this.policyProvider = policyProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      LicenseIdNumberMergeRule policy) {
    // Throws NullPointerException with this message if provideLicenseIdMerge returns null.
    return Preconditions.checkNotNull(module.provideLicenseIdMerge( policy), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PolicyProviderFactory create(OnDeviceModule module,
      Provider<LicenseIdNumberMergeRule> policyProvider) {
    return new PolicyProviderFactory(module, policyProvider);
  }

  public ExtractionResult provideInstance() {
    // Resolves the rule from its provider on every get(), and keeps no result.
    return provide(module,  policyProvider.get());
  }
}
