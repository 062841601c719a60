package com.cyvaren.android.abc.image_classification;

/**
 * One result of a classification: a class and how confident the classifier is of it.
 */
public class ResultPair {
    public final String classID;
    public final float confidence;

    public ResultPair(String classID, float confidence) {
        this.classID = classID;
        this.confidence = confidence;
    }
}
