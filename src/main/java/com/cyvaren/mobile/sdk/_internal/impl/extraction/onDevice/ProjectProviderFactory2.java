/*
 * Supplies an IProjectProvider by handing a CachedProjectProvider to
 * OnDeviceModule.provideProjectProvider. newProjectProvider() resolves the CachedProjectProvider
 * from its provider at call time and rejects a null module result. Every get() repeats both steps
 * without storing anything.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.extract.id.IProjectProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProjectProviderFactory2 implements Provider {
    private final OnDeviceModule module;
    private final Provider<CachedProjectProvider> projectProvider;

    public ProjectProviderFactory2(OnDeviceModule module, Provider<CachedProjectProvider> projectProvider)
    {
        this.module = module;
        this.projectProvider = projectProvider;
    }

    public static ProjectProviderFactory2 create(OnDeviceModule module, Provider<CachedProjectProvider> projectProvider)
    {
        return new ProjectProviderFactory2(module, projectProvider);
    }

    /**
     * Used where the CachedProjectProvider is already at hand; it shares the null check of the
     * instance path.
     */
    public static IProjectProvider provideProjectProvider(OnDeviceModule module, CachedProjectProvider cachedProjectProvider)
    {
        return Preconditions.checkNotNull(module.provideProjectProvider(cachedProjectProvider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newProjectProvider();
    }

    public IProjectProvider newProjectProvider()
    {
        return Preconditions.checkNotNull(module.provideProjectProvider(projectProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
