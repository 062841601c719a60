/*
 * Gives an image's bitmap: the one it holds, or else the one decoded from its file; the holder is
 * ready when there is a bitmap.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;

public class ResultSourceImpl implements BitmapConverter {

    @Override
    public BitmapHolder convert(Image image) {
        Bitmap bitmap = image.getImageBitmap();
        if (bitmap == null && image.getImageFilePath() != null) {
            bitmap = BitmapFactory.decodeFile(image.getImageFilePath());
        }
        final Bitmap result = bitmap;
        return new BitmapHolder() {
            private boolean ready = result != null;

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
                return result;
            }
        };
    }
}
