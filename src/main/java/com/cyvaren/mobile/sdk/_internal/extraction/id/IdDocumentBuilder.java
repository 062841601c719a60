/*
 * Builds a Document for a document type and region from a VrsImage.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.vrs.VrsImage;

public interface IdDocumentBuilder {
    Document buildDocument(String documentType, String region, VrsImage vrsImage);
}
