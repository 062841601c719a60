/*
 * Turns an image into JPEG bytes for extraction, through the bitmap the bitmap converter gives
 * for it; an image without a bitmap gives no bytes (null).
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.IImageToByteArray;

import java.io.ByteArrayOutputStream;

public class ConfigDependentObject implements IImageToByteArray {
    private static final int JPEG_QUALITY = 90;

    private final BitmapConverter converter;

    public ConfigDependentObject(BitmapConverter converter) {
        this.converter = converter;
    }

    @Override
    public byte[] convert(Image image) {
        final BitmapConverter.BitmapHolder holder = converter.convert(image);
        if (holder == null || holder.getBitmap() == null) {
            return null;
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        holder.getBitmap().compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }
}
