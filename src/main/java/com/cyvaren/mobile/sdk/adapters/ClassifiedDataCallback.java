/*
 * Connects a text-extraction step to the context: region and class id are its text inputs, the
 * processed image is its picture, and the resulting fields and error are written back.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.ExtractTextStep;

import java.util.List;

public class ClassifiedDataCallback implements ExtractTextStep.ExtractTextHost {

    @Override
    public void deliverResult(ExtractionContext context, List<DataField> results, Exception e) {
        context.setClassifiedFields(results);
        context.setError(e);
        // Classified data counts as present only when the original image exists and the result is
        // non-null and non-empty; unlike the merge callbacks, this flag can be set false.
        context.setHasClassifiedData(context.getImageSet().originalImage != null && results != null && results.size() > 0);
    }

    @Override
    public String getPrimaryText(ExtractionContext context) {
        return context.getRegion();
    }

    @Override
    public String getSecondaryText(ExtractionContext context) {
        Classification classification = context.getClassification();
        return classification != null ? classification.getClassId() : null;
    }

    @Override
    public Image getImage(ExtractionContext context) {
        return context.getImageSet().processedImage;
    }

}
