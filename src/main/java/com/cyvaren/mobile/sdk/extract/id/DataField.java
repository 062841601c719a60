package com.cyvaren.mobile.sdk.extract.id;

import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;

/**
 * A text field of an ID. Two fields are equal when they have the same name, so a list holds a
 * name once and a field can be found in it by a field of the same name.
 */
public class DataField extends Field<String> {

    public DataField(String name, String value, double confidence, FieldLocation location) {
        super(name, value, confidence, location);
    }

    /**
     * Copies a field that the recognition engine read into a document.
     */
    public static DataField fromExtractorField(com.cyvaren.android.abc.document.Field field) {
        return new DataField(field.getName(), field.getValue(), field.getConfidence(), field.getLocation());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataField && getName().equals(((DataField) other).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
