/*
 * Carries the new focus point as an Android Point, held by reference.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.graphics.Point;

public final class FocusPointChangedEvent {

    public final Point point;

    public FocusPointChangedEvent(Point point)
    {
        this.point = point;
    }
}
