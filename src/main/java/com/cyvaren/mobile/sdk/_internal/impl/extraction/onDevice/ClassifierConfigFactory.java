/*
 * Builds a ClassifierConfig by handing the ClassificationAnalyzer from its provider to
 * OnDeviceModule, then refusing a null return. The instance method and the static helper share
 * that same check. They differ only in whether the analyzer comes from a Provider or from the
 * caller.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.capture.ClassifierConfig;
import com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClassifierConfigFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ClassificationAnalyzer> analyzerProvider;

  public ClassifierConfigFactory(OnDeviceModule module, Provider<ClassificationAnalyzer> analyzerProvider) {
    this.module = module;
    this.analyzerProvider = analyzerProvider;
  }

  /**
   * Implements the untyped Provider contract and delegates to provideClassifierConfig, so both
   * routes apply the null check.
   */
  @Override
  public Object get() {
    return provideClassifierConfig();
  }

  public ClassifierConfig provideClassifierConfig() {
    ClassifierConfig result = module.provideClassifierConfig(analyzerProvider.get());
    // A null from the module raises NullPointerException with this message instead of being passed
    // on to dependents.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static ClassifierConfigFactory create(OnDeviceModule module,
      Provider<ClassificationAnalyzer> analyzerProvider) {
    return new ClassifierConfigFactory(module, analyzerProvider);
  }

  public static ClassifierConfig provideWithAnalyzer(OnDeviceModule instance, ClassificationAnalyzer analyzer) {
    ClassifierConfig result = instance.provideClassifierConfig(analyzer);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
