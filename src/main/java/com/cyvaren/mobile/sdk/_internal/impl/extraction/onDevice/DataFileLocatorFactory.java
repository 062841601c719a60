/*
 * Supplies a DataFileLocator by reading a DataFileConfig from its provider and passing it to
 * OnDeviceModule. The result is checked for null before it is returned. No instance is retained,
 * so each get call returns whatever the module builds for that config.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.config.DataFileConfig;
import com.cyvaren.mobile.sdk.b.DataFileLocator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataFileLocatorFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<DataFileConfig> dataFileConfigProvider;

  public DataFileLocatorFactory(OnDeviceModule module, Provider<DataFileConfig> dataFileConfigProvider) {
    this.module = module;
    this.dataFileConfigProvider = dataFileConfigProvider;
  }

  @Override
  public Object get() {
    return provideDataFileLocator();
  }

  public DataFileLocator provideDataFileLocator() {
    // The config is resolved first, so the module sees exactly the config the provider returns at
    // call time.
    DataFileLocator result = module.provideDataFileLocator(dataFileConfigProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static DataFileLocatorFactory create(OnDeviceModule module, Provider<DataFileConfig> dataFileConfigProvider) {
    return new DataFileLocatorFactory(module, dataFileConfigProvider);
  }

  /**
   * Bypasses the provider entirely for callers that already hold a config. The null contract is
   * identical.
   */
  public static DataFileLocator provideWithDataFileConfig(OnDeviceModule instance, DataFileConfig config) {
    DataFileLocator result = instance.provideDataFileLocator(config);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
