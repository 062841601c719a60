/*
 * Completes capture at once without touching a camera. start and focus each post
 * CaptureResumedEvent(true), focus also reports success to its callback immediately, and stop does
 * nothing.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;

/**
 * A {@link CameraController} that does nothing other than post the results back on its bus.
 */
public class BusFocusController implements CameraController {

    private final IBus _bus;

    public BusFocusController(IBus bus) {
        if (bus == null) throw new IllegalArgumentException("bus cannot be null");
        _bus = bus;
    }

    @Override
    public void start(CameraFrameSource source) {
        _bus.post(new CaptureResumedEvent(true));
    }

    @Override
    public void focus(CaptureCallback callback) {
        // The event is posted before the callback runs, so bus subscribers see the resume first; a
        // null callback throws after the post.
        _bus.post(new CaptureResumedEvent(true));
        callback.onFocusResult(true);
    }

    @Override
    public void stop() {

    }
}
