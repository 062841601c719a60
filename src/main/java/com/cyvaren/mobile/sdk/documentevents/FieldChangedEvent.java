/*
 * Posted on the bus when a field of a document changes.
 */
package com.cyvaren.mobile.sdk.documentevents;

import com.cyvaren.kmc.klo.logistics.data.Field;

public final class FieldChangedEvent {
    public final String documentId;
    public final String fieldId;
    public final Field field;

    public FieldChangedEvent(String documentId, String fieldId, Field field) {
        this.documentId = documentId;
        this.fieldId = fieldId;
        this.field = field;
    }
}
