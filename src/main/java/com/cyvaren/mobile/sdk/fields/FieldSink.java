package com.cyvaren.mobile.sdk.fields;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

/**
 * Replaces a named field of a list with what a transform makes of it.
 */
public interface FieldSink {
    void updateField(List<DataField> fields, String fieldName, FieldTransform transform);

    interface FieldTransform {
        DataField apply(DataField dataField);
    }
}
