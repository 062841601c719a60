/*
 * Wraps a captured bitmap in an Image for posting on the event bus, after passing it through
 * Bitmap.createBitmap, which yields an immutable bitmap.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.Keep;

@Keep
public class ImageCapturedBusEvent {

    public Image image;

    public ImageCapturedBusEvent(Bitmap bitmap) {
        image = new Image(Bitmap.createBitmap(bitmap));
    }

}
