/*
 * When the Classifier says a context still needs a class, assigns it a fixed classification with
 * class id "Unknown" and confidence 1. Otherwise the rule does nothing.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class UnknownClassRule extends BaseStep {
    private final Classifier classifier;

    public UnknownClassRule(Classifier classifier) {
        this.classifier = classifier;
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        if (classifier.needsClassification(extractionContext)) {
            // A new anonymous Classification is created on each call that needs one, and its
            // values never change.
            Classification classification = new Classification() {
                @Override
                public String getClassId() {
                    return "Unknown";
                }

                @Override
                public float getConfidence() {
                    return 1;
                }
            };
            classifier.classify(extractionContext, classification);
        }
    }

    public interface Classifier {
        boolean needsClassification(ExtractionContext context);

        void classify(ExtractionContext context, Classification classification);
    }
}
