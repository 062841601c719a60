/*
 * Supplies an ExtractionResult by passing an IdImageFieldExtractor and an ExtractionConfig, each
 * fetched from its provider, to OnDeviceModule.provideExtractionResult. get, getExtractionResult
 * and the static provideExtractionResult form one chain, so every call fetches both inputs again
 * and asks the module anew.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.ExtractionConfig;
import com.cyvaren.mobile.sdk.results.ExtractionResult;

public final class ExtractionResultFactory2 implements javax.inject.Provider {
  private final OnDeviceModule module;

  private final javax.inject.Provider<IdImageFieldExtractor> idOptionsProvider;

  private final javax.inject.Provider<ExtractionConfig> configProvider;

  public ExtractionResultFactory2(OnDeviceModule module, javax.inject.Provider<IdImageFieldExtractor> idOptionsProvider, javax.inject.Provider<ExtractionConfig> configProvider) {  
    this.module = module;
    this.idOptionsProvider = idOptionsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {  
    return getExtractionResult();
  }

  public ExtractionResult getExtractionResult() {  
    // The extractor provider is called before the config provider, because Java evaluates
    // arguments left to right.
    return provideExtractionResult(module, idOptionsProvider.get(), configProvider.get());
  }

  public static ExtractionResultFactory2 create(OnDeviceModule module, javax.inject.Provider<IdImageFieldExtractor> idOptionsProvider, javax.inject.Provider<ExtractionConfig> configProvider) {  
    return new ExtractionResultFactory2(module, idOptionsProvider, configProvider);
  }

  public static ExtractionResult provideExtractionResult(OnDeviceModule instance, IdImageFieldExtractor idOptions, ExtractionConfig config) {  
    ExtractionResult result = instance.provideExtractionResult(idOptions, config);
    // A null result from the module becomes a NullPointerException carrying this message, so
    // callers never receive null.
    dagger.internal.Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
