package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * Asks the camera to cancel the focusing round in progress.
 */
public final class FocusCancelEvent {
    public final boolean cancel;

    public FocusCancelEvent(boolean cancel) {
        this.cancel = cancel;
    }
}
