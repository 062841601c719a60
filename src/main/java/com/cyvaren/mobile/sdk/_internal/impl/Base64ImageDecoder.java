/*
 * Turns a Base64 string into a Bitmap by decoding the text to bytes and letting BitmapFactory
 * parse those bytes as an image.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.Serializable;

public class Base64ImageDecoder implements IBase64ImageDecoder, Serializable {

    @Override
    public Bitmap decode(final String imageData) {

        final byte[] data = Base64.decode(imageData, Base64.DEFAULT);
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        // BitmapFactory returns null for bytes it cannot decode, so an undecodable image ends in
        // an exception rather than a null result.
        if (bitmap == null) {
            throw new IllegalArgumentException("Unable to decode image");
        }

        return bitmap;
    }
}
