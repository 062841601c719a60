/*
 * Bundles a list of focus rectangles with a width and height for the event bus; the list is kept
 * by reference, not copied.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.graphics.Rect;

import com.cyvaren.mobile.sdk._internal.Keep;

import java.util.List;

@Keep
public final class SetFocusAreasRequestBusEvent {

    public final List<Rect> areas;
    public final int width;
    public final int height;

    public SetFocusAreasRequestBusEvent(List<Rect> areas, int width, int height)
    {
        this.areas  = areas;
        this.width  = width;
        this.height = height;
    }
}
