/*
 * Extends ImageSource2 so that each of its two recognition passes runs inside
 * AbstractIdExtractor.measure under its own label, returning the Document the parent produced. The
 * constructor passes its arguments straight to the parent and is package-private.
 */
package com.cyvaren.mobile.sdk.ondevice;

import android.content.Context;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.mobile.commonextractionengine.recognition.TextRecognizer;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ImageSource2;
import com.cyvaren.mobile.sdk.b.DataFileLocator;

public class OnDeviceOcrEngine extends ImageSource2 {
    OnDeviceOcrEngine(Context context, DataFileLocator config, IdDocumentFieldExtractor extractionId) {
        super(context, config, extractionId);
    }

    @Override
    protected Document runPassOne(final TextRecognizer recognizer, final VrsImage image) {
        return (Document) new AbstractIdExtractor().measure("CeeOcrEngine.pass1", new AbstractIdExtractor.Task<Document>() {
            @Override
            public Document run() {
                // OnDeviceOcrEngine.super is required inside the anonymous Task so it calls the
                // parent's pass; calling runPassOne here would re-enter this override and recurse.
                return OnDeviceOcrEngine.super.runPassOne(recognizer, image);
            }
        });
    }

    @Override
    protected Document runPassTwo(final TextRecognizer recognizer, final VrsImage image, final Document document) {
        return (Document) new AbstractIdExtractor().measure("CeeOcrEngine.pass2", new AbstractIdExtractor.Task<Document>() {
            @Override
            public Document run() {
                // Same pattern as the first pass: the parent's pass runs with the given document,
                // under a separate label.
                return OnDeviceOcrEngine.super.runPassTwo(recognizer, image, document);
            }
        });
    }
}
