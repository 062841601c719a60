package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;

/**
 * Provider that builds a new CountryLookup on every get, fetching fresh values from both providers
 * each time.
 */
public final class ExtractionServiceFactory implements e.a.a_2 {
    private final e.a.a_2<IImageToByteArray> imageToByteArrayProvider;
    private final e.a.a_2<ExtractionTransport> requestBuilderProvider;

    /**
     * The second provider is named requestBuilderProvider, but it supplies an ExtractionTransport.
     */
    public ExtractionServiceFactory(e.a.a_2<IImageToByteArray> imageToByteArrayProvider, e.a.a_2<ExtractionTransport> requestBuilderProvider) {
        this.imageToByteArrayProvider = imageToByteArrayProvider;
        this.requestBuilderProvider = requestBuilderProvider;
    }

    public static ExtractionServiceFactory create(e.a.a_2<IImageToByteArray> imageToByteArrayProvider, e.a.a_2<ExtractionTransport> requestBuilderProvider) {
        return new ExtractionServiceFactory(imageToByteArrayProvider, requestBuilderProvider);
    }

    public CountryLookup newInstance() {
        return new CountryLookup(imageToByteArrayProvider.get(), requestBuilderProvider.get());
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
