package com.cyvaren.mobile.sdk._internal.camera;

/**
 * Callback of the capture and focus machinery; a subclass overrides the calls it waits for, the
 * others do nothing.
 */
public abstract class CaptureCallback {

    /**
     * Called when a capture may go ahead.
     *
     * @param canForce whether the capture may be forced.
     */
    public void onResult(boolean canForce) {
    }

    /** Called with the outcome of a focusing round. */
    public void onFocusResult(boolean success) {
    }
}
