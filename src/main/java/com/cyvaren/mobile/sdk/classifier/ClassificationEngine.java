package com.cyvaren.mobile.sdk.classifier;

import android.graphics.Bitmap;

import com.cyvaren.android.abc.image_classification.ResultPair;

import java.util.List;

/**
 * Classifies a bitmap with the named classifier; the results come best first.
 */
public interface ClassificationEngine {
    List<ResultPair> classify(String classifierName, Bitmap bitmap, int rotation);
}
