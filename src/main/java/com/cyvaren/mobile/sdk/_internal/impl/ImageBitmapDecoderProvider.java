/*
 * Single shared provider whose get() and createDecoder() each build a new ImageBitmapDecoder, so
 * callers never share a decoder instance obtained through it.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import javax.inject.Provider;

public final class ImageBitmapDecoderProvider implements Provider<ImageBitmapDecoder> {
    private static final ImageBitmapDecoderProvider instance = new ImageBitmapDecoderProvider();

    public static ImageBitmapDecoderProvider getInstance() {
        return instance;
    }

    @Override
    public ImageBitmapDecoder get()
    {
        return createDecoder();
    }

    public ImageBitmapDecoder createDecoder()
    {
        return new ImageBitmapDecoder();
    }
}
