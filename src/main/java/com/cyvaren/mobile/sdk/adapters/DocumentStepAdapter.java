package com.cyvaren.mobile.sdk.adapters;

/**
 * A document stage, as the module binds it.
 */
public interface DocumentStepAdapter extends com.cyvaren.mobile.sdk.results.ExtractionResult {
}
