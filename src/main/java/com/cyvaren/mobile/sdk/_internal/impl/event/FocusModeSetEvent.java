package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;

/**
 * Posted when a camera's focus mode has been set.
 */
public final class FocusModeSetEvent {
    public final CameraFrameSource source;

    public FocusModeSetEvent(CameraFrameSource source) {
        this.source = source;
    }
}
