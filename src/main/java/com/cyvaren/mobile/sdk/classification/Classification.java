package com.cyvaren.mobile.sdk.classification;

/**
 * The class that a classifier gave an image, with its confidence.
 */
public interface Classification {
    String getClassId();

    float getConfidence();
}
