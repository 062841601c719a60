/*
 * Converts an image into a Holder around a bitmap that only the holder owns, so releasing the
 * holder never recycles the bitmap inside the caller's image. The caller reads the bitmap, may
 * call setRecyclable(false) to keep it past release, and calls release when done; the ready flag
 * is only stored for the caller. An image that yields no bitmap ends in a KmcRuntimeException
 * rather than a null holder.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcException;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;

/**
 * Makes a bitmap of an image: a copy of the image's bitmap, or the image's file read. The holder
 * owns its bitmap and recycles it on release, unless it was made not recyclable.
 */
public class ResultSourceImpl implements BitmapConverter {

    @Override
    public BitmapHolder convert(Image imageData) {
        Bitmap bitmap = imageData.getImageBitmap();
        if (bitmap == null) {
            // A separate Image reads the file, so the caller's image is not filled with a bitmap.
            Image fromFile = new Image(imageData.getImageFilePath(), imageData.getImageMimeType());
            try {
                fromFile.imageReadFromFile();
            } catch (KmcException e) {
                throw new KmcRuntimeException(e.getErrorInfo(), e);
            }
            bitmap = fromFile.getImageBitmap();
        } else {
            // The copy is immutable, and a bitmap with no reported config is copied as ARGB_8888.
            bitmap = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        if (bitmap == null) {
            // Reached when the file read leaves no bitmap or the copy fails.
            throw new KmcRuntimeException(ErrorInfo.KMC_IP_NO_REPRESENTATION);
        }
        return new Holder(bitmap);
    }

    private static class Holder implements BitmapHolder {
        private final Bitmap bitmap;
        private boolean ready = true;
        private boolean recyclable = true;

        Holder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void setReady(boolean isReady) {
            ready = isReady;
        }

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public void setRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }

        @Override
        public void release() {
            if (recyclable) {
                bitmap.recycle();
            }
        }
    }
}
