package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * Posted when the focus controller has attached to a camera.
 */
public final class CameraAttachedEvent {
    public final boolean attached;

    public CameraAttachedEvent(boolean attached) {
        this.attached = attached;
    }
}
