/*
 * Turns a Bitmap into an encoded byte array.
 */
package com.cyvaren.mobile.sdk._internal;

import android.graphics.Bitmap;

public interface BitmapEncoder {
    byte[] encodeBitmap(Bitmap bitmap);
}
