/*
 * Builds ClassificationAnalyzer instances for injection. get and getAnalyzer make a new analyzer
 * from whatever the engine and converter providers supply, and newInstance builds one from
 * instances the caller already holds. get returns Object because the class implements the raw
 * Provider type.
 */
package com.cyvaren.mobile.sdk.classification;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;
import javax.inject.Provider;

public final class ClassificationAnalyzerFactory implements Provider {
  private final Provider<ClassificationEngine> engineProvider;

  private final Provider<BitmapConverter> converterProvider;

  public ClassificationAnalyzerFactory(
      Provider<ClassificationEngine> engineProvider,
      Provider<BitmapConverter> converterProvider) {
    this.engineProvider = engineProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return getAnalyzer();
  }

  /**
   * Both providers are called on every call, so whether analyzers share an engine or a converter
   * depends on how those providers are scoped.
   */
  public ClassificationAnalyzer getAnalyzer() {
    return new ClassificationAnalyzer(engineProvider.get(), converterProvider.get());
  }

  public static ClassificationAnalyzerFactory create(
      Provider<ClassificationEngine> engineProvider,
      Provider<BitmapConverter> converterProvider) {
    return new ClassificationAnalyzerFactory(engineProvider, converterProvider);
  }

  public static ClassificationAnalyzer newInstance(
      ClassificationEngine engine,
      BitmapConverter converter) {
    return new ClassificationAnalyzer(engine, converter);
  }
}
