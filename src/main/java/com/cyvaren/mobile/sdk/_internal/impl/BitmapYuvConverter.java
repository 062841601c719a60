/*
 * Encodes a Bitmap as YUV bytes by copying its pixels into an ARGB int array and passing that
 * array, with the dimensions, to the injected YuvConverter.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk._internal.BitmapEncoder;
import com.cyvaren.mobile.sdk._internal.YuvConverter;

public class BitmapYuvConverter implements BitmapEncoder {

    private final YuvConverter yuvConverter;

    public BitmapYuvConverter(final YuvConverter yuvConverter) {

        this.yuvConverter = yuvConverter;
    }

    @Override
    public byte[] encodeBitmap(final Bitmap bitmap) {

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // The array holds one int per pixel in row order, so a 4x3 bitmap needs 12 entries.
        final int[] argb = new int[width * height];

        // The stride equals the width, so rows are packed with no gaps, matching the width the
        // converter is given.
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        return yuvConverter.convertToYuv(argb, width, height);
    }
}
