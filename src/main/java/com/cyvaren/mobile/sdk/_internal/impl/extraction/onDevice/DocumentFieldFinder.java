package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

/**
 * Finds the first field of a list that has the given name.
 */
public class DocumentFieldFinder implements IdFieldFinder {
    @Override
    public DataField findField(String fieldName, List<DataField> fields) {
        for (DataField field : fields) {
            if (fieldName.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }
}
