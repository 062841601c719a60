/*
 * Derives an ExtractionResult from an IdNumberRule via OnDeviceModule so the result can be
 * injected. The rule provider is read on each call and the module builds the result. A null result
 * becomes a NullPointerException before it can reach any consumer.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.IdNumberRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdNumberRuleResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<IdNumberRule> idNumberRuleProvider;

  public IdNumberRuleResultFactory(OnDeviceModule module, Provider<IdNumberRule> idNumberRuleProvider) {
    this.module = module;
    this.idNumberRuleProvider = idNumberRuleProvider;
  }

  /**
   * Raw-typed entry used by the injection graph. Callers get Object and must cast it to
   * ExtractionResult.
   */
  @Override
  public Object get() {
    return provideIdNumberRuleResult();
  }

  public ExtractionResult provideIdNumberRuleResult() {
    ExtractionResult result = module.provideIdNumberRuleResult(idNumberRuleProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static IdNumberRuleResultFactory create(OnDeviceModule module, Provider<IdNumberRule> idNumberRuleProvider) {
    return new IdNumberRuleResultFactory(module, idNumberRuleProvider);
  }

  /**
   * Direct form taking the rule itself, with the same null contract.
   */
  public static ExtractionResult provideWithIdNumberRule(OnDeviceModule instance, IdNumberRule rule) {
    ExtractionResult result = instance.provideIdNumberRuleResult(rule);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
