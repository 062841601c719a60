package com.daimajia.swipe.implments;

import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps per-position open state for a swipe adapter. In Multiple mode the positions live in
 * mOpenPositions; in any other mode only the single index mOpenPosition is kept, with -1 meaning none.
 */
public abstract class SwipeItemMangerImpl implements com.daimajia.swipe.interfaces.SwipeItemMangerInterface {
    private com.daimajia.swipe.util.Attributes.Mode mode = com.daimajia.swipe.util.Attributes.Mode.Single;

    protected int mOpenPosition = -1;
    protected Set<Integer> mOpenPositions = new HashSet<>();
    protected Set<SwipeLayout> mShownLayouts = new HashSet<>();

    protected BaseAdapter mBaseAdapter;
    protected RecyclerView.Adapter mRecyclerAdapter;

    public SwipeItemMangerImpl(RecyclerView.Adapter adapter) {
        if (adapter == null)
            throw new IllegalArgumentException("Adapter can not be null");

        // Only adapters that also implement SwipeItemMangerInterface are accepted, so the helper can
        // work against the adapter it serves.
        if (!(adapter instanceof com.daimajia.swipe.interfaces.SwipeItemMangerInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        this.mRecyclerAdapter = adapter;
    }

    /**
     * Calls close() on every tracked layout except skip. Passing null reaches all of them.
     */
    public void closeAllExcept(SwipeLayout skip) {
        for (SwipeLayout layout : mShownLayouts) {
            if (layout != skip) {
                layout.close();
            }
        }
    }

    /**
     * Only the state of the current mode is reset; the other mode's state is left as is.
     */
    public void closeAllItems() {
        if (mode == com.daimajia.swipe.util.Attributes.Mode.Multiple) {
            mOpenPositions.clear();
        } else {
            mOpenPosition = -1;
        }

        for (SwipeLayout layout : mShownLayouts) {
            layout.close();
        }
    }

    /**
     * mBaseAdapter takes precedence over mRecyclerAdapter when both are set. Returns -1 when
     * neither is set.
     */
    public int getSwipeLayoutId(int position) {
        Object provider = mBaseAdapter != null ? mBaseAdapter : mRecyclerAdapter;

        if (provider == null) return -1;

        return ((com.daimajia.swipe.interfaces.SwipeAdapterInterface) provider).getSwipeLayoutResourceId(position);
    }

    /**
     * Position -1 is never stored in mOpenPositions. In Single mode, -1 matches mOpenPosition
     * whenever nothing is recorded.
     */
    public boolean isOpen(int position) {
        return mode == com.daimajia.swipe.util.Attributes.Mode.Multiple ? mOpenPositions.contains(position) : mOpenPosition == position;
    }

    /**
     * Also clears mShownLayouts, so layouts bound before the switch are no longer reached by
     * closeAllExcept() or closeAllItems().
     */
    public void setMode(com.daimajia.swipe.util.Attributes.Mode mode) {
        this.mode = mode;
        mOpenPositions.clear();
        mShownLayouts.clear();
        mOpenPosition = -1;
    }

    // Listeners attached to a bound swipe layout, stored as its view tag
    class ValueBox {

        SwipeMemory swipeMemory;
        OnLayoutListener onLayoutListener;
        int position;

        ValueBox(int position, SwipeMemory swipeMemory, OnLayoutListener onLayoutListener) {
            this.swipeMemory = swipeMemory;
            this.onLayoutListener = onLayoutListener;
        }
    }

    /**
     * Listener shared by one SwipeLayout across rebinds; setPosition() moves it to the layout's
     * current position.
     */
    class SwipeMemory extends com.daimajia.swipe.SimpleSwipeListener {

        private int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // Single mode allows one open row, so every other tracked layout gets close().
            if (SwipeItemMangerImpl.this.mode == com.daimajia.swipe.util.Attributes.Mode.Single) {
                SwipeItemMangerImpl.this.closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (SwipeItemMangerImpl.this.mode == com.daimajia.swipe.util.Attributes.Mode.Multiple) {
                SwipeItemMangerImpl.this.mOpenPositions.add(position);
            } else {
                SwipeItemMangerImpl.this.closeAllExcept(layout);
                SwipeItemMangerImpl.this.mOpenPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (SwipeItemMangerImpl.this.mode == com.daimajia.swipe.util.Attributes.Mode.Multiple) {
                SwipeItemMangerImpl.this.mOpenPositions.remove(position);
            } else {
                SwipeItemMangerImpl.this.mOpenPosition = -1;
            }
        }

        /**
         * Rebinding reuses this listener, so its position must follow the new adapter position.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }

    class OnLayoutListener implements SwipeLayout.OnLayout {

        private int position;

        OnLayoutListener(int position) {
            this.position = position;
        }

        /**
         * Applies the recorded state for this position, not whatever the reused view showed for its
         * previous position.
         */
        @Override
        public void onLayout(SwipeLayout layout) {
            if (SwipeItemMangerImpl.this.isOpen(position)) {
                layout.open(false, false);
            } else {
                layout.close(false, false);
            }
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

}
