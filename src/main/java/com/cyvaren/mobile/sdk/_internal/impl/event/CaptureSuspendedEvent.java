/*
 * Carries an optional CaptureCallback; the no-argument constructor leaves it null, so receivers
 * must check, and toString prints only the class name.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;

public final class CaptureSuspendedEvent {

    public final CaptureCallback camera;

    public CaptureSuspendedEvent()
    {
        camera = null;
    }

    public CaptureSuspendedEvent(CaptureCallback cam)
    {
        camera = cam;
    }

    public String toString()
    {
        return CaptureSuspendedEvent.class.getSimpleName();
    }
}
