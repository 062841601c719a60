package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.ImageDecoder;
import com.cyvaren.mobile.sdk._internal.impl.ImageBitmapDecoder;

/**
 * The factory maps an ImageBitmapDecoder to an ImageDecoder through the module's
 * provideImageDecoder method.
 */
public final class ImageDecoderFactory implements e.a.a_2 {
    private final SdkModule module;

    private final e.a.a_2<ImageBitmapDecoder> provider;

    public ImageDecoderFactory(SdkModule module, e.a.a_2<ImageBitmapDecoder> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This static variant takes the ImageBitmapDecoder directly and applies the same null check as
     * getImageDecoder.
     */
    public static ImageDecoder proxyProvideImageDecoder(SdkModule instance, ImageBitmapDecoder imageBitmapDecoder) {
        ImageDecoder imageDecoder = instance.provideImageDecoder(imageBitmapDecoder);
        d.c.b_2.b(imageDecoder, "Cannot return null from a non-@Nullable @Provides method");
        return imageDecoder;
    }

    public static ImageDecoderFactory create(SdkModule module, e.a.a_2<ImageBitmapDecoder> provider) {
        return new ImageDecoderFactory(module, provider);
    }

    @Override
    public Object get() {
        return getImageDecoder();
    }

    public ImageDecoder getImageDecoder() {
        // The decoder implementation is fetched again on each call, so the factory does no
        // caching.
        ImageDecoder imageDecoder = module.provideImageDecoder(provider.get());
        // A null ImageDecoder is refused here with the given message.
        d.c.b_2.b(imageDecoder, "Cannot return null from a non-@Nullable @Provides method");
        return imageDecoder;
    }
}
