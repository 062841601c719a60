/*
 * Supplies CachedProjectProvider objects by passing the Context from the injected provider to
 * OnDeviceModule.provideCachedProjectProvider, which constructs a new one per call; a null result
 * raises a NullPointerException with the message shown. get() and getProjectProvider() return the
 * same thing, the first untyped because the class implements the raw Provider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectProviderFactory implements Provider
{
    private final OnDeviceModule module;

    private final Provider<Context> contextProvider;

    public ProjectProviderFactory( OnDeviceModule module, Provider<Context> contextProvider )
    {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static CachedProjectProvider provideProjectProvider( OnDeviceModule module, Context context )
    {
        return Preconditions.checkNotNull( module.provideCachedProjectProvider( context ), "Cannot return null from a non-@Nullable @Provides method" );
    }

    public static ProjectProviderFactory create( OnDeviceModule module, Provider<Context> contextProvider )
    {
        return new ProjectProviderFactory( module, contextProvider );
    }

    @Override
    public Object get()
    {
        return getProjectProvider();
    }

    public CachedProjectProvider getProjectProvider()
    {
        // The context is fetched from contextProvider on each call, so a fresh
        // CachedProjectProvider is built every time.
        return Preconditions.checkNotNull( module.provideCachedProjectProvider( contextProvider.get() ), "Cannot return null from a non-@Nullable @Provides method" );
    }
}
