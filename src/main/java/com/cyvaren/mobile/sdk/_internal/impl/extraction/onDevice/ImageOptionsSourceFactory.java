/*
 * Supplies an ExtractionResult from OnDeviceModule.provideFrontImageResult, fed with a
 * FrontImageCallback. The static provideExtractor and the instance newExtractor() both route
 * through that one module method and the same null check. They differ only in whether the callback
 * is passed in or drawn from the held provider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.FrontImageCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageOptionsSourceFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<FrontImageCallback> sourceProvider;

    public ImageOptionsSourceFactory(OnDeviceModule module, Provider<FrontImageCallback> sourceProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ImageOptionsSourceFactory create(OnDeviceModule module, Provider<FrontImageCallback> sourceProvider)
    {
        return new ImageOptionsSourceFactory(module, sourceProvider);
    }

    public static ExtractionResult provideExtractor(OnDeviceModule module, FrontImageCallback frontImageCallback)
    {
        return Preconditions.checkNotNull(module.provideFrontImageResult(frontImageCallback), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Raw Provider override that returns Object; it adds nothing beyond newExtractor(), which
     * typed callers can use directly.
     */
    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        return Preconditions.checkNotNull(module.provideFrontImageResult(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
