package com.cyvaren.mobile.sdk.pipeline;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

/**
 * A stage made of stages, run in the order they were added.
 */
public interface Pipeline extends ExtractionResult {
    void add(ExtractionResult... stages);
}
