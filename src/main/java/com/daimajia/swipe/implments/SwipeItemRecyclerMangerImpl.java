/*
 * Binds swipe state to recycled RecyclerView rows. The first bind of a view's SwipeLayout attaches
 * a SwipeMemory and an OnLayoutListener and keeps them in a tag keyed by the layout's resource id.
 * Later binds of the same reused view only move those listeners to the new position.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {
    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void bind(View target, int position) {
        int resId = getSwipeLayoutId(position);
        SwipeItemMangerImpl.OnLayoutListener onLayoutListener = new SwipeItemMangerImpl.OnLayoutListener(position);

        SwipeLayout swipeLayout = target.findViewById(resId);

        // getSwipeLayoutId() returns -1 when no adapter is set, which also lands here.
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        // No tag means this view was never bound, so listeners are added once per view and the
        // layout joins mShownLayouts.
        if (swipeLayout.getTag(resId) == null) {
            SwipeItemMangerImpl.SwipeMemory swipeMemory = new SwipeItemMangerImpl.SwipeMemory(position);
            swipeLayout.addSwipeListener(swipeMemory);
            swipeLayout.addOnLayoutListener(onLayoutListener);
            swipeLayout.setTag(resId, new SwipeItemMangerImpl.ValueBox(position, swipeMemory, onLayoutListener));
            mShownLayouts.add(swipeLayout);
        } else {
            // The same listeners now answer for the new position, so open state follows the
            // position, not the reused view.
            SwipeItemMangerImpl.ValueBox valueBox = (SwipeItemMangerImpl.ValueBox) swipeLayout.getTag(resId);
            valueBox.swipeMemory.setPosition(position);
            valueBox.onLayoutListener.setPosition(position);
            valueBox.position = position;
        }
    }
}
