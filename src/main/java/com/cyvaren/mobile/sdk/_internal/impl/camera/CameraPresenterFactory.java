/*
 * Builds a CameraController from five injected providers: the frame source, presenter, bus,
 * settings and focus controller. The factory only stores the providers and resolves nothing until
 * get() or createPresenter() runs. Each call asks every provider for a value again, so each call
 * builds a new controller.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSettings2;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.FocusController;

import javax.inject.Provider;

public final class CameraPresenterFactory implements Provider {

    private final Provider<CameraPresenter> presenterProvider;
    private final Provider<CameraFrameSource> cameraProvider;
    private final Provider<CameraSettings2> settingsProvider;
    private final Provider<IBus> busProvider;
    private final Provider<FocusController> focusProvider;

    /**
     * The parameter order differs from the field order. Both create() and createPresenter() pass
     * values in camera, presenter, bus, settings, focus order, so callers must pass them in that
     * order too.
     */
    public CameraPresenterFactory(Provider<CameraFrameSource> cameraProvider,
            Provider<CameraPresenter> presenterProvider,
            Provider<IBus> busProvider,
            Provider<CameraSettings2> settingsProvider,
            Provider<FocusController> focusProvider) {
        this.cameraProvider = cameraProvider;
        this.presenterProvider = presenterProvider;
        this.busProvider = busProvider;
        this.settingsProvider = settingsProvider;
        this.focusProvider = focusProvider;
    }

    public static CameraPresenterFactory create(Provider<CameraFrameSource> cameraProvider,
            Provider<CameraPresenter> presenterProvider,
            Provider<IBus> busProvider,
            Provider<CameraSettings2> settingsProvider,
            Provider<FocusController> focusProvider) {
        return new CameraPresenterFactory(cameraProvider,
                presenterProvider,
                busProvider,
                settingsProvider,
                focusProvider);
    }

    /**
     * Implements the untyped Provider, so this returns Object; createPresenter() gives the typed
     * CameraController.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    public CameraController createPresenter() {
        return new CameraController(cameraProvider.get(),
                presenterProvider.get(),
                busProvider.get(),
                settingsProvider.get(),
                focusProvider.get());
    }
}
