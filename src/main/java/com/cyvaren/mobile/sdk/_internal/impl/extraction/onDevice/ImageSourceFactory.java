/*
 * Builds an ImageSource from an ImageSourceInput using OnDeviceModule.provideImageSource. resolve
 * reads the input from the stored provider on each call, while the static provideImageSource
 * accepts one from the caller. Both throw NullPointerException if the module returns null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.images.ImageSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements the raw Provider, so get is typed Object and resolve is the typed accessor.
 */
public final class ImageSourceFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<ImageSourceInput> imageSourceInputProvider;

    public ImageSourceFactory(OnDeviceModule module, Provider<ImageSourceInput> imageSourceInputProvider) {
        this.module = module;
        this.imageSourceInputProvider = imageSourceInputProvider;
    }

    public static ImageSource provideImageSource(OnDeviceModule module, ImageSourceInput imageSourceInput) {
        ImageSource imageSource = module.provideImageSource(imageSourceInput);
        Preconditions.checkNotNull(imageSource, "Cannot return null from a non-@Nullable @Provides method");
        return imageSource;
    }

    /**
     * Returns a new instance per call, the same as using the constructor.
     */
    public static ImageSourceFactory create(OnDeviceModule module, Provider<ImageSourceInput> imageSourceInputProvider) {
        return new ImageSourceFactory(module, imageSourceInputProvider);
    }

    public ImageSource resolve() {
        ImageSource imageSource = this.module.provideImageSource(this.imageSourceInputProvider.get());
        Preconditions.checkNotNull(imageSource, "Cannot return null from a non-@Nullable @Provides method");
        return imageSource;
    }

    @Override
    public Object get() {
        return resolve();
    }
}
