/*
 * Supplies the tap camera controller. get() fetches a BusFocusController from the injected
 * provider and passes it to the component's provideTapCameraController, and checkNotNull throws a
 * NullPointerException if the result is null. The static provideTapCameraController does the same
 * for a caller that already holds the focus controller, and createTapCameraController only wraps
 * the constructor.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.BusFocusController;

public final class TapFocusFactory implements javax.inject.Provider
{
    private final SdkProviderComponent component;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.BusFocusController> focusProvider;

    public TapFocusFactory(SdkProviderComponent component, javax.inject.Provider<BusFocusController> focusProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
    }

    public static TapFocusFactory createTapCameraController(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.BusFocusController> focusProvider) {
        return new TapFocusFactory(component, focusProvider);
    }

    public static CameraController provideTapCameraController(SdkProviderComponent component, BusFocusController focus) {
        CameraController controller = component.provideTapCameraController(focus);
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * focusProvider is asked again on each call, so whether the BusFocusController is new or
     * shared depends on that provider. The component alone builds the controller from it.
     */
    public CameraController getTapCameraController() {
        CameraController controller = this.component.provideTapCameraController((com.cyvaren.mobile.sdk._internal.impl.camera.focus.BusFocusController)this.focusProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    @Override
    public Object get() {
        return this.getTapCameraController();
    }
}
