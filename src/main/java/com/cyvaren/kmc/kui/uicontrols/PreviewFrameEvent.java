package com.cyvaren.kmc.kui.uicontrols;

import com.cyvaren.mobile.sdk._internal.impl.event.RealtimeVideoEvent;

import java.util.EventObject;

/**
 * Event carrying one camera preview frame: NV21 data of the given width and height, and the
 * clockwise rotation in degrees that turns the frame upright on the display.
 */
public class PreviewFrameEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;

    public PreviewFrameEvent(Object source, RealtimeVideoEvent frame) {
        super(source);
        this.data = frame.data;
        this.width = frame.width;
        this.height = frame.height;
        this.rotation = frame.rotation;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }
}
