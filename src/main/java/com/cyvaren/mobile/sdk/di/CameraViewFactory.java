package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraView;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraViewImpl;

/**
 * The factory maps a CameraViewImpl to a CameraView through the module's provideCameraView method.
 */
public final class CameraViewFactory implements e.a.a_2 {
    private final SdkModule module;

    private final e.a.a_2<CameraViewImpl> provider;

    public CameraViewFactory(SdkModule module, e.a.a_2<CameraViewImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static path for a CameraViewImpl already in hand, with the same null rule as
     * getCameraView.
     */
    public static CameraView proxyProvideCameraView(SdkModule instance, CameraViewImpl cameraViewImpl) {
        CameraView cameraView = instance.provideCameraView(cameraViewImpl);
        d.c.b_2.b(cameraView, "Cannot return null from a non-@Nullable @Provides method");
        return cameraView;
    }

    public static CameraViewFactory create(SdkModule module, e.a.a_2<CameraViewImpl> provider) {
        return new CameraViewFactory(module, provider);
    }

    @Override
    public Object get() {
        return getCameraView();
    }

    public CameraView getCameraView() {
        // A new CameraViewImpl is drawn from the provider on every call before it is passed to the
        // module.
        CameraView cameraView = module.provideCameraView(provider.get());
        // A null CameraView from the module fails here with the given message.
        d.c.b_2.b(cameraView, "Cannot return null from a non-@Nullable @Provides method");
        return cameraView;
    }
}
