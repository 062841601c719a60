/*
 * Fixes a BasePipeline at ten stages given to the constructor, and process later runs them in
 * argument order on one data holder and token.
 */
package com.cyvaren.mobile.sdk.pipelines;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

/**
 * A pipeline of ten stages, run in the order given.
 */
public class TenStagePipeline extends com.cyvaren.mobile.sdk.pipeline.BasePipeline {
    public TenStagePipeline(ExtractionResult one, ExtractionResult two, ExtractionResult three, ExtractionResult four,
                            ExtractionResult five, ExtractionResult six, ExtractionResult seven, ExtractionResult eight,
                            ExtractionResult nine, ExtractionResult ten) {
        super.add(one, two, three, four, five, six, seven, eight, nine, ten);
    }
}
