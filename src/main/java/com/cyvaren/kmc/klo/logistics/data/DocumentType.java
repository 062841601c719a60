/*
 * The type of a document, known by its name.
 */
package com.cyvaren.kmc.klo.logistics.data;

public class DocumentType {
    private final String typeName;

    public DocumentType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
