/*
 * Adds dividers between the items of a RecyclerView that uses a LinearLayoutManager, in either
 * orientation. getItemOffsets reserves a gap the size of the drawable before every item except the
 * first, and onDrawOver paints the drawable into those gaps over the item content. Both methods
 * throw IllegalStateException for any other layout manager and do nothing when the divider is
 * null.
 */
package com.selronix.docucite.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    /**
     * Reads the orientation on each call rather than caching it, so a later change to the layout
     * manager is picked up.
     */
    private int getLayoutOrientation(RecyclerView parent) {
        int orientation;

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager lManager = (LinearLayoutManager) parent.getLayoutManager();
            orientation = lManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager."
            );
        }

        return orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) {
            return;
        }

        // Adapter position 0 gets no gap, and neither does a view whose position is NO_POSITION
        // (-1), since both are below 1.
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }

        // Vertical lists get the gap above each item, sized by the intrinsic height; horizontal
        // lists get it to the left, sized by the intrinsic width.
        if (getLayoutOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            super.onDrawOver(c, parent, state);
            return;
        }

        // Initialization needed to avoid compiler error
        int left = 0, right = 0, top = 0, bottom = 0, size;
        int orientation = getLayoutOrientation(parent);
        int childCount = parent.getChildCount();

        if (orientation == LinearLayoutManager.VERTICAL) {
            size = divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else { //horizontal
            size = divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        // Starting at child index 1 skips the first visible view: with 4 visible children,
        // dividers go before children 1, 2 and 3. Only the bounds along the list's axis change per
        // child; the cross-axis bounds were fixed above.
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider begins at the child's top edge less its top margin and extends size
                // pixels.
                top = child.getTop() - params.topMargin;
                bottom = top + size;
            } else { //horizontal
                left = child.getLeft() - params.leftMargin;
                right = left + size;
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
