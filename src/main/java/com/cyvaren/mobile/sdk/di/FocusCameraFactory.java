/*
 * Supplies a CameraSource built around a ContinuousFocus. get() pulls the focus object from the
 * injected provider and passes it to the component's provideFocusCamera, and checkNotNull throws a
 * NullPointerException if the result is null. The static provideFocusCamera serves callers that
 * already hold a ContinuousFocus, and createFocusCamera only wraps the constructor.
 */
package com.cyvaren.mobile.sdk.di;

public final class FocusCameraFactory implements javax.inject.Provider
{
    private final SdkProviderComponent component;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ContinuousFocus> focusProvider;

    public FocusCameraFactory(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ContinuousFocus> focusProvider) {
        this.component = component;
        this.focusProvider = focusProvider;
    }

    public static FocusCameraFactory createFocusCamera(SdkProviderComponent component, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.focus.ContinuousFocus> focusProvider) {
        return new FocusCameraFactory(component, focusProvider);
    }

    public static com.cyvaren.mobile.sdk._internal.camera.CameraSource provideFocusCamera(SdkProviderComponent component, com.cyvaren.mobile.sdk._internal.impl.camera.focus.ContinuousFocus focus) {
        com.cyvaren.mobile.sdk._internal.camera.CameraSource camera = component.provideFocusCamera(focus);
        dagger.internal.Preconditions.checkNotNull(camera, "Cannot return null from a non-@Nullable @Provides method");
        return camera;
    }

    /**
     * The component decides how the CameraSource is built from the focus object. This method only
     * supplies that argument, taken fresh from the provider on each call, and refuses a null
     * result.
     */
    public com.cyvaren.mobile.sdk._internal.camera.CameraSource getFocusCamera() {
        com.cyvaren.mobile.sdk._internal.camera.CameraSource camera = this.component.provideFocusCamera((com.cyvaren.mobile.sdk._internal.impl.camera.focus.ContinuousFocus)this.focusProvider.get());
        dagger.internal.Preconditions.checkNotNull(camera, "Cannot return null from a non-@Nullable @Provides method");
        return camera;
    }

    @Override
    public Object get() {
        return this.getFocusCamera();
    }
}
