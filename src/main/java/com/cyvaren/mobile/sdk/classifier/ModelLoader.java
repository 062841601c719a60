package com.cyvaren.mobile.sdk.classifier;

import com.cyvaren.android.abc.image_classification.ImageClassifier;

/**
 * Hands out a classifier loaded with the named model; the caller disposes it.
 */
public interface ModelLoader {
    ImageClassifier getClassifier(String classifierName);
}
