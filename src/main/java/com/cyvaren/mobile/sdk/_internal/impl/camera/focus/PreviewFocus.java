/*
 * Focus for a camera that shows its preview sharp as it is (a fixed-focus camera): every focus
 * request succeeds at once, as reported on the bus.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;

public class PreviewFocus implements CameraController {
    private final IBus bus;

    public PreviewFocus(IBus bus) {
        this.bus = bus;
    }

    @Override
    public void start(CameraFrameSource source) {
        bus.post(new CaptureResumedEvent(true));
    }

    @Override
    public void focus(CaptureCallback callback) {
        callback.onFocusResult(true);
        bus.post(new CaptureResumedEvent(true));
    }

    @Override
    public void stop() {
    }
}
