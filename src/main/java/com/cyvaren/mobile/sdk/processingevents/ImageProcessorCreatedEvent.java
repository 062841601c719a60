/*
 * Posted on the bus when an image processor is created.
 */
package com.cyvaren.mobile.sdk.processingevents;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

/**
 * The three values are public final fields set once by the constructor, with no checks, so every
 * subscriber of this event sees the same references.
 */
public final class ImageProcessorCreatedEvent {
    public final Image image;
    public final ErrorInfo errorInfo;
    public final String processingDetails;

    public ImageProcessorCreatedEvent(Image image, ErrorInfo errorInfo, String processingDetails) {
        this.image = image;
        this.errorInfo = errorInfo;
        this.processingDetails = processingDetails;
    }
}
