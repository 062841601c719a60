/*
 * Builds a base pipeline from exactly five extraction results, handing each one to the inherited
 * add method in parameter order, first through fifth, right after the base constructor runs.
 */
package com.cyvaren.mobile.sdk.pipelines;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

public class FiveStagePipeline extends com.cyvaren.mobile.sdk.pipeline.BasePipeline {

	public FiveStagePipeline(final ExtractionResult one,
	                         final ExtractionResult two,
	                         final ExtractionResult three,
	                         final ExtractionResult four,
	                         final ExtractionResult five) {
		super();
		super.add(one);
		super.add(two);
		super.add(three);
		super.add(four);
		super.add(five);
	}
}
