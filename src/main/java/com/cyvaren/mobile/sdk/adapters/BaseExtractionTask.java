/*
 * Abstract holder for a Classification and an Exception whose setters are package-private, so only
 * code in this package can fill them. As a ClassificationReader it answers the class-name query
 * with the context's region.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.idprocessing.ClassificationRule.ClassificationReader;

public abstract class BaseExtractionTask implements ClassificationReader {
    private Classification classification;
    private Exception exception;

    void setClassification(Classification value) {
        this.classification = value;
    }

    /**
     * The class name read here is the region string, not a classification id.
     */
    @Override
    public String readClassName(ExtractionContext context) {
        return context.getRegion();
    }

    public Exception getException() {
        return this.exception;
    }

    public Classification getClassification() {
        return this.classification;
    }

    void setException(Exception value) {
        this.exception = value;
    }
}
