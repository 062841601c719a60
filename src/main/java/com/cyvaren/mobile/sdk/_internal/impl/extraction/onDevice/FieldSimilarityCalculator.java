package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

/**
 * How far two reads of an ID agree: the percentage of the fields that both lists have whose
 * values are the same (ignoring case and spaces around them); 0 when they share no field.
 */
public class FieldSimilarityCalculator implements IdFieldSimilarity {
    @Override
    public double computeSimilarity(List<DataField> fieldsA, List<DataField> fieldsB) {
        if (fieldsA == null || fieldsB == null) {
            return 0;
        }
        int shared = 0;
        int same = 0;
        for (DataField field : fieldsA) {
            int index = fieldsB.indexOf(field);
            if (index < 0 || field.getObject() == null || fieldsB.get(index).getObject() == null) {
                continue;
            }
            shared++;
            if (field.getObject().trim().equalsIgnoreCase(fieldsB.get(index).getObject().trim())) {
                same++;
            }
        }
        return shared == 0 ? 0 : same * 100.0 / shared;
    }
}
