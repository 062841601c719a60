package com.cyvaren.mobile.sdk.adapters;

/**
 * A stage, as the image source adapter binds it.
 */
public interface ImageSourceAdapter extends com.cyvaren.mobile.sdk.results.ExtractionResult {
}
