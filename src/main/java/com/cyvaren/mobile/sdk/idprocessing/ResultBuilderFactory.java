/*
 * Provider that builds a new NameFieldFixer on every get() call from a NameFieldFixer.NameSource
 * and an IdConfidenceCalculator fetched from their providers at that moment.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator;

public final class ResultBuilderFactory implements javax.inject.Provider {
  private final javax.inject.Provider<NameFieldFixer.NameSource> paramsProvider;
  private final javax.inject.Provider<IdConfidenceCalculator> extractorProvider;

  public ResultBuilderFactory(javax.inject.Provider<NameFieldFixer.NameSource> paramsProvider,
      javax.inject.Provider<IdConfidenceCalculator> extractorProvider) {
    this.paramsProvider = paramsProvider;
    this.extractorProvider = extractorProvider;
  }

  public static ResultBuilderFactory create(javax.inject.Provider<NameFieldFixer.NameSource> paramsProvider,
      javax.inject.Provider<IdConfidenceCalculator> extractorProvider) {
    return new ResultBuilderFactory(paramsProvider, extractorProvider);
  }

  @Override
  public Object get() {
    return newResultBuilder();
  }

  /**
   * Passes the NameSource first and the calculator second, matching the order in which the
   * providers were given to this factory.
   */
  public NameFieldFixer newResultBuilder() {
    return new NameFieldFixer(paramsProvider.get(), extractorProvider.get());
  }
}
