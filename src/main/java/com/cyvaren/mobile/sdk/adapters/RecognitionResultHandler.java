/*
 * Feeds a barcode field rule from the extraction context and stores its outcome. The rule reads
 * the region, the classification id and the original image, and report writes the fields and the
 * exception back.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;
import com.cyvaren.mobile.sdk.idprocessing.BarcodeFieldRule.FieldReader;

import java.util.List;

public class RecognitionResultHandler implements FieldReader {
    @Override
    public String readFirst(ExtractionContext context) {
        return context.getRegion();
    }

    @Override
    public String readSecond(ExtractionContext context) {
        Classification classification = context.getClassification();
        return classification != null ? classification.getClassId() : null;
    }

    @Override
    public Image readImage(ExtractionContext context) {
        // For the US region no image is supplied, so the caller gets null.
        if (context.getRegion().equals(IdRegion.US.getRegionName())) {
            return null;
        }
        return context.getImageData().originalImage;
    }

    @Override
    public void report(ExtractionContext context, List<DataField> result, Exception exception) {
        context.setExtractedFields(result);
        context.setException(exception);
        // The extracted flag is raised only when there is no exception and a result list exists;
        // it is never cleared here.
        if (exception == null && result != null) {
            context.setExtracted(true);
        }
    }
}
