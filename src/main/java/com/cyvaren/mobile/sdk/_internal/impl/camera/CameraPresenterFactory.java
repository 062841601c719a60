package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSettings2;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.FocusController;

import e.a.a_2;

/**
 * Builds a new CameraController on every get(); no instance is cached here, so each call also
 * pulls fresh values from all five providers.
 */
public final class CameraPresenterFactory implements a_2 {

    private final a_2<CameraPresenter> presenterProvider;
    private final a_2<CameraFrameSource> cameraProvider;
    private final a_2<CameraSettings2> settingsProvider;
    private final a_2<IBus> busProvider;
    private final a_2<FocusController> focusProvider;

    /**
     * Parameter order differs from field order: camera comes before presenter. Callers of this
     * constructor and create() must follow this order, not the controller's.
     */
    public CameraPresenterFactory(a_2<CameraFrameSource> cameraProvider,
            a_2<CameraPresenter> presenterProvider,
            a_2<IBus> busProvider,
            a_2<CameraSettings2> settingsProvider,
            a_2<FocusController> focusProvider) {
        this.cameraProvider = cameraProvider;
        this.presenterProvider = presenterProvider;
        this.busProvider = busProvider;
        this.settingsProvider = settingsProvider;
        this.focusProvider = focusProvider;
    }

    public static CameraPresenterFactory create(a_2<CameraFrameSource> cameraProvider,
            a_2<CameraPresenter> presenterProvider,
            a_2<IBus> busProvider,
            a_2<CameraSettings2> settingsProvider,
            a_2<FocusController> focusProvider) {
        return new CameraPresenterFactory(cameraProvider,
                presenterProvider,
                busProvider,
                settingsProvider,
                focusProvider);
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * The controller takes camera, presenter, bus, settings, focus in that order; the providers
     * are read once each, at the moment of this call.
     */
    public CameraController createPresenter() {
        return new CameraController(cameraProvider.get(),
                presenterProvider.get(),
                busProvider.get(),
                settingsProvider.get(),
                focusProvider.get());
    }
}
