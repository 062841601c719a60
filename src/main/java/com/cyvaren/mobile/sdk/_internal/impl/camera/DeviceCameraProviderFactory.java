package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.content.Context;

import e.a.a_2;

public final class DeviceCameraProviderFactory implements a_2 {

    private final a_2<Context> contextProvider;

    public DeviceCameraProviderFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DeviceCameraProviderFactory create(a_2<Context> contextProvider) {
        return new DeviceCameraProviderFactory(contextProvider);
    }

    @Override
    public Object get() {
        return createProvider();
    }

    /**
     * Each call makes a new provider, so camera sharing depends on the scope keeping one provider.
     */
    public DeviceCameraProvider createProvider() {
        return new DeviceCameraProvider(contextProvider.get());
    }
}
