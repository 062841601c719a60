/*
 * One camera preview frame on the bus: NV21 data of width x height pixels and the clockwise
 * rotation in degrees that turns it upright on the display. getBitmap converts it, upright, to an
 * ARGB bitmap once and keeps that.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk._internal.impl.DeviceOrientation;

public final class PreviewImageReadyBusEvent {

    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    /** The device's orientation when the frame was taken, or null when unknown. */
    public DeviceOrientation state;

    private Bitmap bitmap;

    public PreviewImageReadyBusEvent(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = ((rotation % 360) + 360) % 360;
    }

    /**
     * @param copy true for a bitmap of the caller's own, false for the one this event keeps.
     * @return the frame as an upright bitmap, or null when the data is too short for the frame.
     */
    public synchronized Bitmap getBitmap(boolean copy) {
        if (bitmap == null) {
            bitmap = convert();
            if (bitmap == null) {
                return null;
            }
        }
        return copy ? bitmap.copy(Bitmap.Config.ARGB_8888, false) : bitmap;
    }

    private Bitmap convert() {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 3 / 2) {
            return null;
        }
        final boolean quarter = rotation == 90 || rotation == 270;
        final int outWidth = quarter ? height : width;
        final int outHeight = quarter ? width : height;
        final int[] out = new int[outWidth * outHeight];
        final int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int luma = Math.max(0, (data[y * width + x] & 0xFF) - 16);
                final int uv = frameSize + (y >> 1) * width + (x & ~1);
                final int v = (data[uv] & 0xFF) - 128;
                final int u = (data[uv + 1] & 0xFF) - 128;
                final int y1192 = 1192 * luma;
                final int r = clamp((y1192 + 1634 * v) >> 10);
                final int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                final int b = clamp((y1192 + 2066 * u) >> 10);
                final int ox;
                final int oy;
                switch (rotation) {
                    case 90:
                        ox = height - 1 - y;
                        oy = x;
                        break;
                    case 180:
                        ox = width - 1 - x;
                        oy = height - 1 - y;
                        break;
                    case 270:
                        ox = y;
                        oy = width - 1 - x;
                        break;
                    default:
                        ox = x;
                        oy = y;
                        break;
                }
                out[oy * outWidth + ox] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        final Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, outWidth, 0, 0, outWidth, outHeight);
        return result;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
