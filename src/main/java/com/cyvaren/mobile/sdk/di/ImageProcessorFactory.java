/*
 * Maps an ImageProcessorImpl from the held provider through SdkModule.provideImageHandler to an
 * IImageProcessor, throwing NullPointerException when the module returns null. The binding method
 * is provideImageHandler, and the static proxy keeps that name.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk.imaging.ImageProcessorImpl;
import com.cyvaren.mobile.sdk.capture.processing.IImageProcessor;

public final class ImageProcessorFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ImageProcessorImpl> provider;

    public ImageProcessorFactory(SdkModule module, javax.inject.Provider<ImageProcessorImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Usable when the ImageProcessorImpl is already at hand; it does no provider lookup and keeps
     * the same null check.
     */
    public static IImageProcessor proxyProvideImageHandler(SdkModule instance, ImageProcessorImpl imageProcessorImpl) {
        IImageProcessor imageProcessor = instance.provideImageHandler(imageProcessorImpl);
        dagger.internal.Preconditions.checkNotNull(imageProcessor, "Cannot return null from a non-@Nullable @Provides method");
        return imageProcessor;
    }

    public static ImageProcessorFactory create(SdkModule module, javax.inject.Provider<ImageProcessorImpl> provider) {
        return new ImageProcessorFactory(module, provider);
    }

    /**
     * Returns Object because the Provider type is raw; getImageProcessor is the typed route.
     */
    @Override
    public Object get() {
        return getImageProcessor();
    }

    /**
     * Repeats the provider lookup and the module call each time.
     */
    public IImageProcessor getImageProcessor() {
        IImageProcessor imageProcessor = module.provideImageHandler(provider.get());
        dagger.internal.Preconditions.checkNotNull(imageProcessor, "Cannot return null from a non-@Nullable @Provides method");
        return imageProcessor;
    }
}
