/*
 * Follows the display's rotation while a capture session runs and posts each change on the bus
 * (RotationChangedEvent: NATURAL, LEFT for a quarter turn, UPSIDEDOWN, RIGHT for three quarters);
 * a ShutdownEvent stops it.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.impl.event.DisplayRotation;
import com.cyvaren.mobile.sdk._internal.impl.event.RotationChangedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ShutdownEvent;
import com.squareup.otto.Subscribe;

public class WindowMonitor {
    private final WindowManager windowManager;
    /**
     * The bus carries both the rotation events this class posts and the ShutdownEvent that stops
     * it.
     */
    private final IBus bus;
    private final OrientationEventListener listener;
    /**
     * Starts as UNSPECIFIED, which check never produces, so the constructor's first check always
     * posts the current rotation.
     */
    private DisplayRotation rotation = DisplayRotation.UNSPECIFIED;

    public WindowMonitor(Context context, WindowManager windowManager, IBus bus) {
        this.windowManager = windowManager;
        this.bus = bus;
        // The sensor's angle is ignored: every callback re-reads the display's rotation, and check
        // posts only when that rotation differs.
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                check();
            }
        };
        bus.register(this);
        check();
        // Without an orientation sensor the listener stays off, so only the rotation at
        // construction is posted.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    private void check() {
        final DisplayRotation now;
        // ROTATION_0 and any value not listed map to NATURAL; for example, ROTATION_270 gives
        // RIGHT.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                now = DisplayRotation.LEFT;
                break;
            case Surface.ROTATION_180:
                now = DisplayRotation.UPSIDEDOWN;
                break;
            case Surface.ROTATION_270:
                now = DisplayRotation.RIGHT;
                break;
            default:
                now = DisplayRotation.NATURAL;
        }
        if (now != rotation) {
            rotation = now;
            bus.post(new RotationChangedEvent(now));
        }
    }

    @Subscribe
    public void onShutdown(ShutdownEvent event) {
        // Disabling first stops the sensor callbacks, so check no longer runs; unregistering then
        // ends further ShutdownEvent deliveries.
        listener.disable();
        bus.unregister(this);
    }
}
