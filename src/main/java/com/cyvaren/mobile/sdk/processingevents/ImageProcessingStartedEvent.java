/*
 * Posted on the bus when an image processor starts on an image.
 */
package com.cyvaren.mobile.sdk.processingevents;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

public final class ImageProcessingStartedEvent {
    public final Image image;
    public final ErrorInfo errorInfo;
    public final String processingDetails;

    public ImageProcessingStartedEvent(Image image, ErrorInfo errorInfo, String processingDetails) {
        this.image = image;
        this.errorInfo = errorInfo;
        this.processingDetails = processingDetails;
    }
}
