/*
 * Wraps each classification call in AbstractIdExtractor.measure under a fixed label, running the
 * injected delegate engine and returning its result list unchanged.
 */
package com.cyvaren.mobile.sdk.ondevice;

import android.graphics.Bitmap;

import com.cyvaren.android.abc.image_classification.ResultPair;
import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;
import com.cyvaren.mobile.sdk.qualifiers.Delegate;

import java.util.List;

public class BitmapClassifier implements ClassificationEngine {
    private final ClassificationEngine delegate;

    public BitmapClassifier(@Delegate ClassificationEngine delegate) {
        this.delegate = delegate;
    }

    @Override
    public List<ResultPair> classify(final String region, final Bitmap bitmap, final int resultCount) {
        // AbstractIdExtractor is created raw, so measure's result is erased and must be cast back
        // to List. The parameters are final so the anonymous Task can capture them.
        return (List) new AbstractIdExtractor().measure("IdBitmapClassifier.classify(Bitmap, int)", new AbstractIdExtractor.Task<List<ResultPair>>() {
            @Override
            public List<ResultPair> run() {
                return BitmapClassifier.this.delegate.classify(region, bitmap, resultCount);
            }
        });
    }
}
