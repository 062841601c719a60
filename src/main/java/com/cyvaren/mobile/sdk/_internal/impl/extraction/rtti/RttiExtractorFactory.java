package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;

/**
 * Provider that builds a new RttiExtractor on every get, using a value from the image-to-bytes
 * provider.
 */
public final class RttiExtractorFactory implements e.a.a_2 {
    private final e.a.a_2<IImageToByteArray> imageToByteArrayProvider;

    public RttiExtractorFactory(e.a.a_2<IImageToByteArray> imageToByteArrayProvider) {
        this.imageToByteArrayProvider = imageToByteArrayProvider;
    }

    public static RttiExtractorFactory create(e.a.a_2<IImageToByteArray> imageToByteArrayProvider) {
        return new RttiExtractorFactory(imageToByteArrayProvider);
    }

    public RttiExtractor newInstance() {
        return new RttiExtractor(imageToByteArrayProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
