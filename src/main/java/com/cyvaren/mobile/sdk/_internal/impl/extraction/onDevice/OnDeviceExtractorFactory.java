/*
 * Supplies an ExtractionResult from OnDeviceModule.provideExtractionResult, which combines an
 * OcrPipeline with PipelineSettings. Both values are pulled from their providers inside
 * newExtractor(), pipeline first and settings second. Every get() therefore makes a fresh module
 * call, and no result is held. A null from the module surfaces as a NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.pipelines.OcrPipeline;
import com.cyvaren.mobile.sdk.pipelines.PipelineSettings;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OnDeviceExtractorFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<OcrPipeline> sessionProvider;
    private final Provider<PipelineSettings> settingsProvider;

    /**
     * Keeps references only; nothing is resolved or checked until newExtractor() runs.
     */
    public OnDeviceExtractorFactory(OnDeviceModule module, Provider<OcrPipeline> sessionProvider, Provider<PipelineSettings> settingsProvider)
    {
        this.module = module;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static form that takes both values directly; its parameter order matches the module method,
     * pipeline first and then settings.
     */
    public static ExtractionResult provideExtractor(OnDeviceModule module, OcrPipeline ocrPipeline, PipelineSettings pipelineSettings)
    {
        return Preconditions.checkNotNull(module.provideExtractionResult(ocrPipeline, pipelineSettings), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OnDeviceExtractorFactory create(OnDeviceModule module, Provider<OcrPipeline> sessionProvider, Provider<PipelineSettings> settingsProvider)
    {
        return new OnDeviceExtractorFactory(module, sessionProvider, settingsProvider);
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        return Preconditions.checkNotNull(module.provideExtractionResult(sessionProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
