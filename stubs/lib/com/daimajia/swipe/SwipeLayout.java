/*
 * Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout), a library that no registry
 * serves. Written from its callers in this tree, with only the members they use: a FrameLayout
 * whose top child (the surface) slides aside on a horizontal drag, or on open()/close() calls, to
 * show the bottom child (the actions) registered with addDrag() or by its layout_gravity.
 */
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Swipes here go only sideways and settle through a 200 ms ValueAnimator; the library also swipes
 * up and down and moves its views with ViewDragHelper.
 */
public class SwipeLayout extends FrameLayout {

    private static final long ANIMATION_DURATION_MS = 200;

    /**
     * The side the bottom view is pulled out from: Right opens with a drag to the left.
     */
    public enum DragEdge {
        /**
         * Only Left and Right: the library's Top and Bottom edges are absent.
         */
        Left, Right
    }

    /**
     * LayDown keeps the bottom view fixed under the surface; PullOut moves it along beside the
     * surface.
     */
    public enum ShowMode {
        LayDown, PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private enum Status {
        Close, Middle, Open
    }

    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private DragEdge currentDragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnLayout> onLayoutListeners = new ArrayList<>();

    // Horizontal shift of the surface from where FrameLayout places it: 0 is closed
    private int offset;
    // Where the surface settles when no drag or animation is running
    private boolean settledOpen;
    private int surfaceBaseLeft;
    // Moves since the last settled state, so start events go out once per swipe
    private int eventCounter;

    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Makes child the bottom view for edge, and edge the one that drags open. A view nested deeper
     * stands for the direct child that holds it; a null view is ignored.
     */
    public void addDrag(DragEdge edge, View child) {
        View bottom = directChildHolding(child);
        if (bottom == null) {
            return;
        }
        dragEdges.put(edge, bottom);
        // Only the edge added last opens; the library keeps every added edge usable and picks one
        // by the direction of the drag.
        currentDragEdge = edge;
        requestLayout();
    }

    /**
     * A child laid out to the left or right (its layout_gravity) is the bottom view of that edge,
     * as if given to addDrag.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            addDrag(gravity == Gravity.LEFT ? DragEdge.Left : DragEdge.Right, child);
        }
    }

    public void open(boolean smooth, boolean notify) {
        settledOpen = true;
        moveTo(openOffset(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        settledOpen = false;
        moveTo(0, smooth, notify);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (surface != null) {
            surfaceBaseLeft = surface.getLeft();
        }
        if (!dragging && !isAnimating()) {
            offset = settledOpen ? openOffset() : 0;
        }
        layoutAtOffset();
        for (OnLayout listener : new ArrayList<>(onLayoutListeners)) {
            listener.onLayout(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && movesSurface(ev)) {
                    beginDrag(ev);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTracking();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || getBottomView() == null) {
            return super.onTouchEvent(ev);
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!movesSurface(ev)) {
                        return true;
                    }
                    beginDrag(ev);
                }
                setOffset(clampOffset(downOffset + (int) (ev.getX() - downX)), true);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                } else {
                    performClick();
                }
                endTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                endTracking();
                return true;
            default:
                return true;
        }
    }

    private View getSurfaceView() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    private View getBottomView() {
        View bottom = dragEdges.get(currentDragEdge);
        return bottom != null && bottom.getParent() == this ? bottom : null;
    }

    private View directChildHolding(View view) {
        View current = view;
        while (current != null) {
            ViewParent parent = current.getParent();
            if (parent == this) {
                return current;
            }
            current = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private int openOffset() {
        View bottom = getBottomView();
        int distance = bottom == null ? 0 : bottom.getMeasuredWidth();
        return currentDragEdge == DragEdge.Right ? -distance : distance;
    }

    private int clampOffset(int value) {
        int open = openOffset();
        return Math.max(Math.min(open, 0), Math.min(Math.max(open, 0), value));
    }

    private Status getStatus() {
        if (offset == 0) {
            return Status.Close;
        }
        return offset == openOffset() ? Status.Open : Status.Middle;
    }

    private void moveTo(int target, boolean smooth, boolean notify) {
        cancelAnimation();
        if (smooth && getWidth() > 0 && target != offset) {
            final boolean notifyMoves = notify;
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Integer) animation.getAnimatedValue(), notifyMoves);
                }
            });
            animator.start();
        } else {
            setOffset(target, notify);
        }
    }

    private void setOffset(int value, boolean notify) {
        int previous = offset;
        offset = value;
        layoutAtOffset();
        if (notify) {
            dispatchSwipeEvent(previous);
        } else if (getStatus() != Status.Middle) {
            eventCounter = 0;
        }
        invalidate();
    }

    // Places the surface at its shifted position and the bottom view beside or under it
    private void layoutAtOffset() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int surfaceLeft = surfaceBaseLeft + offset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(),
                surface.getBottom());
        View bottom = getBottomView();
        if (bottom == null || bottom == surface) {
            return;
        }
        int width = bottom.getMeasuredWidth();
        int left;
        if (currentDragEdge == DragEdge.Right) {
            left = showMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - width;
        } else {
            left = showMode == ShowMode.PullOut ? surface.getLeft() - width : getPaddingLeft();
        }
        bottom.layout(left, bottom.getTop(), left + width, bottom.getBottom());
    }

    private void dispatchSwipeEvent(int previous) {
        if (offset == previous) {
            return;
        }
        boolean opening = Math.abs(offset) > Math.abs(previous);
        Status status = getStatus();
        eventCounter++;
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        for (SwipeListener listener : listeners) {
            if (eventCounter == 1) {
                if (opening) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
            listener.onUpdate(this, offset, 0);
        }
        if (status == Status.Close) {
            eventCounter = 0;
            for (SwipeListener listener : listeners) {
                listener.onClose(this);
            }
        } else if (status == Status.Open) {
            eventCounter = 0;
            for (SwipeListener listener : listeners) {
                listener.onOpen(this);
            }
        }
    }

    private void startTracking(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    // True once the finger has moved mostly sideways past the slop, in a direction the surface can go
    private boolean movesSurface(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        return clampOffset(downOffset + (int) dx) != downOffset;
    }

    private void beginDrag(MotionEvent ev) {
        dragging = true;
        cancelAnimation();
        downX = ev.getX();
        downOffset = offset;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    // Settles the surface after a drag: a fling decides by its direction, otherwise the half way mark
    private void release() {
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            listener.onHandRelease(this, xvel, yvel);
        }
        int open = openOffset();
        boolean toOpen;
        if (Math.abs(xvel) > minFlingVelocity) {
            toOpen = currentDragEdge == DragEdge.Right ? xvel < 0 : xvel > 0;
        } else {
            // The half-way mark decides from either side; the library uses separate opening and
            // closing fractions that can be set.
            toOpen = Math.abs(offset) * 2 > Math.abs(open);
        }
        if (toOpen) {
            open(true, true);
        } else {
            close(true, true);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void endTracking() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
