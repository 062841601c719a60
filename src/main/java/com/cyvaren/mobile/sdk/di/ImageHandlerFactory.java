/*
 * Supplies the Base64Decoder. get() takes an ImageHandlerImpl from the injected provider and
 * passes it to SdkModule.provideImageHandler, which returns that same object. checkNotNull throws
 * a NullPointerException if the result is null. The static provideImageHandler does the same for a
 * caller already holding an ImageHandlerImpl.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.Base64Decoder;
import com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl;

public final class ImageHandlerFactory implements javax.inject.Provider
{
    private final SdkModule module;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl> imageProvider;

    public ImageHandlerFactory(SdkModule module, javax.inject.Provider<ImageHandlerImpl> imageProvider) {
        this.module = module;
        this.imageProvider = imageProvider;
    }

    public static ImageHandlerFactory createImageHandlerFactory(SdkModule module, javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl> imageProvider) {
        return new ImageHandlerFactory(module, imageProvider);
    }

    public static Base64Decoder provideImageHandler(SdkModule module, ImageHandlerImpl handler) {
        Base64Decoder decoder = module.provideImageHandler(handler);
        dagger.internal.Preconditions.checkNotNull(decoder, "Cannot return null from a non-@Nullable @Provides method");
        return decoder;
    }

    public Base64Decoder getImageHandler() {
        // The argument's static type ImageHandlerImpl selects SdkModule's provideImageHandler
        // overload that returns Base64Decoder, not the one taking ImageProcessorImpl that returns
        // IImageProcessor.
        Base64Decoder decoder = this.module.provideImageHandler((com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl)this.imageProvider.get());
        dagger.internal.Preconditions.checkNotNull(decoder, "Cannot return null from a non-@Nullable @Provides method");
        return decoder;
    }

    @Override
    public Object get() {
        return this.getImageHandler();
    }
}
