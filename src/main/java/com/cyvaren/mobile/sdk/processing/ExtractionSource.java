package com.cyvaren.mobile.sdk.processing;

/**
 * A stage, as the extraction source binds it.
 */
public interface ExtractionSource extends com.cyvaren.mobile.sdk.results.ExtractionResult {
}
