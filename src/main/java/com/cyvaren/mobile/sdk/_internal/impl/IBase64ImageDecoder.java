/*
 * Decodes an image sent as Base64 text into a bitmap.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;

public interface IBase64ImageDecoder {
    Bitmap decode(String imageData);
}
