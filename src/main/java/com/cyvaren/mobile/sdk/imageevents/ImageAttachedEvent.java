/*
 * Posted on the bus when an image is attached in a context.
 */
package com.cyvaren.mobile.sdk.imageevents;

import com.cyvaren.kmc.ken.engines.data.Image;

public final class ImageAttachedEvent {
    public final Image image;
    public final String contextId;

    public ImageAttachedEvent(Image image, String contextId) {
        this.image = image;
        this.contextId = contextId;
    }
}
