/*
 * For US documents, rewrites the "Height" field in the context's full field list through the
 * DataFormatter, using the FieldSink to find and replace it; documents from other regions are left
 * as they are.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import android.text.TextUtils;

import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;
import com.cyvaren.mobile.sdk.fields.DataFormatter;
import com.cyvaren.mobile.sdk.fields.FieldSink;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class HeightFormatRule extends BaseStep {
    private final FieldSink sink;
    private final DataFormatter formatter;

    public HeightFormatRule(FieldSink sink, DataFormatter formatter) {
        this.sink = sink;
        this.formatter = formatter;
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        // The region must exactly equal IdRegion.US's region name, otherwise the rule does
        // nothing.
        if (!extractionContext.getRegion().equals(IdRegion.US.getRegionName())) {
            return;
        }

        sink.updateField(extractionContext.getAllDataFields(), "Height", new FieldSink.FieldTransform() {
            @Override
            public DataField apply(DataField dataField) {
                // Null or empty heights are returned unchanged. Any other height becomes a new
                // field with the formatted value and the old name, confidence and location.
                if (dataField != null && !TextUtils.isEmpty(dataField.getObject())) {
                    String newValue = formatter.format(dataField.getObject());

                    return new DataField(dataField.getName(), newValue,
                            dataField.getConfidence(), dataField.getLocation());
                } else {
                    return dataField;
                }
            }
        });
    }
}
