package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class SwipeItemRecyclerMangerImpl extends SwipeItemMangerImpl {
    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapterView) {
        super(adapterView);
    }

    /**
     * The first bind attaches both listeners and tags the layout under key resId. Later binds
     * reuse that tag and only update positions, so listeners are never added twice to one layout.
     */
    public void bind(View target, int position) {
        int resId = d(position);
        SwipeItemMangerImpl.a_3 l = new SwipeItemMangerImpl.a_3(position);

        SwipeLayout swipeLayout = target.findViewById(resId);

        // d() returns -1 when no adapter is set, which also lands here.
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        if (swipeLayout.getTag(resId) == null) {
            SwipeItemMangerImpl.b_2 listener = new SwipeItemMangerImpl.b_2(position);
            swipeLayout.addSwipeListener(listener);
            swipeLayout.addOnLayoutListener(l);
            swipeLayout.setTag(resId, new SwipeItemMangerImpl.c_2(position, listener, l));
            d.add(swipeLayout);
        } else {
            SwipeItemMangerImpl.c_2 tag = (SwipeItemMangerImpl.c_2) swipeLayout.getTag(resId);
            tag.b.g(position);
            tag.a.b(position);
            tag.c = position;
        }
    }
}
