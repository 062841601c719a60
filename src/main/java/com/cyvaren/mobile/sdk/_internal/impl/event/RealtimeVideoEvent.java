package com.cyvaren.mobile.sdk._internal.impl.event;

/**
 * A preview frame passed on to the preview callback listeners: NV21 data, its size, and the
 * clockwise rotation that turns it upright on the display.
 */
public final class RealtimeVideoEvent {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;

    public RealtimeVideoEvent(PreviewImageReadyBusEvent frame) {
        this.data = frame.data;
        this.width = frame.width;
        this.height = frame.height;
        this.rotation = frame.rotation;
    }
}
