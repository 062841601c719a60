/*
 * Builds a Bitmap from an Image using a sample factor and a rotation in degrees, and may throw
 * KmcException.
 */
package com.cyvaren.mobile.sdk._internal;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

public interface ImageDecoder {
    Bitmap toBitmap(Image image, int sampleFactor, int rotateDegree) throws KmcException;
}
