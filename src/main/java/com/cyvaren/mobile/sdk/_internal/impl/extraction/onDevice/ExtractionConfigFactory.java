/*
 * Supplies a DataFileLocator for injection by passing a DataFileLocatorConfig and a base
 * DataFileLocator to OnDeviceModule.provideDataFileLocator. The instance path resolves both inputs
 * from its providers on each get(). The static path receives them directly. A null from the module
 * raises a NullPointerException rather than being returned.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.config.DataFileLocatorConfig;
import com.cyvaren.mobile.sdk.b.DataFileLocator;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtractionConfigFactory
  implements Provider
{
  private final OnDeviceModule module;
  private final Provider<DataFileLocatorConfig> configSource;
  /**
   * Supplies the DataFileLocator passed as the module's second argument, even though the field is
   * named for a config.
   */
  private final Provider<DataFileLocator> baseConfigSource;
  
  public ExtractionConfigFactory(OnDeviceModule module, Provider<DataFileLocatorConfig> configSource, Provider<DataFileLocator> baseConfigSource)
  {
    this.module = module;
    this.configSource = configSource;
    this.baseConfigSource = baseConfigSource;
  }
  
  public static ExtractionConfigFactory create(OnDeviceModule module, Provider<DataFileLocatorConfig> configSource, Provider<DataFileLocator> baseConfigSource)
  {
    return new ExtractionConfigFactory(module, configSource, baseConfigSource);
  }
  
  /**
   * Static variant for callers that already hold both inputs. It applies the same null guard as
   * provideInstance.
   */
  public static DataFileLocator provideExtractionConfig(OnDeviceModule module, DataFileLocatorConfig config, DataFileLocator dataFileLocator)
  {
    DataFileLocator result = module.provideDataFileLocator(config, dataFileLocator);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public DataFileLocator provideInstance()
  {
    // The config is resolved first, then the base locator. No instance is kept, so every call
    // produces whatever the module returns at that moment.
    DataFileLocator result = module.provideDataFileLocator(configSource.get(), baseConfigSource.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
