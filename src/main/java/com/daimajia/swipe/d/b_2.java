package com.daimajia.swipe.d;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

public class b_2 extends a_2 {
    public b_2(RecyclerView.Adapter adapterView) {
        super(adapterView);
    }

    /**
     * The first bind attaches both listeners and tags the layout under key resId. Later binds
     * reuse that tag and only update positions, so listeners are never added twice to one layout.
     */
    public void g(View target, int position) {
        int resId = d(position);
        a_2.a_3 l = new a_2.a_3(position);

        SwipeLayout swipeLayout = target.findViewById(resId);

        // d() returns -1 when no adapter is set, which also lands here.
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }

        if (swipeLayout.getTag(resId) == null) {
            a_2.b_2 listener = new a_2.b_2(position);
            swipeLayout.n(listener);
            swipeLayout.m(l);
            swipeLayout.setTag(resId, new a_2.c_2(position, listener, l));
            d.add(swipeLayout);
        } else {
            a_2.c_2 tag = (a_2.c_2) swipeLayout.getTag(resId);
            tag.b.g(position);
            tag.a.b(position);
            tag.c = position;
        }
    }
}
