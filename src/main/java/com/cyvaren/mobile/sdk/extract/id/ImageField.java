package com.cyvaren.mobile.sdk.extract.id;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;

/**
 * A field of an ID that is a picture, such as the face or the signature.
 */
public class ImageField extends Field<Bitmap> {

    public ImageField(String name, Bitmap image, double confidence, FieldLocation location) {
        super(name, image, confidence, location);
    }

    /**
     * Cuts the field's place out of the ID's bitmap; the image is null when the field has no place
     * on the bitmap or there is no bitmap.
     */
    public static ImageField fromDataField(DataField field, Bitmap bitmap) {
        FieldLocation at = field.getLocation();
        Bitmap image = null;
        if (bitmap != null && at != null && at.getWidth() >= 1 && at.getHeight() >= 1) {
            int left = (int) Math.max(0, at.getLeft());
            int top = (int) Math.max(0, at.getTop());
            int width = (int) Math.min(at.getWidth(), bitmap.getWidth() - left);
            int height = (int) Math.min(at.getHeight(), bitmap.getHeight() - top);
            if (width > 0 && height > 0) {
                image = Bitmap.createBitmap(bitmap, left, top, width, height);
            }
        }
        return new ImageField(field.getName(), image, field.getConfidence(), at);
    }
}
