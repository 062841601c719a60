/*
 * Resolves a ConfigStep from its Provider and turns it into an ExtractionResult through
 * OnDeviceModule.provideConfig, failing fast if the module returns null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.processing.ConfigStep;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigProviderFactory implements Provider<ExtractionResult> {
  private final OnDeviceModule module;

  private final Provider<ConfigStep> configProvider;

  public ConfigProviderFactory(OnDeviceModule module,
      Provider<ConfigStep> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override 
  public ExtractionResult get() {
    return provideInstance();
  }

  public static ExtractionResult provide(OnDeviceModule module,
      ConfigStep config) {
    // checkNotNull throws NullPointerException with the given message on null and otherwise
    // returns the value unchanged.
    return Preconditions.checkNotNull(module.provideConfig( config), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigProviderFactory create(OnDeviceModule module,
      Provider<ConfigStep> configProvider) {
    return new ConfigProviderFactory(module, configProvider);
  }

  public ExtractionResult provideInstance() {
    // Runs on every get(); the ConfigStep provider is queried each time and no result is stored
    // here.
    return provide(module,  configProvider.get());
  }
}
