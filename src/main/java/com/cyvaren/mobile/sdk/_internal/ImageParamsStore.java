/*
 * Keeps image settings keyed by parameter name: a rectangle, a MIME type, an output color and a
 * DPI, each with a setter and a getter for the same key.
 */
package com.cyvaren.mobile.sdk._internal;

import android.graphics.Rect;

import com.cyvaren.kmc.ken.engines.data.Image;

public interface ImageParamsStore {
    void setRect(String parameter, Rect rect);
    Rect getRect(String parameter);

    void setMimeType(String parameter, Image.ImageMimeType mimeType);
    Image.ImageMimeType getMimeType(String parameter);

    void setOutputColor(String parameter, Image.OutputColor outputColor);
    Image.OutputColor getOutputColor(String parameter);

    void setDpi(String parameter, int value);
    int getDpi(String parameter);
}
