package com.cyvaren.mobile.sdk.extract.id;

import com.cyvaren.kmc.ken.engines.data.Image;

/**
 * What to extract: the ID's front and back images (the back may be null), its region, whether
 * the images are already processed (then they are read as given) and whether the face and
 * signature are wanted as images.
 */
public class IdExtractionParameters {
    private final Image frontImage;
    private final Image backImage;
    private final String region;
    private boolean processed;
    private boolean extractFaceImage;
    private boolean extractSignatureImage;

    public IdExtractionParameters(Image frontImage, Image backImage, String region) {
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.region = region;
    }

    public Image getFrontImage() {
        return frontImage;
    }

    public Image getBackImage() {
        return backImage;
    }

    public String getRegion() {
        return region;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public boolean getExtractFaceImage() {
        return extractFaceImage;
    }

    public void setExtractFaceImage(boolean extractFaceImage) {
        this.extractFaceImage = extractFaceImage;
    }

    public boolean getExtractSignatureImage() {
        return extractSignatureImage;
    }

    public void setExtractSignatureImage(boolean extractSignatureImage) {
        this.extractSignatureImage = extractSignatureImage;
    }
}
