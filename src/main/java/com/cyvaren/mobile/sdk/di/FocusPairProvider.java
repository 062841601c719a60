/*
 * Supplies a camera controller from a ManualFocus and another CameraController. It takes the same
 * inputs as FocusPairFactory but routes them to the component's provideManualCameraController
 * instead of provideCameraController. get() pulls both inputs from the injected providers and
 * null-checks the result, throwing NullPointerException on null. The static
 * provideManualCameraController serves callers that already hold both inputs.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus;

public final class FocusPairProvider implements javax.inject.Provider
{
    private final SdkProviderComponent component;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus> focusProvider;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.camera.CameraController> cameraProvider;

    public FocusPairProvider(SdkProviderComponent component, javax.inject.Provider<ManualFocus> focusProvider, javax.inject.Provider<CameraController> cameraProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
        this.cameraProvider = cameraProvider;
    }

    public static FocusPairProvider createManualCameraController(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus> focusProvider, javax.inject.Provider<CameraController> cameraProvider) {
        return new FocusPairProvider(component, focusProvider, cameraProvider);
    }

    public static CameraController provideManualCameraController(SdkProviderComponent component, ManualFocus focus, CameraController camera) {
        CameraController controller = component.provideManualCameraController(focus, camera);
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * Arguments are evaluated left to right, so the ManualFocus is fetched before the inner
     * CameraController. Each call asks both providers anew, so the objects passed depend on how
     * those providers scope their values.
     */
    public CameraController getManualCameraController() {
        CameraController controller = this.component.provideManualCameraController((com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus)this.focusProvider.get(), (CameraController)this.cameraProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    @Override
    public Object get() {
        return this.getManualCameraController();
    }
}
