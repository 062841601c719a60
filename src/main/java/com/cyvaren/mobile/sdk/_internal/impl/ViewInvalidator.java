/*
 * Repeatedly invalidates a view on the main thread at a fixed interval while holding the view only
 * weakly. The loop ends when stop() is called or the view has been collected.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.cyvaren.mobile.sdk._internal.view.ViewModel;

import java.lang.ref.WeakReference;

public class ViewInvalidator implements ViewModel {

    private final Handler handler;
    private final Runnable invalidateRunnable;
    private WeakReference<View> viewRef;
    private long intervalMillis;

    public ViewInvalidator() {
        this.handler = new Handler(Looper.getMainLooper());
        this.invalidateRunnable = new Runnable() {
            @Override
            public void run() {
                final View view = viewRef.get();
                if (view == null) {
                    stop();
                } else {
                    view.invalidate();
                    // Each run reschedules itself, so calling start() twice runs two loops; stop()
                    // removes both because they share one runnable.
                    handler.postDelayed(invalidateRunnable, intervalMillis);
                }
            }
        };
    }

    @Override
    public void start(final View view, final long intervalMillis) {
        if (view == null) {
            throw new NullPointerException();
        }
        this.viewRef = new WeakReference<View>(view);
        this.intervalMillis = intervalMillis;
        this.handler.postDelayed(invalidateRunnable, intervalMillis);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(invalidateRunnable);
    }
}
