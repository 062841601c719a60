/*
 * Supplies a camera controller assembled from a ManualFocus and another CameraController. get()
 * pulls one of each from the two injected providers and passes both to the component's
 * provideCameraController. checkNotNull throws a NullPointerException if that method returns null.
 * The static provideCameraController serves callers that already hold both inputs, and
 * createCameraController only wraps the constructor.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus;

public final class FocusPairFactory implements javax.inject.Provider
{
    private final SdkProviderComponent component;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus> focusProvider;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.camera.CameraController> cameraProvider;

    public FocusPairFactory(SdkProviderComponent component, javax.inject.Provider<ManualFocus> focusProvider, javax.inject.Provider<CameraController> cameraProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
        this.cameraProvider = cameraProvider;
    }

    public static FocusPairFactory createCameraController(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus> focusProvider, javax.inject.Provider<CameraController> cameraProvider) {
        return new FocusPairFactory(component, focusProvider, cameraProvider);
    }

    public static CameraController provideCameraController(SdkProviderComponent component, ManualFocus focus, CameraController camera) {
        CameraController controller = component.provideCameraController(focus, camera);
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * Java evaluates arguments left to right, so focusProvider.get() runs before
     * cameraProvider.get(). If either provider throws, the component is never called and nothing
     * is null-checked.
     */
    public CameraController getCameraController() {
        CameraController controller = this.component.provideCameraController((com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus)this.focusProvider.get(), (CameraController)this.cameraProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    @Override
    public Object get() {
        return this.getCameraController();
    }
}
