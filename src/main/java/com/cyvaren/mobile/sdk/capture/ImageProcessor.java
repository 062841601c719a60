package com.cyvaren.mobile.sdk.capture;

/**
 * Loads the classifier models that the image processing uses.
 */
public interface ImageProcessor extends com.cyvaren.mobile.sdk.classifier.ModelLoader {
}
