/*
 * Pairs a flag saying whether a surface is present with the SurfaceView concerned; the constructor
 * checks neither against the other.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.view.SurfaceView;

import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public final class SurfaceChangedEvent {

    public final boolean hasSurface;
    public final SurfaceView view;

    public SurfaceChangedEvent(boolean hasSurface, SurfaceView view)
    {
        this.hasSurface = hasSurface;
        this.view = view;
    }
}
