package com.selronix.docucite.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal cover flow over an adapter's pages: one page is centred and selected, and a fling or
 * setSelection scrolls the others into the centre.
 */
public class CoverFlow extends Gallery {

    public CoverFlow(Context context) {
        super(context);
    }

    public CoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoverFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
