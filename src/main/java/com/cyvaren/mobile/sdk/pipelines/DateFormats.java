package com.cyvaren.mobile.sdk.pipelines;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

/**
 * A pipeline of seven stages, run in the order given.
 */
public class DateFormats extends com.cyvaren.mobile.sdk.pipeline.BasePipeline {
    public DateFormats(ExtractionResult one, ExtractionResult two, ExtractionResult three, ExtractionResult four,
                       ExtractionResult five, ExtractionResult six, ExtractionResult seven) {
        super.add(one, two, three, four, five, six, seven);
    }
}
