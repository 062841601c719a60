/*
 * Supplies an image-field step with the processed bitmap and the detected fields from the context.
 */
package com.cyvaren.mobile.sdk.adapters;

import android.graphics.Bitmap;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.ImageFieldStep;

import java.util.List;

public class ImageFieldSource implements ImageFieldStep.ImageFieldHost {

	@Override
	public Bitmap getSourceBitmap(ExtractionContext context) {
		// Reads through the processed bitmap holder, so the holder must be set before this step
		// runs.
		return context.getImageSet().processedBitmapHolder.getBitmap();
	}

	@Override
	public List<DataField> getFieldList(ExtractionContext context) {
		return context.getDetectedFields();
	}
}
