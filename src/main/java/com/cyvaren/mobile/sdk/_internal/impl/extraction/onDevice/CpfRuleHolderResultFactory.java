/*
 * Turns a CpfRuleHolder into an ExtractionResult through OnDeviceModule for injection. get,
 * provideCpfRuleHolderResult and the static helper all end in the module call followed by a
 * non-null check. Only the source of the holder differs: it is read from the stored provider on
 * each call or passed in directly.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.CpfRuleHolder;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CpfRuleHolderResultFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<CpfRuleHolder> cpfRuleHolderProvider;

  public CpfRuleHolderResultFactory(OnDeviceModule module, Provider<CpfRuleHolder> cpfRuleHolderProvider) {
    this.module = module;
    this.cpfRuleHolderProvider = cpfRuleHolderProvider;
  }

  @Override
  public Object get() {
    return provideCpfRuleHolderResult();
  }

  public ExtractionResult provideCpfRuleHolderResult() {
    // The holder is pulled from its provider on every invocation, so repeated get calls may see
    // different holders unless that provider is scoped.
    ExtractionResult result = module.provideCpfRuleHolderResult(cpfRuleHolderProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static CpfRuleHolderResultFactory create(OnDeviceModule module, Provider<CpfRuleHolder> cpfRuleHolderProvider) {
    return new CpfRuleHolderResultFactory(module, cpfRuleHolderProvider);
  }

  /**
   * Direct form for a holder the caller already has, with the same null contract.
   */
  public static ExtractionResult provideWithCpfRuleHolder(OnDeviceModule instance, CpfRuleHolder holder) {
    ExtractionResult result = instance.provideCpfRuleHolderResult(holder);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
