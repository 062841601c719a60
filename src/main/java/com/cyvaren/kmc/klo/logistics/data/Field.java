/*
 * A field of a document: its type, its value, and whether the value is valid, with the reason
 * when it is not.
 */
package com.cyvaren.kmc.klo.logistics.data;

public class Field {
    private final FieldType fieldType;
    private final String value;
    private final boolean valid;
    private final String errorDescription;

    public Field(FieldType fieldType, String value, boolean valid, String errorDescription) {
        this.fieldType = fieldType;
        this.value = value;
        this.valid = valid;
        this.errorDescription = errorDescription;
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public String getValue() {
        return value;
    }

    public boolean isValid() {
        return valid;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
