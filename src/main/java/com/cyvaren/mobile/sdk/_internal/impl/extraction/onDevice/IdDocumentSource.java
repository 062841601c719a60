package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;

import java.util.ArrayList;

/**
 * Takes the fields that the recognition engine found on a document, for it to read them.
 */
public class IdDocumentSource implements IdDocumentFieldExtractor {
    @Override
    public ArrayList<Field> extractDocumentFields(String region, String classId, Document document) {
        return new ArrayList<>(document.getFields());
    }
}
