/*
 * Supplies an ExtractionResult by passing a ProcessBothImagesStage to
 * OnDeviceModule.provideProcessBothImagesResult and rejecting a null result. get() delegates to
 * newExtractor(), which pulls a fresh stage from the held provider on every call and stores
 * nothing, so any caching lies in the provider or the module, not here.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.ProcessBothImagesStage;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoundsSourceFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<ProcessBothImagesStage> sourceProvider;

    public BoundsSourceFactory(OnDeviceModule module, Provider<ProcessBothImagesStage> sourceProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static BoundsSourceFactory create(OnDeviceModule module, Provider<ProcessBothImagesStage> sourceProvider)
    {
        return new BoundsSourceFactory(module, sourceProvider);
    }

    /**
     * Static path for callers that already hold the stage; it applies the same null check without
     * needing a factory instance or a provider.
     */
    public static ExtractionResult provideExtractor(OnDeviceModule module, ProcessBothImagesStage processBothImagesStage)
    {
        return Preconditions.checkNotNull(module.provideProcessBothImagesResult(processBothImagesStage), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        return Preconditions.checkNotNull(module.provideProcessBothImagesResult(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
