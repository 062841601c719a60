package com.cyvaren.mobile.sdk.classifier;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.classification.Classification;

/**
 * Classifies an image with the named classifier.
 */
public interface ImageAnalyzer {
    Classification analyze(String classifierName, Image image);
}
