/*
 * Supplies an ExtractionResult from OnDeviceModule.provideBackImageResult, fed with a
 * BackImageNotifier. newExtractor() fetches the notifier from its provider each time it runs and
 * passes it straight to the module, returning the result only if it is non-null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.BackImageNotifier;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageOptionsFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<BackImageNotifier> sourceProvider;

    public ImageOptionsFactory(OnDeviceModule module, Provider<BackImageNotifier> sourceProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ImageOptionsFactory create(OnDeviceModule module, Provider<BackImageNotifier> sourceProvider)
    {
        return new ImageOptionsFactory(module, sourceProvider);
    }

    /**
     * Lets a caller that holds a BackImageNotifier reach the same module method and null check
     * without a factory instance or a provider.
     */
    public static ExtractionResult provideExtractor(OnDeviceModule module, BackImageNotifier backImageNotifier)
    {
        return Preconditions.checkNotNull(module.provideBackImageResult(backImageNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        return Preconditions.checkNotNull(module.provideBackImageResult(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
