/*
 * Serves a text-extraction step: it supplies the region name, the secondary class id and an image,
 * and records the step's fields and error in the context.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;
import com.cyvaren.mobile.sdk.idprocessing.ExtractTextStep.ExtractTextHost;

import java.util.List;

public class NonUsResultCallback extends Object implements ExtractTextHost {

    public NonUsResultCallback() {
        super();
    }

    @Override
    public void deliverResult(ExtractionContext context, List<DataField> fields, Exception error) {
        context.setNonUsFields(fields);
        context.setSecondaryError(error);
        // Unlike the other callbacks, this one sets the flag either way. It is true only when an
        // original image exists and at least one field came back, so an empty or null list clears
        // it.
        boolean hasFields = context.getOriginalImageSet().originalImage != null && fields != null && fields.size() > 0;
        context.setHasFields(hasFields);
    }

    @Override
    public String getPrimaryText(ExtractionContext context) {
        return context.getRegionName();
    }

    @Override
    public String getSecondaryText(ExtractionContext context) {
        Classification classification = context.getSecondaryClassification();
        return classification != null? classification.getClassId():null;
    }

    @Override
    public Image getImage(ExtractionContext context) {
        // For the US region no image is returned; every other region gets the original set's
        // processed image. The region name must be non-null.
        return context.getRegionName().equals(IdRegion.US.getRegionName()) ? null : context.getOriginalImageSet().processedImage;
    }

}
