/*
 * Draws a drawable divider under each visible row of a RecyclerView except the last, spanning the
 * list's width inside its padding.
 */
package com.selronix.docucite.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BottomDividerDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public BottomDividerDecoration(Drawable drawable) {
        this.divider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int count = parent.getChildCount();
        // The bound count-2 skips the last visible child: with 3 children, dividers go under
        // children 0 and 1, and with 0 or 1 child none are drawn.
        for (int i=0; i<=count-2; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height; no item offsets reserve this space.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
