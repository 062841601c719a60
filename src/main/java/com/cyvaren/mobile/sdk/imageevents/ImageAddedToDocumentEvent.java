/*
 * Posted on the bus when an image is added to a document.
 */
package com.cyvaren.mobile.sdk.imageevents;

import com.cyvaren.kmc.ken.engines.data.Image;

public final class ImageAddedToDocumentEvent {
    public final Image image;
    public final String documentId;

    public ImageAddedToDocumentEvent(Image image, String documentId) {
        this.image = image;
        this.documentId = documentId;
    }
}
