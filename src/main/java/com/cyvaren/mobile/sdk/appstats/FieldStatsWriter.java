/*
 * Writes a field's events: the document and field ids, the value, the field type's name, whether
 * the value is valid (1) or not (0) and the error description.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;

public class FieldStatsWriter extends AppStatsWriter {

    public void write(AppStatsEventIDType type, String documentId, String fieldId, String value,
            String fieldTypeName, int valid, String errorDescription) {
        record(type, documentId, fieldId, value, fieldTypeName, valid, errorDescription);
    }
}
