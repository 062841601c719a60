/*
 * Pulls a list of Field values out of a Document, given the document type and the capture API in
 * use.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;

import java.util.ArrayList;

public interface IdDocumentFieldExtractor {
    ArrayList<Field> extractDocumentFields(String documentType, String captureApi, Document document);
}
