/*
 * Converts an Image into a Bitmap that is returned inside a holder.
 */
package com.cyvaren.mobile.sdk._internal;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;

/**
 * Implementation can convert input Image to output Bitmap.
 */
public interface BitmapConverter {
    /**
     * The holder pairs the bitmap with a ready flag that callers can read and set.
     */
    interface BitmapHolder {
        boolean isReady();
        void setReady(boolean isReady);
        Bitmap getBitmap();

        /**
         * A holder that is not recyclable keeps its bitmap on release, for whoever it was handed
         * to.
         */
        void setRecyclable(boolean recyclable);

        void release();
    }

    /**
     * Returns a holder for the bitmap produced from the image.
     * @param imageData Input Image.
     * @return holder of the resulting bitmap.
     */
    BitmapHolder convert(Image imageData);
}
