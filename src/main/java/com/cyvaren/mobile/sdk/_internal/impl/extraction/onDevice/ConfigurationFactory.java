/*
 * Turns a ConfigurationSource into a Configuration through OnDeviceModule.asConfiguration, with
 * the source obtained from sourceProvider at call time rather than at construction.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.configuration.Configuration;
import com.cyvaren.mobile.sdk.settings.ConfigurationSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigurationFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<ConfigurationSource> sourceProvider;
  
  public ConfigurationFactory(OnDeviceModule module, Provider<ConfigurationSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }
  
  public static ConfigurationFactory create(OnDeviceModule module, Provider<ConfigurationSource> sourceProvider) {
    return new ConfigurationFactory(module, sourceProvider);
  }
  
  public static Configuration provideConfiguration(OnDeviceModule module, ConfigurationSource source) {
    // If asConfiguration returns null, this throws NullPointerException with the message below, so
    // callers never receive a null Configuration from here.
    Configuration result = module.asConfiguration(source);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
  
  public Configuration getConfiguration() {
    return provideConfiguration(this.module, this.sourceProvider.get());
  }
  
  /**
   * Declared as Object because the raw Provider interface is implemented; getConfiguration gives
   * the typed result.
   */
  @Override
  public Object get() {
    return getConfiguration();
  }
}
