/*
 * Adapts a BundleCacheProvider into the IBundleCacheProvider that
 * OnDeviceModule.asBundleCacheProvider returns, and offers it through the javax.inject Provider
 * interface. The instance form pulls its input from the upstream provider on every resolve. The
 * static form takes an input the caller already holds. Both forms run the same null check.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.bundle.BundleCacheProvider;
import com.cyvaren.mobile.sdk.extract.id.bundle.IBundleCacheProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get hands back Object; callers that want the typed value
 * call resolve directly.
 */
public final class BundleCacheProviderFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<BundleCacheProvider> bundleCacheProvider;

    public BundleCacheProviderFactory(OnDeviceModule module, Provider<BundleCacheProvider> bundleCacheProvider) {
        this.module = module;
        this.bundleCacheProvider = bundleCacheProvider;
    }

    public static IBundleCacheProvider provideBundleCache(OnDeviceModule module, BundleCacheProvider bundleCacheProvider) {
        IBundleCacheProvider cacheProvider = module.asBundleCacheProvider(bundleCacheProvider);
        // A null from the module throws NullPointerException with this message, so it never
        // reaches the injection site.
        Preconditions.checkNotNull(cacheProvider, "Cannot return null from a non-@Nullable @Provides method");
        return cacheProvider;
    }

    public static BundleCacheProviderFactory create(OnDeviceModule module, Provider<BundleCacheProvider> bundleCacheProvider) {
        return new BundleCacheProviderFactory(module, bundleCacheProvider);
    }

    @Override
    public Object get() {
        return resolve();
    }

    public IBundleCacheProvider resolve() {
        IBundleCacheProvider cacheProvider = this.module.asBundleCacheProvider(this.bundleCacheProvider.get());
        Preconditions.checkNotNull(cacheProvider, "Cannot return null from a non-@Nullable @Provides method");
        return cacheProvider;
    }
}
