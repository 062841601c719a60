/*
 * Supplies a CacheFileLocator to a Dagger graph by asking OnDeviceModule to build one from the
 * CacheFileConfig that the stored provider returns. Nothing is cached here. Each call resolves the
 * config again, builds through the module and rejects a null result, so any sharing depends on how
 * this provider is scoped.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.config.CacheFileConfig;
import com.cyvaren.mobile.sdk.b.CacheFileLocator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheFileLocatorFactory implements Provider {
  private final OnDeviceModule module;
  private final Provider<CacheFileConfig> cacheFileConfigProvider;

  public CacheFileLocatorFactory(OnDeviceModule module, Provider<CacheFileConfig> cacheFileConfigProvider) {
    this.module = module;
    this.cacheFileConfigProvider = cacheFileConfigProvider;
  }

  /**
   * This is the raw Provider entry point. Its declared type is Object, so callers receive the
   * locator untyped and must cast it.
   */
  @Override
  public Object get() {
    return provideCacheFileLocator();
  }

  public CacheFileLocator provideCacheFileLocator() {
    CacheFileLocator result = module.provideCacheFileLocator(cacheFileConfigProvider.get());
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static CacheFileLocatorFactory create(OnDeviceModule module, Provider<CacheFileConfig> cacheFileConfigProvider) {
    return new CacheFileLocatorFactory(module, cacheFileConfigProvider);
  }

  /**
   * Applies the same null check as the instance path but takes the config directly, skipping the
   * provider lookup.
   */
  public static CacheFileLocator provideWithCacheFileConfig(OnDeviceModule instance, CacheFileConfig config) {
    CacheFileLocator result = instance.provideCacheFileLocator(config);
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
