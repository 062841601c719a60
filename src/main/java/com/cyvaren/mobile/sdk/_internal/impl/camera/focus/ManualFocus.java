/*
 * Focus on request only: each focus call starts a focusing round on the camera, and its result
 * comes back, through the bus, to the caller's callback and as a CaptureResumedEvent.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.camera.FocusMode;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureSuspendedEvent;

public class ManualFocus implements CameraController {
    IBus _bus;
    CameraSource camera;

    public ManualFocus(IBus bus) {
        if (bus == null) throw new IllegalArgumentException("bus cannot be null");
        _bus = bus;
    }

    @Override
    public void start(CameraFrameSource source) {
        camera.attach(source);
        source.setFocusMode(FocusMode.AUTO);
    }

    @Override
    public void focus(final CaptureCallback callback) {
        _bus.post(new CaptureSuspendedEvent(new CaptureCallback() {
            @Override
            public void onFocusResult(boolean success) {
                callback.onFocusResult(success);
                _bus.post(new CaptureResumedEvent(success));
            }
        }));
        camera.triggerFocus();
    }

    @Override
    public void stop() {
        camera.stop();
    }
}
