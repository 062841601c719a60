/*
 * Stand-in for the native image classifier, which can't be had here, nor can the classification
 * models of the extraction project that it loads. It loads a configuration and a model only from
 * files that exist, and classifies nothing: its results are always empty, so the classification
 * steps report that they could not classify the image.
 */
package com.cyvaren.android.abc.image_classification;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Vector;

public class ImageClassifier {

    public void loadConfigurationFile(String path) {
        checkExists(path);
    }

    public void loadModel(String path) {
        checkExists(path);
    }

    private static void checkExists(String path) {
        if (!new File(path).isFile()) {
            throw new IllegalArgumentException("No such file: " + path);
        }
    }

    public void classify(Bitmap bitmap, int rotation) {
    }

    public Vector<ResultPair> getClassificationResults() {
        return new Vector<>();
    }

    public void dispose() {
    }
}
