package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges two field lists into a new one: every name once, in the order first met. Where both
 * lists have a value for a name, the one read with the higher confidence is kept (the first list's
 * on a tie); an empty value gives way to a filled one.
 */
public class DefaultIdFieldMerger implements IdFieldMerger {
    @Override
    public List<DataField> mergeFields(List<DataField> fieldsA, List<DataField> fieldsB) {
        List<DataField> merged = new ArrayList<>();
        if (fieldsA != null) {
            merged.addAll(fieldsA);
        }
        if (fieldsB == null) {
            return merged;
        }
        for (DataField field : fieldsB) {
            int index = merged.indexOf(field);
            if (index < 0) {
                merged.add(field);
            } else if (takesPlaceOf(field, merged.get(index))) {
                merged.set(index, field);
            }
        }
        return merged;
    }

    private static boolean takesPlaceOf(DataField field, DataField present) {
        if (StringUtils.isEmpty(field.getObject())) {
            return false;
        }
        return StringUtils.isEmpty(present.getObject()) || field.getConfidence() > present.getConfidence();
    }
}
