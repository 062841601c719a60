/*
 * Announces a new CameraMode; toString appends the mode to the class name and prints null if none
 * was given.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.camera.CameraMode;

public final class CameraModeChangedEvent {

    public final CameraMode mode;

    public CameraModeChangedEvent(CameraMode mode)
    {
        this.mode = mode;
    }

    public String toString()
    {
        return CameraModeChangedEvent.class.getSimpleName() + ".  New mode: " + mode;
    }
}
