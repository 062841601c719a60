/*
 * The device's camera as the capture's frame source; it passes each call on to the camera.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.FocusMode;

public class DeviceCameraFrameSource implements CameraFrameSource {
    private final CameraFrameSource camera;

    public DeviceCameraFrameSource(CameraFrameSource camera) {
        this.camera = camera;
    }

    @Override
    public void setFocusMode(FocusMode mode) {
        camera.setFocusMode(mode);
    }
}
