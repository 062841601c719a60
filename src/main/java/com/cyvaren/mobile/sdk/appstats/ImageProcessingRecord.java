/*
 * One image processing run as the statistics keep it: the input and output image ids, the output's
 * size, the processing details and the result code.
 */
package com.cyvaren.mobile.sdk.appstats;

public class ImageProcessingRecord {
    String inputImageId;
    String outputImageId;
    int imageSize;
    String processingDetails;
    int resultCode;

    public void setInputImageId(String inputImageId) {
        this.inputImageId = inputImageId;
    }

    public void setOutputImageId(String outputImageId) {
        this.outputImageId = outputImageId;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setProcessingDetails(String processingDetails) {
        this.processingDetails = processingDetails;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
