package com.cyvaren.mobile.sdk.processing;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.BitmapConverter.BitmapHolder;

/**
 * One side of an ID as the pipeline prepares it: the image given, the image processed from it,
 * and a bitmap of each.
 */
public class ImageSet {
    public Image originalImage;
    public BitmapHolder originalBitmapHolder;
    public Image processedImage;
    public BitmapHolder processedBitmapHolder;

    public ImageSet(Image originalImage) {
        this.originalImage = originalImage;
    }

    /**
     * Frees the bitmaps made for the pipeline; the images themselves belong to the caller.
     */
    public void release() {
        if (originalBitmapHolder != null) {
            originalBitmapHolder.release();
        }
        if (processedBitmapHolder != null && processedBitmapHolder != originalBitmapHolder) {
            processedBitmapHolder.release();
        }
    }
}
