package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus;

/**
 * Builds the manual CameraController from ManualFocus and an inner CameraController through
 * provideManualCameraController.
 */
public final class FocusPairProvider implements e.a.a_2
{
    private final SdkProviderComponent component;
    private final e.a.a_2<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus> focusProvider;
    private final e.a.a_2<com.cyvaren.mobile.sdk._internal.camera.CameraController> cameraProvider;

    public FocusPairProvider(SdkProviderComponent component, e.a.a_2<ManualFocus> focusProvider, e.a.a_2<CameraController> cameraProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
        this.cameraProvider = cameraProvider;
    }

    public static FocusPairProvider createManualCameraController(SdkProviderComponent component, e.a.a_2<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus> focusProvider, e.a.a_2<CameraController> cameraProvider) {
        return new FocusPairProvider(component, focusProvider, cameraProvider);
    }

    public static CameraController provideManualCameraController(SdkProviderComponent component, ManualFocus focus, CameraController camera) {
        CameraController controller = component.provideManualCameraController(focus, camera);
        // Rejects a null controller, since this provider method is not marked nullable.
        d.c.b_2.b(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    public CameraController getManualCameraController() {
        // Both providers are resolved on every get(), so repeated calls may wrap different
        // instances.
        CameraController controller = this.component.provideManualCameraController((com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus)this.focusProvider.get(), (CameraController)this.cameraProvider.get());
        d.c.b_2.b(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    @Override
    public Object get() {
        return this.getManualCameraController();
    }
}
