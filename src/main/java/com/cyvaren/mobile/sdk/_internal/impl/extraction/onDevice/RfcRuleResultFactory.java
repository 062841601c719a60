/*
 * Produces an ExtractionResult from an RfcRule by way of OnDeviceModule for injection. Each
 * request reads the rule from the stored provider and asks the module for a result. It throws
 * NullPointerException with the given message if that result is null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.RfcRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RfcRuleResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<RfcRule> rfcRuleProvider;

  public RfcRuleResultFactory(OnDeviceModule module, Provider<RfcRule> rfcRuleProvider) {
    this.module = module;
    this.rfcRuleProvider = rfcRuleProvider;
  }

  @Override
  public Object get() {
    return provideRfcRuleResult();
  }

  /**
   * Shared by get. The static helper below repeats the same module call and check without using
   * the stored fields.
   */
  public ExtractionResult provideRfcRuleResult() {
    ExtractionResult result = module.provideRfcRuleResult(rfcRuleProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static RfcRuleResultFactory create(OnDeviceModule module, Provider<RfcRule> rfcRuleProvider) {
    return new RfcRuleResultFactory(module, rfcRuleProvider);
  }

  public static ExtractionResult provideWithRfcRule(OnDeviceModule instance, RfcRule rule) {
    ExtractionResult result = instance.provideRfcRuleResult(rule);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
