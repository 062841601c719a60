/*
 * Runs the injected delegate's createDocument inside AbstractIdExtractor.measure under a fixed
 * label, returning the delegate's Document for the given image.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory;
import com.cyvaren.mobile.sdk.qualifiers.Delegate;

public class VrsDocumentDeserializer implements IdDocumentFactory {
    private final IdDocumentFactory delegate;

    public VrsDocumentDeserializer(@Delegate IdDocumentFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Document createDocument(final Image image) {
        // The raw AbstractIdExtractor gives an erased result, so it is cast back to Document.
        return (Document) new AbstractIdExtractor().measure("VrsDocumentDeserializer.deserialize()", new AbstractIdExtractor.Task<Document>() {
            @Override
            public Document run() {
                return VrsDocumentDeserializer.this.delegate.createDocument(image);
            }
        });
    }
}
