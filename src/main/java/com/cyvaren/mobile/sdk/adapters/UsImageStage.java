/*
 * Classification stage that bypasses classification for US documents. When an original image
 * exists and the region is US, it offers no image and records a fixed US class. Otherwise it
 * offers the processed image and keeps the classification it receives.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;

public class UsImageStage extends BaseExtractionTask {

    private static final String US_CLASS_ID = "US";
    
    // Fixed classification used when a US document with an original image is processed
    private static final Classification US_CLASSIFICATION = new Classification() {
        
        @Override
        public String getClassId() {
            return US_CLASS_ID;
        }
        
        @Override
        public float getConfidence() {
            // Full confidence, since the class is assigned rather than computed.
            return 1.0f;
        }
    };

    private boolean isUsRegion(ExtractionContext context) {
        // Both conditions must hold; a US region without an original image is handled like any
        // other region. The region name must be non-null.
        return context.getOriginalImageSet().originalImage != null && context.getRegionName().equals(IdRegion.US.getRegionName());
    }

    @Override
    public void report(ExtractionContext context, Classification classification, Exception error) {
        if (this.isUsRegion(context)) {
            setClassification(US_CLASSIFICATION);
        } else {
            setClassification(classification);
        }
        // The error is stored even when the fixed US class has replaced the result.
        setException(error);
    }

    @Override
    public Image readImage(ExtractionContext context) {
        return this.isUsRegion(context) ? null : context.getOriginalImageSet().processedImage;
    }

}
