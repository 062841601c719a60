/*
 * Lets an unknown-class step set the context's classification, check for one, and decide whether a
 * fallback is allowed.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.IdRegion;
import com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep;

public class IdStepAdapter implements UnknownClassStep.UnknownClassHost {

	@Override
	public void setClassification(ExtractionContext context, Classification classification) {
		context.setClassification(classification);
	}

	@Override
	public boolean hasClassification(ExtractionContext context) {
		// Checks the detected classification, not the one written by setClassification.
		return context.getDetectedClassification() != null;
	}

	@Override
	public boolean canFallback(ExtractionContext context) {
		// A fallback is allowed only when the region name equals the Canada region's name.
		return context.getRegion().equals(IdRegion.CANADA.getRegionName());
	}

}
