/*
 * A document of a given type, known by its id.
 */
package com.cyvaren.kmc.klo.logistics.data;

public class Document {
    private final String documentId;
    private final DocumentType documentType;

    public Document(String documentId, DocumentType documentType) {
        this.documentId = documentId;
        this.documentType = documentType;
    }

    public String getDocumentId() {
        return documentId;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }
}
