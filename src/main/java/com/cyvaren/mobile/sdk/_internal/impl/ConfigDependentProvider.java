/*
 * Supplies a new ConfigDependentObject on each get() call, built from the BitmapConverter the held
 * provider returns at that moment; create() and the constructor give identical providers.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;

import javax.inject.Provider;

public final class ConfigDependentProvider implements Provider<ConfigDependentObject> {
    private final Provider<BitmapConverter> configProvider;

    public ConfigDependentProvider(final Provider<BitmapConverter> config)
    {
        configProvider = config;
    }

    public static ConfigDependentProvider create(final Provider<BitmapConverter> config)
    {
        return new ConfigDependentProvider(config);
    }

    @Override
    public ConfigDependentObject get()
    {
        return createDependent();
    }

    public ConfigDependentObject createDependent()
    {
        // The converter provider is asked on every call, so no converter is kept here.
        return new ConfigDependentObject(configProvider.get());
    }
}
