/*
 * Hands the text extraction step its inputs from the context: the region as primary text, the
 * class id as secondary text, and the processed image. It then merges the returned fields into the
 * context's data fields through the merger and stores the step's error.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.ExtractTextStep;

import java.util.List;

/**
 * Host for a text extraction of the front image whose fields are merged into the data fields
 * read so far; its error is the front side's.
 */
public class ExtractionConfig implements ExtractTextStep.ExtractTextHost {
    private final IdFieldMerger merger;

    public ExtractionConfig(IdFieldMerger merger) {
        this.merger = merger;
    }

    @Override
    public void deliverResult(ExtractionContext context, List<DataField> fields, Exception error) {
        context.setDataFields(merger.mergeFields(context.getDataFields(), fields));
        // The error is stored even when it is null, unlike the name source host, which sets an
        // error only on failure.
        context.setError(error);
    }

    @Override
    public String getPrimaryText(ExtractionContext context) {
        return context.getRegion();
    }

    @Override
    public String getSecondaryText(ExtractionContext context) {
        Classification classification = context.getClassification();
        // Without a classification, the step gets null as its secondary text.
        return classification != null ? classification.getClassId() : null;
    }

    @Override
    public Image getImage(ExtractionContext context) {
        return context.getImageSet().processedImage;
    }
}
