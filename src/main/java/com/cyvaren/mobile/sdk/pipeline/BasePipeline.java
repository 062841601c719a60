package com.cyvaren.mobile.sdk.pipeline;

import com.cyvaren.mobile.sdk.results.ExtractionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bolts.CancellationToken;

/**
 * Runs its stages one after another on the same data holder and token. Every stage is called,
 * also after cancellation: each stage decides itself whether to skip its work, so the last one
 * can still report the cancellation.
 */
public class BasePipeline implements Pipeline {
    private final List<ExtractionResult> stages = new ArrayList<>();

    @Override
    public void add(ExtractionResult... stages) {
        this.stages.addAll(Arrays.asList(stages));
    }

    @Override
    public void process(Object dataHolder, CancellationToken token) {
        for (ExtractionResult stage : stages) {
            stage.process(dataHolder, token);
        }
    }
}
