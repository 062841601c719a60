/*
 * Wraps OnDeviceModule.provideCpfRuleResult so an injection graph can obtain an ExtractionResult
 * derived from a CpfRule. It keeps the module and a CpfRule provider. Each request resolves the
 * rule, calls the module and checks the result for null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.CpfRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CpfRuleResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<CpfRule> cpfRuleProvider;

  public CpfRuleResultFactory(OnDeviceModule module, Provider<CpfRule> cpfRuleProvider) {
    this.module = module;
    this.cpfRuleProvider = cpfRuleProvider;
  }

  @Override
  public Object get() {
    return provideCpfRuleResult();
  }

  public ExtractionResult provideCpfRuleResult() {
    ExtractionResult result = module.provideCpfRuleResult(cpfRuleProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * Mirrors the constructor and does not validate either argument. A null module therefore fails
   * only later, when get calls into it.
   */
  public static CpfRuleResultFactory create(OnDeviceModule module, Provider<CpfRule> cpfRuleProvider) {
    return new CpfRuleResultFactory(module, cpfRuleProvider);
  }

  public static ExtractionResult provideWithCpfRule(OnDeviceModule instance, CpfRule rule) {
    ExtractionResult result = instance.provideCpfRuleResult(rule);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
