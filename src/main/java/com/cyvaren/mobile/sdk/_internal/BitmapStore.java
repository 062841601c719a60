/*
 * Saves bitmaps under file names and returns them through two lookup methods.
 */
package com.cyvaren.mobile.sdk._internal;

import android.graphics.Bitmap;

public interface BitmapStore {
    boolean saveBitmap(String filename, Bitmap bitmap);
    Bitmap getBitmap(String filename);
    Bitmap loadBitmap(String filename);
}
