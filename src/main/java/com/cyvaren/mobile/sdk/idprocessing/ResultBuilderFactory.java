package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator;

/**
 * Builds a new NameFieldFixer on every get(), pulling fresh dependencies from both providers each
 * time.
 */
public final class ResultBuilderFactory implements e.a.a_2 {
  private final e.a.a_2<NameFieldFixer.NameSource> paramsProvider;
  private final e.a.a_2<IdConfidenceCalculator> extractorProvider;

  public ResultBuilderFactory(e.a.a_2<NameFieldFixer.NameSource> paramsProvider,
      e.a.a_2<IdConfidenceCalculator> extractorProvider) {
    this.paramsProvider = paramsProvider;
    this.extractorProvider = extractorProvider;
  }

  public static ResultBuilderFactory create(e.a.a_2<NameFieldFixer.NameSource> paramsProvider,
      e.a.a_2<IdConfidenceCalculator> extractorProvider) {
    return new ResultBuilderFactory(paramsProvider, extractorProvider);
  }

  /**
   * Returns Object so the class satisfies the raw provider interface; callers wanting the typed
   * result use newResultBuilder.
   */
  @Override
  public Object get() {
    return newResultBuilder();
  }

  public NameFieldFixer newResultBuilder() {
    return new NameFieldFixer(paramsProvider.get(), extractorProvider.get());
  }
}
