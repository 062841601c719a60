package com.cyvaren.mobile.sdk.processing;

/**
 * A stage, as the config step binds it.
 */
public interface ConfigStep extends com.cyvaren.mobile.sdk.results.ExtractionResult {
}
