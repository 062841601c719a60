/*
 * Wraps the analyzer's analyze so that each call is passed to AbstractIdExtractor.measure under
 * the label "ClassificationAnalyzer.analyze()". The measured task runs the superclass analysis
 * with the same classifier name and image, and its result comes back cast to Classification.
 */
package com.cyvaren.mobile.sdk.decorators;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer;
import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;
import com.cyvaren.mobile.sdk.ondevice.AbstractIdExtractor;

/**
 * Times each analysis of the classification analyzer that it is.
 */
public class ClassificationAnalyzerDecorator extends ClassificationAnalyzer {
    public ClassificationAnalyzerDecorator(ClassificationEngine classificationEngine, BitmapConverter bitmapProvider) {
        super(classificationEngine, bitmapProvider);
    }

    @Override
    public Classification analyze(final String classifierName, final Image image) {
        return (Classification) new AbstractIdExtractor().measure("ClassificationAnalyzer.analyze()", new AbstractIdExtractor.Task<Classification>() {
            @Override
            public Classification run() {
                // Plain super here would mean the anonymous Task's superclass, and calling analyze
                // directly would recurse into this override.
                return ClassificationAnalyzerDecorator.super.analyze(classifierName, image);
            }
        });
    }
}
