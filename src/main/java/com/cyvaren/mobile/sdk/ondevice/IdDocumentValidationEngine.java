/*
 * Runs the injected delegate's updateDocument inside AbstractIdExtractor.measure under a fixed
 * label, passing region, class id, document and image through unchanged.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;
import com.cyvaren.mobile.sdk.qualifiers.Delegate;

public class IdDocumentValidationEngine implements IdDocumentUpdater {
    private final IdDocumentUpdater delegate;

    public IdDocumentValidationEngine(@Delegate IdDocumentUpdater delegate) {
        this.delegate = delegate;
    }

    @Override
    public void updateDocument(final String region, final String classId, final Document document, final VrsImage image) {
        // The Task is typed Void and returns null because updateDocument has no result, and
        // measure's return value is dropped.
        new AbstractIdExtractor().measure("IdDocumentValidationEngine.validate()", new AbstractIdExtractor.Task<Void>() {
            @Override
            public Void run() {
                IdDocumentValidationEngine.this.delegate.updateDocument(region, classId, document, image);
                return null;
            }
        });
    }
}
