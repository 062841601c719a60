/*
 * Builds a DeviceCameraProvider from the injected Context provider. Each get() makes a new
 * provider, so the lazily created camera wrapper is cached per provider and not shared across
 * providers.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.content.Context;

import javax.inject.Provider;

public final class DeviceCameraProviderFactory implements Provider {

    private final Provider<Context> contextProvider;

    public DeviceCameraProviderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceCameraProviderFactory create(Provider<Context> contextProvider) {
        return new DeviceCameraProviderFactory(contextProvider);
    }

    /**
     * Returns Object because the raw Provider is implemented; createProvider() is the typed
     * version.
     */
    @Override
    public Object get() {
        return createProvider();
    }

    public DeviceCameraProvider createProvider() {
        return new DeviceCameraProvider(contextProvider.get());
    }
}
