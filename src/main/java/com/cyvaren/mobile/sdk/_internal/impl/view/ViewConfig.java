/*
 * The region of the capture screen in which messages are placed, in view pixels; empty until set,
 * which stands for the whole screen.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.graphics.Rect;

import com.cyvaren.mobile.sdk._internal.view.ViewHandle;

public class ViewConfig implements ViewHandle {
    private final Rect bounds = new Rect();

    @Override
    public void setBounds(Rect bounds) {
        if (bounds == null) {
            this.bounds.setEmpty();
        } else {
            this.bounds.set(bounds);
        }
    }

    @Override
    public Rect getBounds() {
        return new Rect(bounds);
    }
}
