/*
 * Turns a Pipeline into an ExtractionResult through OnDeviceModule.provideEngine. resolve fetches
 * the pipeline from the stored provider on each call, and the static provideEngine does the same
 * with a pipeline the caller supplies. Both fail with NullPointerException if the module returns
 * null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.pipeline.Pipeline;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtractionEngineFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<Pipeline> pipelineProvider;

    public ExtractionEngineFactory(OnDeviceModule module, Provider<Pipeline> pipelineProvider) {
        this.module = module;
        this.pipelineProvider = pipelineProvider;
    }

    public static ExtractionResult provideEngine(OnDeviceModule module, Pipeline pipeline) {
        ExtractionResult result = module.provideEngine(pipeline);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static ExtractionEngineFactory create(OnDeviceModule module, Provider<Pipeline> pipelineProvider) {
        return new ExtractionEngineFactory(module, pipelineProvider);
    }

    /**
     * Every call runs the module method again; whether the pipeline is shared across calls depends
     * only on how the upstream provider is bound.
     */
    public ExtractionResult resolve() {
        ExtractionResult result = this.module.provideEngine(this.pipelineProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Object get() {
        return resolve();
    }
}
