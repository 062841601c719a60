package com.selronix.docucite.utils;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Listens to a GestureDetector fed by handleTouch and reports swipes and double taps to the
 * callback; in mode 2 it also rewrites the actions of the events it is given.
 */
public class SwipeGestureHandler extends GestureDetector.SimpleOnGestureListener {
    // Action set on a confirmed single tap that is dispatched to the activity again
    private static final int ACTION_FAKE = -13;

    private final Activity activity;
    private final SwipeCallback callback;
    private final GestureDetector gestureDetector;
    /**
     * Pixel and pixel-per-second thresholds for onFling; a fling counts only when travel on one
     * axis exceeds minDistance and travel on both axes stays within maxOffset.
     */
    private int minDistance = 100;
    private int maxOffset = 350;
    private int minVelocity = 100;
    /**
     * 1 cancels every event passed in, 2 rewrites events around taps and gestures, and any other
     * value leaves them unchanged.
     */
    private int mode = 2;
    private boolean enabled = true;
    /**
     * Set by onSingleTapUp and cleared by handleTouch once the following event has been turned
     * into a DOWN.
     */
    private boolean tapped = false;

    public interface SwipeCallback {
        void onSwipe(int direction);

        void onDoubleTapped();
    }


    public SwipeGestureHandler(AppCompatActivity activity, SwipeCallback callback) {
        gestureDetector = new GestureDetector(activity, this);
        this.activity = activity;
        this.callback = callback;
    }

    public void handleTouch(MotionEvent e) {
        if (!enabled)
            return;
        // The detector must see the event before its action is rewritten below, or it would track
        // a cancelled stream.
        boolean result = gestureDetector.onTouchEvent(e);
        switch (mode) {
            /*
             * Cancel every event.
             */
            case 1:
                e.setAction(MotionEvent.ACTION_CANCEL);
                return;
            /*
             * Turn the re-dispatched tap into an UP event and cancel detected gestures.
             */
            case 2:
                // The tap re-dispatched from onSingleTapConfirmed comes back through here and is
                // let through as an UP.
                if (e.getAction() == ACTION_FAKE) {
                    e.setAction(MotionEvent.ACTION_UP);
                } else if (result) {
                    e.setAction(MotionEvent.ACTION_CANCEL);
                } else if (tapped) {
                    // After a tap-up, the next event not claimed by the detector is replayed as a
                    // DOWN so the view sees a press before the re-dispatched UP.
                    e.setAction(MotionEvent.ACTION_DOWN);
                    tapped = false;
                }
                return;
        }

    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Fire callback event
        callback.onDoubleTapped();

        // Don't handle the event again
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Don't handle the event again
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1,
                           MotionEvent event2, float velocityX, float velocityY) {
        // Let's see if it's a wrong way fling.
        if (Math.abs(event1.getX() - event2.getX()) > maxOffset
                || Math.abs(event1.getY() - event2.getY()) > maxOffset) {
            // It's a wrong way fling. We should ignore the event.
            return false;
        }

        boolean gestureFired = true;

        float absX = Math.abs(velocityX);
        float absY = Math.abs(velocityY);

        // Horizontal is tested first, so a fling that passes both axis tests reports 3 or 4, never
        // 1 or 2.
        if (absX > minVelocity && Math.abs(event1.getX() - event2.getX()) > minDistance) {
            // Right to left gives 3 and left to right gives 4; below, upward gives 1 and downward
            // gives 2.
            if (event1.getX() > event2.getX()) {
                // Fire callback event
                callback.onSwipe(3);
            } else {
                // Fire callback event
                callback.onSwipe(4);
            }
        } else if (absY > minVelocity && Math.abs(event1.getY() - event2.getY()) > minDistance) {
            if (event1.getY() > event2.getY()) {
                // Fire callback event
                callback.onSwipe(1);
            } else {
                // Fire callback event
                callback.onSwipe(2);
            }
        } else {
            gestureFired = false;
        }

        return gestureFired;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (mode == 2) {
            // The event is marked with ACTION_FAKE before it goes back to the activity, so
            // handleTouch turns it into an UP instead of acting on it as a new event.
            e.setAction(ACTION_FAKE);
            activity.dispatchTouchEvent(e);
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Track the event
        tapped = true;

        // After hooking the event, we should return false, so that Android
        // can handle UI events normally (i.e. responding to clicks or
        // showing tap downs).
        return false;
    }

}
