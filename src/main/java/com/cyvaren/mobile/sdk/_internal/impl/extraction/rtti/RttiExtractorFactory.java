/*
 * Builds a new RttiExtractor from an image-to-byte-array converter alone, through the one-argument
 * constructor, unlike ExtractionServiceFactory, which also supplies a transport. get delegates to
 * newInstance.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;

public final class RttiExtractorFactory implements javax.inject.Provider {
    private final javax.inject.Provider<IImageToByteArray> imageToByteArrayProvider;

    public RttiExtractorFactory(javax.inject.Provider<IImageToByteArray> imageToByteArrayProvider) {
        this.imageToByteArrayProvider = imageToByteArrayProvider;
    }

    public static RttiExtractorFactory create(javax.inject.Provider<IImageToByteArray> imageToByteArrayProvider) {
        return new RttiExtractorFactory(imageToByteArrayProvider);
    }

    public RttiExtractor newInstance() {
        // The provider is asked on every call, so each extractor gets whatever the provider
        // returns at that moment.
        return new RttiExtractor(imageToByteArrayProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
