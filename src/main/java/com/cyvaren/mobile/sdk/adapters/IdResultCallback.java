/*
 * Serves a barcode-field rule: it gives the rule the region name, the secondary class id and the
 * original image, then stores the returned ID fields and error in the context.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.BarcodeFieldRule.FieldReader;

import java.util.List;

public class IdResultCallback extends Object implements FieldReader {
    
    public IdResultCallback() {
        super();
    }

    @Override
    public void report(ExtractionContext context, List<DataField> fields, Exception error) {
        // Fields and error are stored unconditionally. The result flag is raised only when there
        // is no error and the list is non-null, so an empty list still counts as a result.
        context.setIdFields(fields);
        context.setSecondaryError(error);
        if(error == null && fields != null) {
            context.setHasResult(true);
        }

    }

    @Override
    public String readFirst(ExtractionContext context) {
        return context.getRegionName();
    }

    @Override
    public String readSecond(ExtractionContext context) {
        Classification classification = context.getSecondaryClassification();
        return classification != null?classification.getClassId():null;
    }

    @Override
    public Image readImage(ExtractionContext context) {
        // Hands over the unprocessed original image, not the processed one used by other steps.
        return context.getOriginalImageSet().originalImage;
    }

}
