package com.selronix.docucite.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel that slides in over a screen. Callers show it, start the slide animation on it and bring it
 * to the front; it stacks its children vertically.
 */
public class SlidingPanelLayout extends LinearLayout {

    public SlidingPanelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SlidingPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SlidingPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
