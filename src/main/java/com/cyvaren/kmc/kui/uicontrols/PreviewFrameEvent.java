package com.cyvaren.kmc.kui.uicontrols;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk._internal.impl.event.PreviewImageReadyBusEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.RealtimeVideoEvent;

import java.util.EventObject;

/**
 * Event carrying one camera preview frame: NV21 data of the given width and height, and the
 * clockwise rotation in degrees that turns the frame upright on the display. The landscape bitmap
 * is the frame turned by getRotationLandscape (0 for a frame that is already landscape, else 90)
 * so that it is wider than high.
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

    public int getRotationLandscape() {
        return width >= height ? 0 : 90;
    }

    /** The frame as a landscape bitmap, or null when the data is too short for the frame. */
    public Bitmap getBitmapLandscape() {
        return new PreviewImageReadyBusEvent(data, width, height, getRotationLandscape()).getBitmap(false);
    }
}
