/*
 * Builds a new RttiExtractor from an image-to-byte-array converter and an ExtractionTransport. It
 * offers this both as a typed newInstance and as a raw javax.inject.Provider whose get delegates
 * to newInstance.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;

/**
 * Provider that builds a new RttiExtractor on every get, fetching fresh values from both providers
 * each time.
 */
public final class ExtractionServiceFactory implements javax.inject.Provider {
    private final javax.inject.Provider<IImageToByteArray> imageToByteArrayProvider;
    /**
     * Supplies the ExtractionTransport that becomes the extractor's second constructor argument.
     */
    private final javax.inject.Provider<ExtractionTransport> requestBuilderProvider;

    public ExtractionServiceFactory(javax.inject.Provider<IImageToByteArray> imageToByteArrayProvider, javax.inject.Provider<ExtractionTransport> requestBuilderProvider) {
        this.imageToByteArrayProvider = imageToByteArrayProvider;
        this.requestBuilderProvider = requestBuilderProvider;
    }

    public static ExtractionServiceFactory create(javax.inject.Provider<IImageToByteArray> imageToByteArrayProvider, javax.inject.Provider<ExtractionTransport> requestBuilderProvider) {
        return new ExtractionServiceFactory(imageToByteArrayProvider, requestBuilderProvider);
    }

    public RttiExtractor newInstance() {
        // Both providers are asked on every call, the converter first, so whether two extractors
        // share a converter or transport depends only on those providers.
        return new RttiExtractor(imageToByteArrayProvider.get(), requestBuilderProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
