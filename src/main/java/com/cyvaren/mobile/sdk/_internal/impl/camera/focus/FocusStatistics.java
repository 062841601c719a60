/*
 * Counts the focusing rounds of a camera session and those that succeeded (CaptureResumedEvent on
 * the bus), and logs both when the session shuts down.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.ShutdownEvent;
import com.squareup.otto.Subscribe;

public class FocusStatistics {
    private final IBus bus;
    private int rounds;
    private int focused;

    public FocusStatistics(IBus bus) {
        this.bus = bus;
        bus.register(this);
    }

    @Subscribe
    public void onFocusResult(CaptureResumedEvent event) {
        rounds++;
        if (event.focused) {
            focused++;
        }
    }

    @Subscribe
    public void onShutdown(ShutdownEvent event) {
        Logger.logDebug("FocusStatistics", "focusing rounds: " + rounds + ", in focus: " + focused);
        bus.unregister(this);
    }
}
