/*
 * Supplies CameraView instances by passing a CameraViewImpl from the held provider through
 * SdkModule.provideCameraView, and throws NullPointerException if the module returns null. get and
 * getCameraView follow the same path and differ only in declared return type.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraView;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraViewImpl;

public final class CameraViewFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<CameraViewImpl> provider;

    public CameraViewFactory(SdkModule module, javax.inject.Provider<CameraViewImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Bypasses the provider: the given CameraViewImpl goes straight to the module, with the same
     * null check.
     */
    public static CameraView proxyProvideCameraView(SdkModule instance, CameraViewImpl cameraViewImpl) {
        CameraView cameraView = instance.provideCameraView(cameraViewImpl);
        dagger.internal.Preconditions.checkNotNull(cameraView, "Cannot return null from a non-@Nullable @Provides method");
        return cameraView;
    }

    public static CameraViewFactory create(SdkModule module, javax.inject.Provider<CameraViewImpl> provider) {
        return new CameraViewFactory(module, provider);
    }

    @Override
    public Object get() {
        return getCameraView();
    }

    /**
     * The module call and the check happen on every call; nothing is stored.
     */
    public CameraView getCameraView() {
        CameraView cameraView = module.provideCameraView(provider.get());
        dagger.internal.Preconditions.checkNotNull(cameraView, "Cannot return null from a non-@Nullable @Provides method");
        return cameraView;
    }
}
