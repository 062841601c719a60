/*
 * Classifier hook that requests classification only when the context's region is US, and stores
 * the class it receives as the context's secondary classification.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;
import com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule.Classifier;

public class UsRegionCondition extends Object implements Classifier {
    
    @Override
    public void classify(ExtractionContext context, Classification classification) {
        context.setSecondaryClassification(classification);
    }

    @Override
    public boolean needsClassification(ExtractionContext context) {
        String regionName = context.getRegionName();
        // Exact, case-sensitive match against the US region name; the region name must be
        // non-null.
        return regionName.equals(IdRegion.US.getRegionName());
    }

}
