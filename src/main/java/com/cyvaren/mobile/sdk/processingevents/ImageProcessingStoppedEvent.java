/*
 * Posted on the bus when an image processor stops, with its result (errorInfo), the output image, if any, and the processing details.
 */
package com.cyvaren.mobile.sdk.processingevents;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;

public final class ImageProcessingStoppedEvent {
    public final Image image;
    public final ErrorInfo errorInfo;
    public final String processingDetails;

    public ImageProcessingStoppedEvent(Image image, ErrorInfo errorInfo, String processingDetails) {
        this.image = image;
        this.errorInfo = errorInfo;
        this.processingDetails = processingDetails;
    }
}
