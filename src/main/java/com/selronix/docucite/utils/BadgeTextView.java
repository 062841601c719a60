/*
 * Builds a small rounded count badge that starts hidden. It attaches itself to a target view by
 * putting a new FrameLayout in the target's place in its parent. The target fills that frame, and
 * the badge sits at its top-end corner. The background drawable is kept in a field so the
 * highlight colour can be changed later without building a new one.
 */
package com.selronix.docucite.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge drawn over the top-right corner of a target view. The target is moved into
 * a frame that also holds the badge; show and hide switch the badge on and off.
 */
public class BadgeTextView extends TextView {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#E53935");
    private static final int NORMAL_COLOR = Color.parseColor("#616161");

    private final GradientDrawable background = new GradientDrawable();

    public BadgeTextView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // All sizes are given in dp and converted to pixels. At a density of 2.0, the 4 dp padding
        // becomes 8 px.
        int padding = dip(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip(18));
        setMinHeight(dip(18));
        // A radius of 9 dp is half of the 18 dp minimum height, so a one-digit badge draws as a
        // circle.
        background.setCornerRadius(dip(9));
        background.setColor(HIGHLIGHT_COLOR);
        setBackground(background);
        setVisibility(View.GONE);
        // With a null target the badge is not placed anywhere, and the caller has to add it to a
        // layout.
        if (target != null) {
            attachTo(target);
        }
    }

    private void attachTo(View target) {
        ViewParent parent = target.getParent();
        // A target that has no ViewGroup parent is left alone, and the badge stays unattached.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // The target's index and layout params are read before it is removed. This lets the frame
        // take over the target's exact slot and size rules in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // Clipping is turned off so that children drawing past the frame's bounds are not cut off.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        group.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    /**
     * A highlighted badge uses the accent colour, otherwise a neutral one.
     */
    public void setHighlighted(boolean highlighted) {
        background.setColor(highlighted ? HIGHLIGHT_COLOR : NORMAL_COLOR);
        // Redraws the badge so the new background colour appears immediately.
        invalidate();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * The cast truncates the pixel value, so 4.5 px becomes 4.
     */
    private int dip(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
