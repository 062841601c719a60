/*
 * Builds an ExtractionResult by handing five inputs to OnDeviceModule.provideCompositeResult: an
 * ExtractionConfig, a GenericClassificationResult, a UsImageStage, an UnknownClassStep and an
 * UnknownClassRule. Each input comes from its own Provider, held in a final field that the
 * constructor or create() sets once. get() routes through provideInstance(), which resolves all
 * five providers and then calls the static provide(), where a null result from the module becomes
 * an exception. No state is kept between calls.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.config.ExtractionConfig;
import com.cyvaren.mobile.sdk.adapters.GenericClassificationResult;
import com.cyvaren.mobile.sdk.adapters.UsImageStage;
import com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule;
import com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CompositeProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  private final Provider<ExtractionConfig> configProvider;

  private final Provider<GenericClassificationResult> paramsProvider;

  private final Provider<UsImageStage> contextProvider;

  private final Provider<UnknownClassStep> stateProvider;

  private final Provider<UnknownClassRule> optionsProvider;

  public CompositeProviderFactory(OnDeviceModule module,
      Provider<ExtractionConfig> configProvider,
      Provider<GenericClassificationResult> paramsProvider,
      Provider<UsImageStage> contextProvider,
      Provider<UnknownClassStep> stateProvider,
      Provider<UnknownClassRule> optionsProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.paramsProvider = paramsProvider;
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  /**
   * Static entry point for a caller that already holds the five values; it skips the providers and
   * goes straight to the module with the same null check.
   */
  public static ExtractionResult provide(OnDeviceModule module,
      ExtractionConfig config,
      GenericClassificationResult params,
      UsImageStage context,
      UnknownClassStep state,
      UnknownClassRule options) {
    // A null return from provideCompositeResult raises NullPointerException with this message
    // instead of passing null on to whoever asked for the result.
    return Preconditions.checkNotNull(module.provideCompositeResult( config,  params,  context,  state,  options), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CompositeProviderFactory create(OnDeviceModule module,
      Provider<ExtractionConfig> configProvider,
      Provider<GenericClassificationResult> paramsProvider,
      Provider<UsImageStage> contextProvider,
      Provider<UnknownClassStep> stateProvider,
      Provider<UnknownClassRule> optionsProvider) {
    return new CompositeProviderFactory(module, configProvider, paramsProvider, contextProvider, stateProvider, optionsProvider);
  }

  public ExtractionResult provideInstance() {
    // Java evaluates these get() calls from left to right, so config is resolved first and options
    // last. If one provider throws, the later ones are not called and the module is never reached.
    return provide(module,  configProvider.get(),  paramsProvider.get(),  contextProvider.get(),  stateProvider.get(),  optionsProvider.get());
  }
}
