package com.daimajia.swipe.implments;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps per-position open state for a swipe adapter. In Multiple mode the positions live in set c;
 * in any other mode only the single index b is kept, with -1 meaning none.
 */
public abstract class SwipeItemMangerImpl implements com.daimajia.swipe.interfaces.SwipeItemMangerInterface {
    private com.daimajia.swipe.util.Attributes.Mode a = com.daimajia.swipe.util.Attributes.Mode.Single;

    protected int b = -1;
    protected Set<Integer> c = new HashSet<>();
    protected Set<SwipeLayout> d = new HashSet<>();

    protected BaseAdapter e;
    protected RecyclerView.Adapter f;

    public SwipeItemMangerImpl(RecyclerView.Adapter adapter) {
        if (adapter == null)
            throw new IllegalArgumentException("Adapter can not be null");

        // Only adapters that also implement SwipeItemMangerInterface are accepted, so the helper can
        // work against the adapter it serves.
        if (!(adapter instanceof com.daimajia.swipe.interfaces.SwipeItemMangerInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        this.f = adapter;
    }

    /**
     * Calls close() on every tracked layout except skip. Passing null reaches all of them.
     */
    public void closeAllExcept(SwipeLayout skip) {
        for (SwipeLayout layout : d) {
            if (layout != skip) {
                layout.close();
            }
        }
    }

    /**
     * Only the state of the current mode is reset; the other mode's state is left as is.
     */
    public void c() {
        if (a == com.daimajia.swipe.util.Attributes.Mode.Multiple) {
            c.clear();
        } else {
            b = -1;
        }

        for (SwipeLayout layout : d) {
            layout.close();
        }
    }

    /**
     * e takes precedence over f when both are set. Returns -1 when neither is set.
     */
    public int d(int position) {
        Object provider = e != null ? e : f;

        if (provider == null) return -1;

        return ((com.daimajia.swipe.interfaces.SwipeAdapterInterface) provider).getSwipeLayoutResourceId(position);
    }

    /**
     * Position -1 is never stored in set c. In Single mode, -1 matches b whenever nothing is
     * recorded.
     */
    public boolean e(int position) {
        return a == com.daimajia.swipe.util.Attributes.Mode.Multiple ? c.contains(position) : b == position;
    }

    /**
     * Also clears d, so layouts bound before the switch are no longer reached by closeAllExcept()
     * or c().
     */
    public void setMode(com.daimajia.swipe.util.Attributes.Mode mode) {
        this.a = mode;
        c.clear();
        d.clear();
        b = -1;
    }

    // Listeners attached to a bound swipe layout, stored as its view tag
    class c_2 {

        b_2 b;
        a_3 a;
        int c;

        c_2(int position, b_2 listener, a_3 layoutListener) {
            this.b = listener;
            this.a = layoutListener;
        }
    }

    /**
     * Listener shared by one SwipeLayout across rebinds; g() moves it to the layout's current
     * position.
     */
    class b_2 extends com.daimajia.swipe.SimpleSwipeListener {

        private int a;

        b_2(int position) {
            this.a = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // Single mode allows one open row, so every other tracked layout gets close().
            if (SwipeItemMangerImpl.this.a == com.daimajia.swipe.util.Attributes.Mode.Single) {
                SwipeItemMangerImpl.this.closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (SwipeItemMangerImpl.this.a == com.daimajia.swipe.util.Attributes.Mode.Multiple) {
                SwipeItemMangerImpl.this.c.add(a);
            } else {
                SwipeItemMangerImpl.this.closeAllExcept(layout);
                SwipeItemMangerImpl.this.b = a;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (SwipeItemMangerImpl.this.a == com.daimajia.swipe.util.Attributes.Mode.Multiple) {
                SwipeItemMangerImpl.this.c.remove(a);
            } else {
                SwipeItemMangerImpl.this.b = -1;
            }
        }

        /**
         * Rebinding reuses this listener, so its position must follow the new adapter position.
         */
        public void g(int position) {
            this.a = position;
        }
    }

    class a_3 implements SwipeLayout.OnLayout {

        private int a;

        a_3(int position) {
            this.a = position;
        }

        /**
         * Applies the recorded state for position a, not whatever the reused view showed for its
         * previous position.
         */
        @Override
        public void onLayout(SwipeLayout layout) {
            if (SwipeItemMangerImpl.this.e(a)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }

        public void b(int position) {
            this.a = position;
        }
    }

}
