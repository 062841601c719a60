/*
 * Supplies an IIdExtractor by passing an IdExtractorConfig and a base IIdExtractor to
 * OnDeviceModule.bindIdExtractor. The instance path draws both values from its providers on every
 * get(). The static path takes them as arguments. In both, a null from the module fails at once
 * with a NullPointerException instead of reaching injection sites.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.config.IdExtractorConfig;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdExtractorFactory2
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<IdExtractorConfig> configSource;
  private final Provider<IIdExtractor> extractorSource;
  
  public IdExtractorFactory2(OnDeviceModule module, Provider<IdExtractorConfig> configSource, Provider<IIdExtractor> extractorSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.extractorSource = extractorSource;
  }
  
  /**
   * Despite its name, this calls the module's bindIdExtractor, the same method provideInstance
   * uses, and applies the same null guard.
   */
  public static IIdExtractor provideIdExtractor(OnDeviceModule module, IdExtractorConfig config, IIdExtractor extractor)
  {
    IIdExtractor result = module.bindIdExtractor(config, extractor);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public static IdExtractorFactory2 create(OnDeviceModule module, Provider<IdExtractorConfig> configSource, Provider<IIdExtractor> extractorSource)
  {
    return new IdExtractorFactory2(module, configSource, extractorSource);
  }
  
  @Override
  public Object get()
  {
    // Returns Object because Provider is implemented raw. Use provideInstance for the typed
    // IIdExtractor.
    return provideInstance();
  }
  
  public IIdExtractor provideInstance()
  {
    // The config provider is consulted before the extractor provider because arguments evaluate
    // left to right.
    IIdExtractor result = module.bindIdExtractor(configSource.get(), extractorSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
