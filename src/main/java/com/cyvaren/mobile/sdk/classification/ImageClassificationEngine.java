/*
 * Runs one classification per call. It gets the named classifier from the ModelLoader, classifies
 * the bitmap with the given rotation and returns the classifier's results. The classifier is
 * disposed in finally, even when classify throws. synchronized makes calls on one engine run one
 * at a time.
 */
package com.cyvaren.mobile.sdk.classification;

import android.graphics.Bitmap;

import com.cyvaren.android.abc.image_classification.ImageClassifier;
import com.cyvaren.android.abc.image_classification.ResultPair;
import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;
import com.cyvaren.mobile.sdk.classifier.ModelLoader;

import java.util.List;

public class ImageClassificationEngine implements ClassificationEngine {

    private final ModelLoader classifierLoader;

    ImageClassificationEngine(ModelLoader classifierLoader) {
        this.classifierLoader = classifierLoader;
    }

    @Override
    public synchronized List<ResultPair> classify(String classifierName, Bitmap bitmap, int rotation) {
        // Asked on every call; with ClassifierLoader as the loader, configuration and model are
        // loaded again each time.
        ImageClassifier classifier = classifierLoader.getClassifier(classifierName);

        try {
            classifier.classify(bitmap, rotation);
            return classifier.getClassificationResults();
        } finally {
            classifier.dispose();
        }
    }
}
