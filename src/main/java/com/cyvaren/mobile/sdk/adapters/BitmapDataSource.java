/*
 * Feeds an image-field step from the extraction context: the bitmap in the original image set's
 * processed-bitmap holder, and the second-pass field list to locate on it.
 */
package com.cyvaren.mobile.sdk.adapters;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.ImageFieldStep.ImageFieldHost;

import java.util.List;

public class BitmapDataSource extends Object implements ImageFieldHost {
    
    public BitmapDataSource() {
        super();
    }

    @Override
    public Bitmap getSourceBitmap(ExtractionContext context) {
        // Requires the original image set and its holder to be present, because both are
        // dereferenced without a check.
        return context.getOriginalImageSet().processedBitmapHolder.getBitmap();
    }

    @Override
    public List<DataField> getFieldList(ExtractionContext context) {
        return context.getSecondPassFields();
    }

}
