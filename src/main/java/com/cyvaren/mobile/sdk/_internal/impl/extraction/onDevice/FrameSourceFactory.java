/*
 * Supplies an ExtractionResult from OnDeviceModule.provideProcessedClassifiedResult, given a
 * ProcessedClassifiedStage, an IdImagePerfecter and a BitmapConverter. The three values come from
 * providers held as fields and are fetched only inside newExtractor(), once per get() call; the
 * factory caches nothing. It has the same shape as FrameExtractorFactory and differs only in the
 * stage type and the module method.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk.adapters.ProcessedClassifiedStage;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FrameSourceFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<ProcessedClassifiedStage> sourceProvider;
    private final Provider<IdImagePerfecter> sessionIdProvider;
    private final Provider<BitmapConverter> logProvider;

    public FrameSourceFactory(OnDeviceModule module, Provider<ProcessedClassifiedStage> sourceProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.logProvider = logProvider;
    }

    /**
     * Static form for callers that already have all three values; it performs the same null check
     * as newExtractor() without creating a factory.
     */
    public static ExtractionResult provideExtractor(OnDeviceModule module, ProcessedClassifiedStage processedClassifiedStage, IdImagePerfecter idImagePerfecter, BitmapConverter bitmapConverter)
    {
        return Preconditions.checkNotNull(module.provideProcessedClassifiedResult(processedClassifiedStage, idImagePerfecter, bitmapConverter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FrameSourceFactory create(OnDeviceModule module, Provider<ProcessedClassifiedStage> sourceProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        return new FrameSourceFactory(module, sourceProvider, sessionIdProvider, logProvider);
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        // All arguments are resolved left to right before the module call, so if any provider
        // throws, the module method is never reached.
        return Preconditions.checkNotNull(module.provideProcessedClassifiedResult(sourceProvider.get(), sessionIdProvider.get(), logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
