/*
 * Supplies an ExtractionResult from OnDeviceModule.provideImageSourceResult, given an
 * ImageSourceAdapter. The adapter is obtained from the held provider at each newExtractor() call
 * rather than at construction, so creating the factory does not create the adapter.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.ImageSourceAdapter;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageSourceFactory2 implements Provider {
    private final OnDeviceModule module;
    private final Provider<ImageSourceAdapter> sourceProvider;

    public ImageSourceFactory2(OnDeviceModule module, Provider<ImageSourceAdapter> sourceProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ImageSourceFactory2 create(OnDeviceModule module, Provider<ImageSourceAdapter> sourceProvider)
    {
        return new ImageSourceFactory2(module, sourceProvider);
    }

    public static ExtractionResult provideExtractor(OnDeviceModule module, ImageSourceAdapter imageSourceAdapter)
    {
        return Preconditions.checkNotNull(module.provideImageSourceResult(imageSourceAdapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    /**
     * A null from the module throws a NullPointerException with the fixed message, so callers
     * never receive null from this method.
     */
    public ExtractionResult newExtractor()
    {
        return Preconditions.checkNotNull(module.provideImageSourceResult(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
