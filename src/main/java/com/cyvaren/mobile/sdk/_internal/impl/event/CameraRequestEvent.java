/*
 * A TimestampedEvent carrying a CameraDelegate, always with a timestamp of zero.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.camera.CameraDelegate;

public final class CameraRequestEvent extends TimestampedEvent {

    public CameraRequestEvent(CameraDelegate cam)
    {
        super(cam, 0L);
    }
}
