/*
 * Adapts SdkModule.provideCameraSettings to the Provider interface, feeding it a
 * CameraSettingsImpl taken from the held provider and rejecting a null result with a
 * NullPointerException. create only stores the module and provider; no module call happens until
 * get or getCameraSettings runs.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraSettings;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraSettingsImpl;

public final class CameraSettingsFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<CameraSettingsImpl> provider;

    public CameraSettingsFactory(SdkModule module, javax.inject.Provider<CameraSettingsImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static form for a caller that already has the CameraSettingsImpl; it keeps the same null
     * check but does no provider lookup.
     */
    public static CameraSettings proxyProvideCameraSettings(SdkModule instance, CameraSettingsImpl cameraSettingsImpl) {
        CameraSettings cameraSettings = instance.provideCameraSettings(cameraSettingsImpl);
        dagger.internal.Preconditions.checkNotNull(cameraSettings, "Cannot return null from a non-@Nullable @Provides method");
        return cameraSettings;
    }

    public static CameraSettingsFactory create(SdkModule module, javax.inject.Provider<CameraSettingsImpl> provider) {
        return new CameraSettingsFactory(module, provider);
    }

    @Override
    public Object get() {
        return getCameraSettings();
    }

    /**
     * Each call repeats provider.get() and the module call, so whether instances are shared
     * depends on those two, not on this class.
     */
    public CameraSettings getCameraSettings() {
        CameraSettings cameraSettings = module.provideCameraSettings(provider.get());
        dagger.internal.Preconditions.checkNotNull(cameraSettings, "Cannot return null from a non-@Nullable @Provides method");
        return cameraSettings;
    }
}
