/*
 * Feeds an ImageBitmapDecoder from the held provider into SdkModule.provideImageDecoder and hands
 * back the resulting ImageDecoder, throwing NullPointerException if the module returns null. The
 * static create method and the public constructor build the same object, and neither calls the
 * module.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.ImageDecoder;
import com.cyvaren.mobile.sdk._internal.impl.ImageBitmapDecoder;

public final class ImageDecoderFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ImageBitmapDecoder> provider;

    public ImageDecoderFactory(SdkModule module, javax.inject.Provider<ImageBitmapDecoder> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Same conversion for an ImageBitmapDecoder the caller already holds.
     */
    public static ImageDecoder proxyProvideImageDecoder(SdkModule instance, ImageBitmapDecoder imageBitmapDecoder) {
        ImageDecoder imageDecoder = instance.provideImageDecoder(imageBitmapDecoder);
        dagger.internal.Preconditions.checkNotNull(imageDecoder, "Cannot return null from a non-@Nullable @Provides method");
        return imageDecoder;
    }

    public static ImageDecoderFactory create(SdkModule module, javax.inject.Provider<ImageBitmapDecoder> provider) {
        return new ImageDecoderFactory(module, provider);
    }

    /**
     * Declared as Object because the Provider is raw; getImageDecoder gives the typed result.
     */
    @Override
    public Object get() {
        return getImageDecoder();
    }

    /**
     * The module call and the null check repeat on every invocation.
     */
    public ImageDecoder getImageDecoder() {
        ImageDecoder imageDecoder = module.provideImageDecoder(provider.get());
        dagger.internal.Preconditions.checkNotNull(imageDecoder, "Cannot return null from a non-@Nullable @Provides method");
        return imageDecoder;
    }
}
