/*
 * Posted on the bus when a document is created.
 */
package com.cyvaren.mobile.sdk.documentevents;

import com.cyvaren.kmc.klo.logistics.data.Document;

public final class DocumentCreatedEvent {
    public final Document document;

    public DocumentCreatedEvent(Document document) {
        this.document = document;
    }
}
