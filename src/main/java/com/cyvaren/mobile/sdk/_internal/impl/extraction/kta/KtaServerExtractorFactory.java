/*
 * Provides KtaServerExtractor instances through a raw javax.inject Provider, building each one
 * from the current values of an image-converter provider and a session-service provider.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import javax.inject.Provider;

public final class KtaServerExtractorFactory implements Provider {

    private final Provider<IImageToByteArray> imageConverterProvider;
    private final Provider<KtaSessionService> sessionServiceProvider;

    public KtaServerExtractorFactory(final Provider<IImageToByteArray> imageConverterProvider, final Provider<KtaSessionService> provider) {
        this.imageConverterProvider = imageConverterProvider;
        this.sessionServiceProvider = provider;
    }

    public static KtaServerExtractorFactory newInstance(final Provider<IImageToByteArray> imageConverterProvider, final Provider<KtaSessionService> provider) {
        return new KtaServerExtractorFactory(imageConverterProvider, provider);
    }

    @Override
    public Object get() {
        return createExtractor();
    }

    public KtaServerExtractor createExtractor() {
        // Both providers are asked anew on every call; the extractors' static lock and task still
        // keep their extractions from overlapping.
        return new KtaServerExtractor(imageConverterProvider.get(), sessionServiceProvider.get());
    }
}
