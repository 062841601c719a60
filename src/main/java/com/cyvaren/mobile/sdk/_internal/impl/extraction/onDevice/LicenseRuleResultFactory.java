/*
 * Maps a LicenseRule to an ExtractionResult through OnDeviceModule for the injection graph. get
 * delegates to the typed method, which reads the rule, calls the module and enforces a non-null
 * result. The static helper does the same with a rule supplied by the caller.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.LicenseRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LicenseRuleResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<LicenseRule> licenseRuleProvider;

  public LicenseRuleResultFactory(OnDeviceModule module, Provider<LicenseRule> licenseRuleProvider) {
    this.module = module;
    this.licenseRuleProvider = licenseRuleProvider;
  }

  @Override
  public Object get() {
    return provideLicenseRuleResult();
  }

  public ExtractionResult provideLicenseRuleResult() {
    ExtractionResult result = module.provideLicenseRuleResult(licenseRuleProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Creates a new factory on each call. It stores the arguments without checking them, so a null
   * provider fails only once get runs.
   */
  public static LicenseRuleResultFactory create(OnDeviceModule module, Provider<LicenseRule> licenseRuleProvider) {
    return new LicenseRuleResultFactory(module, licenseRuleProvider);
  }

  public static ExtractionResult provideWithLicenseRule(OnDeviceModule instance, LicenseRule rule) {
    ExtractionResult result = instance.provideLicenseRuleResult(rule);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
