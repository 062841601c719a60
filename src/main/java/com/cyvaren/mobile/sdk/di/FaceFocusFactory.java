/*
 * Supplies the face camera controller. Each get() fetches an AutoFocusController from the injected
 * provider and passes it to the component's provideFaceCameraController, and checkNotNull throws a
 * NullPointerException if the result is null. The static provideFaceCameraController does the same
 * for a caller that already holds the focus controller, and createFaceCameraController only wraps
 * the constructor.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusController;

public final class FaceFocusFactory implements javax.inject.Provider
{
    private final SdkProviderComponent component;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusController> focusProvider;

    public FaceFocusFactory(SdkProviderComponent component, javax.inject.Provider<AutoFocusController> focusProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
    }

    public static FaceFocusFactory createFaceCameraController(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusController> focusProvider) {
        return new FaceFocusFactory(component, focusProvider);
    }

    public static CameraController provideFaceCameraController(SdkProviderComponent component, AutoFocusController focus) {
        CameraController controller = component.provideFaceCameraController(focus);
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * focusProvider is asked again on every call, so whether the AutoFocusController is fresh or
     * shared depends entirely on the provider handed to the constructor.
     */
    public CameraController getFaceCameraController() {
        CameraController controller = this.component.provideFaceCameraController((com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusController)this.focusProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    @Override
    public Object get() {
        return this.getFaceCameraController();
    }
}
