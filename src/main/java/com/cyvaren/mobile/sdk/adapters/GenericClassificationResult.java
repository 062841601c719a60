/*
 * Records a classification result and its error, replacing the result with a fixed generic
 * classification when a passport classification fails for low confidence; the processed image is
 * the classifier's input.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class GenericClassificationResult extends BaseExtractionTask {

    public static final String GENERIC_CLASS_ID = "Generic";
    /**
     * Constant fallback classification that reports the generic class id with a confidence of 1.0.
     */
    private static final Classification GENERIC_CLASSIFICATION = new Classification() {
        @Override
        public String getClassId() {
            return GENERIC_CLASS_ID;
        }

        @Override
        public float getConfidence() {
            return 1.0f;
        }
    };

	public GenericClassificationResult() { }

    private boolean shouldFallback(ExtractionContext context, Exception e) {
        // Falls back only when the error is a KmcRuntimeException carrying the low-confidence code
        // and the region is exactly "Passports".
        return e != null && KmcRuntimeException.class.isAssignableFrom(e.getClass()) &&
                ((KmcRuntimeException) e).getErrorInfo().equals(ErrorInfo.KMC_CL_CLASSIFICATION_CONFIDENCE_LOW) &&
                context.getRegion().equals("Passports");
    }

	@Override
	public void report(ExtractionContext context, Classification result, Exception caught) {
		if (shouldFallback(context, caught)) {
			setClassification(GENERIC_CLASSIFICATION);
		} else {
			setClassification(result);
		}
		// The caught exception is kept even when the generic fallback replaces the result.
		setException(caught);
	}

	@Override
	public Image readImage(ExtractionContext context) {
		return context.getImageSet().processedImage;
	}
}
