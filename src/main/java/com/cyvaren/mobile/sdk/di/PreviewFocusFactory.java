/*
 * Supplies the preview camera controller. get() fetches a PreviewFocus from the injected provider
 * and passes it to the component's providePreviewCameraController, and checkNotNull throws a
 * NullPointerException if the result is null. The static providePreviewCameraController does the
 * same for a caller that already holds a PreviewFocus, and createPreviewCameraController only
 * wraps the constructor.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.PreviewFocus;

public final class PreviewFocusFactory implements javax.inject.Provider
{
    private final SdkProviderComponent component;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.PreviewFocus> focusProvider;

    public PreviewFocusFactory(SdkProviderComponent component, javax.inject.Provider<PreviewFocus> focusProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
    }

    public static PreviewFocusFactory createPreviewCameraController(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.PreviewFocus> focusProvider) {
        return new PreviewFocusFactory(component, focusProvider);
    }

    public static CameraController providePreviewCameraController(SdkProviderComponent component, PreviewFocus focus) {
        CameraController controller = component.providePreviewCameraController(focus);
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * A new PreviewFocus is requested from focusProvider on every call. The component alone
     * decides how the controller is built from it, and this method only rejects a null result.
     */
    public CameraController getPreviewCameraController() {
        CameraController controller = this.component.providePreviewCameraController((com.cyvaren.mobile.sdk._internal.impl.camera.focus.PreviewFocus)this.focusProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    @Override
    public Object get() {
        return this.getPreviewCameraController();
    }
}
