/*
 * Posted on the bus when an image is created, with the id of the context it was created in.
 */
package com.cyvaren.mobile.sdk.imageevents;

import com.cyvaren.kmc.ken.engines.data.Image;

public final class ImageCreatedEvent {
    public final Image image;
    public final String contextId;

    public ImageCreatedEvent(Image image, String contextId) {
        this.image = image;
        this.contextId = contextId;
    }
}
