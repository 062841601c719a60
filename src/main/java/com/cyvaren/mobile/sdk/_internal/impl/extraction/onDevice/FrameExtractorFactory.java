/*
 * Supplies an ExtractionResult from OnDeviceModule.provideOriginalClassifiedResult, which takes an
 * OriginalClassifiedStage, an IdImagePerfecter and a BitmapConverter. The factory holds one
 * provider per argument and resolves all three only when newExtractor() runs, so the dependencies
 * are fetched afresh on each get(). A null result from the module is rejected with a
 * NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk.adapters.OriginalClassifiedStage;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FrameExtractorFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<OriginalClassifiedStage> sourceProvider;
    private final Provider<IdImagePerfecter> sessionIdProvider;
    private final Provider<BitmapConverter> logProvider;

    /**
     * Stores the providers without calling them; a null module or provider is not caught here and
     * only fails at the first get().
     */
    public FrameExtractorFactory(OnDeviceModule module, Provider<OriginalClassifiedStage> sourceProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.logProvider = logProvider;
    }

    public static ExtractionResult provideExtractor(OnDeviceModule module, OriginalClassifiedStage originalClassifiedStage, IdImagePerfecter idImagePerfecter, BitmapConverter bitmapConverter)
    {
        return Preconditions.checkNotNull(module.provideOriginalClassifiedResult(originalClassifiedStage, idImagePerfecter, bitmapConverter), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static FrameExtractorFactory create(OnDeviceModule module, Provider<OriginalClassifiedStage> sourceProvider, Provider<IdImagePerfecter> sessionIdProvider, Provider<BitmapConverter> logProvider)
    {
        return new FrameExtractorFactory(module, sourceProvider, sessionIdProvider, logProvider);
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        // Java evaluates the arguments left to right, so the stage provider is queried before the
        // IdImagePerfecter provider, and that one before the BitmapConverter provider.
        return Preconditions.checkNotNull(module.provideOriginalClassifiedResult(sourceProvider.get(), sessionIdProvider.get(), logProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
