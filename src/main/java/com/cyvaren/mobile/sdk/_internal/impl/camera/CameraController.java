/*
 * The camera of a capture session with its preview and focus controller: a focus point chosen on
 * the preview (a FocusPointChangedEvent on the bus) asks the focus controller for a focusing
 * round.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSettings2;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.FocusController;
import com.cyvaren.mobile.sdk._internal.impl.event.FocusPointChangedEvent;
import com.squareup.otto.Subscribe;

public class CameraController {
    final CameraFrameSource camera;
    final CameraPresenter presenter;
    final CameraSettings2 settings;
    private final FocusController focus;

    public CameraController(CameraFrameSource camera, CameraPresenter presenter, IBus bus, CameraSettings2 settings,
            FocusController focus) {
        this.camera = camera;
        this.presenter = presenter;
        this.settings = settings;
        this.focus = focus;
        bus.register(this);
    }

    @Subscribe
    public void onFocusPointChanged(FocusPointChangedEvent event) {
        focus.focus(new CaptureCallback() {
        });
    }
}
