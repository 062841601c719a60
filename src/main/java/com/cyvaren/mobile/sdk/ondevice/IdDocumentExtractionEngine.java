/*
 * Runs the injected delegate's extractDocumentFields inside AbstractIdExtractor.measure under one
 * fixed label, passing region, class id and document through unchanged.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk.qualifiers.Delegate;

import java.util.ArrayList;

public class IdDocumentExtractionEngine implements IdDocumentFieldExtractor {
    private final IdDocumentFieldExtractor delegate;

    public IdDocumentExtractionEngine(@Delegate IdDocumentFieldExtractor delegate) {
        this.delegate = delegate;
    }

    @Override
    public ArrayList<Field> extractDocumentFields(final String region, final String classId, final Document document) {
        // The raw AbstractIdExtractor makes measure's result erased, so it is cast back to
        // ArrayList. The parameters are final so the anonymous Task can read them.
        return (ArrayList) new AbstractIdExtractor().measure("IdDocumentExtractionEngine.extract()", new AbstractIdExtractor.Task<ArrayList<Field>>() {
            @Override
            public ArrayList<Field> run() {
                return IdDocumentExtractionEngine.this.delegate.extractDocumentFields(region, classId, document);
            }
        });
    }
}
