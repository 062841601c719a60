package com.cyvaren.android.abc.vrs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The recognition engine's image: a picture loaded from a file or taken from a bitmap, with its
 * resolution. It holds the picture until it is disposed.
 */
public class VrsImage {
    private Bitmap bitmap;
    private int dpi;

    public void fromFile(String path) {
        bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot read image " + path);
        }
    }

    public void fromBitmap(Bitmap bitmap, int dpi) {
        this.bitmap = bitmap;
        this.dpi = dpi;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDpi() {
        return dpi;
    }

    /**
     * The handle that the engine's calls take: this image's identity.
     */
    public long getPtr() {
        return System.identityHashCode(this);
    }

    public void dispose() {
        bitmap = null;
    }
}
