/*
 * Builds a Bitmap from an Image, subsampled towards the requested width and height, and may
 * throw KmcException.
 */
package com.cyvaren.mobile.sdk._internal;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

public interface ImageDecoder {
    Bitmap decode(Image image, int reqWidth, int reqHeight) throws KmcException;
}
