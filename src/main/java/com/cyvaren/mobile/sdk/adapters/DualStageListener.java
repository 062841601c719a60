/*
 * Bridges a class-result step to two earlier stages and to the extraction context. The getters
 * read the classification and exception recorded on the primary stage and on the US image stage at
 * call time. The setters copy the values the step chooses into the context's primary or secondary
 * slots. The getters only return meaningful results after both stages have reported.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.idprocessing.ClassResultStep.ClassResultHost;

public class DualStageListener extends Object implements ClassResultHost {

    /**
     * Source of the primary classification and error.
     */
    private final GenericClassificationResult primaryResult;
    /**
     * Source of the secondary classification and error. For a US region with an original image,
     * this stage records a fixed US class instead of the classifier's result.
     */
    private final UsImageStage secondaryResult;

    public DualStageListener(GenericClassificationResult primaryResult, UsImageStage secondaryResult) {
        super();
        this.primaryResult = primaryResult;
        this.secondaryResult = secondaryResult;
    }

    @Override
    public void setSecondaryClassification(ExtractionContext context, Classification classification) {
        context.setSecondaryClassification(classification);
    }

    @Override
    public void setPrimaryError(ExtractionContext context, Exception error) {
        context.setPrimaryError(error);
    }

    @Override
    public void setSecondaryError(ExtractionContext context, Exception error) {
        context.setSecondaryError(error);
    }

    @Override
    public void setPrimaryClassification(ExtractionContext context, Classification classification) {
        context.setPrimaryClassification(classification);
    }

    @Override
    public Classification getPrimaryClassification() {
        return this.primaryResult.getClassification();
    }

    @Override
    public Classification getSecondaryClassification() {
        return this.secondaryResult.getClassification();
    }

    @Override
    public Exception getPrimaryError() {
        return this.primaryResult.getException();
    }

    @Override
    public Exception getSecondaryError() {
        return this.secondaryResult.getException();
    }

}
