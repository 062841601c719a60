/*
 * Updates the given Document from a VrsImage, using an API key and the document type.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.vrs.VrsImage;

public interface IdDocumentUpdater {
    void updateDocument(String apiKey, String documentType, Document document, VrsImage vrsImage);
}
