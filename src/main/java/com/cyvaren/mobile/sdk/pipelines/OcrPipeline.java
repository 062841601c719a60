/*
 * Fixes a pipeline of exactly nine extraction-result stages at construction and then refuses any
 * further additions. The constructor registers the stages through super.add, which goes straight
 * to the base implementation, so the overriding add that throws is never reached during
 * construction. Processing is serialised per instance by a synchronized wrapper around the base
 * process method.
 */
package com.cyvaren.mobile.sdk.pipelines;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

public final class OcrPipeline extends com.cyvaren.mobile.sdk.pipeline.BasePipeline {

	/**
	 * Each name constant is the same qualified prefix followed by its own suffix, so all nine
	 * values differ from one another.
	 */
	public static final String FRONT_OCR = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.FRONT_OCR";

	public static final String BACK_OCR = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.BACK_OCR";

	public static final String VERTICAL_OCR = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.VERTICAL_OCR";

	public static final String INE_NAME_SWAP = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.INE_NAME_SWAP";

	public static final String SET_BACK_IMAGE_FIELDS_STAGE = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.SET_BACK_IMAGE_FIELDS_STAGE";

	public static final String SET_FRONT_IMAGE_FIELDS_STAGE = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.SET_FRONT_IMAGE_FIELDS_STAGE";

	public static final String MERGE_OCR = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.MERGE_OCR";

	public static final String CONVERT_US_HEIGHT_FIELD_STAGE = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.CONVERT_US_HEIGHT_FIELD_STAGE";

	public static final String POST_OCR = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.pipelines.OcrPipeline.POST_OCR";

	public OcrPipeline(final ExtractionResult one,
	                   final ExtractionResult two,
	                   final ExtractionResult three,
	                   final ExtractionResult four,
	                   final ExtractionResult five,
	                   final ExtractionResult six,
	                   final ExtractionResult seven,
	                   final ExtractionResult eight,
	                   final ExtractionResult nine) {
		super();
		super.add(one);
		super.add(two);
		super.add(three);
		super.add(four);
		super.add(five);
		super.add(six);
		super.add(seven);
		super.add(eight);
		super.add(nine);
	}

	@Override
    public synchronized void process(final Object key, final bolts.CancellationToken value) {
		super.process(key, value);
	}

	// The stages are fixed by the constructor; adding more is not allowed.
	@Override
    public void add(final ExtractionResult... args) {
		// Callers see a RuntimeException whose cause is an UnsupportedOperationException.
		throw new RuntimeException(new UnsupportedOperationException());
	}
}
