/*
 * Classifies an image and returns its top class only when that class clearly beats the runner-up.
 * analyze converts the image to a bitmap through the BitmapConverter and passes it to the
 * ClassificationEngine. A null or empty result list raises an exception. Otherwise the first
 * result is wrapped if the confidence-gap rule passes, and null is returned when it does not.
 */
package com.cyvaren.mobile.sdk.classification;

import com.cyvaren.android.abc.image_classification.ResultPair;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;
import com.cyvaren.mobile.sdk.classifier.ImageAnalyzer;

import java.util.List;

public class ClassificationAnalyzer implements ImageAnalyzer {

    /**
     * Immutable snapshot of one ResultPair: the class id and confidence are copied out of its
     * fields at construction, so later changes to the pair are not seen.
     */
    private class ClassificationResult implements Classification {

        private final String classId;
        private final float confidence;

        ClassificationResult(ResultPair resultPair) {
            this.classId = resultPair.classID;
            this.confidence = resultPair.confidence;
        }

        @Override
        public String getClassId() {
            return classId;
        }

        @Override
        public float getConfidence() {
            return confidence;
        }

    }

    private final ClassificationEngine classificationEngine;
    private final BitmapConverter bitmapProvider;

    protected ClassificationAnalyzer(ClassificationEngine classificationEngine, BitmapConverter bitmapProvider) {
        this.classificationEngine = classificationEngine;
        this.bitmapProvider = bitmapProvider;
    }

    /**
     * The holder is released in finally, so the converted bitmap is freed whether classify returns
     * or throws.
     */
    private List<ResultPair> classifyImage(String classifierName, Image image) {
        BitmapConverter.BitmapHolder bitmapHolder = bitmapProvider.convert(image);
        try {
            return classificationEngine.classify(classifierName, bitmapHolder.getBitmap(), 2);
        } finally {
            bitmapHolder.release();
        }
    }

    /**
     * Runs before any get(0), so an empty list surfaces as KMC_CL_INVALID_IMAGE_SUPPLIED rather
     * than as an index error.
     */
    private void validateResults(List<ResultPair> results) {
        if (results == null || results.size() <= 0) {
            throw new KmcRuntimeException(ErrorInfo.KMC_CL_INVALID_IMAGE_SUPPLIED);
        }
    }

    /**
     * True only with at least two results whose first confidence exceeds the second by more than
     * 0.2. Example: 0.9 and 0.6 differ by 0.3, which is confident; 0.7 and 0.55 differ by 0.15,
     * which is not; a single result is never confident.
     */
    private static boolean isConfident(List<ResultPair> results) {
        return results.size() >= 2 && results.get(0).confidence - results.get(1).confidence > 0.2f;
    }

    /**
     * synchronized, so concurrent calls on one analyzer go through conversion and classification
     * one at a time. An ambiguous result comes back as null, not as an exception.
     */
    @Override
    public synchronized Classification analyze(String classifierName, Image image) {
        List<ResultPair> resultPairs = classifyImage(classifierName, image);
        validateResults(resultPairs);

        ResultPair bestResult = resultPairs.get(0);

        // Only a clear margin between the top two scores qualifies the top result.
        if (isConfident(resultPairs)) {
            return new ClassificationResult(bestResult);
        } else {
            return null;
        }
    }

}
