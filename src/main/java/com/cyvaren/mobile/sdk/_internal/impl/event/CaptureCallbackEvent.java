/*
 * Carries an optional CaptureCallback; the no-argument constructor leaves it null, so receivers
 * must check before use, and toString omits the callback.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;

public final class CaptureCallbackEvent {

    public final CaptureCallback camera;

    public CaptureCallbackEvent()
    {
        camera = null;
    }

    public CaptureCallbackEvent(CaptureCallback cam)
    {
        camera = cam;
    }

    public String toString()
    {
        return CaptureCallbackEvent.class.getSimpleName();
    }
}
