/*
 * Provider that builds a new DocumentDetectorAdapter on each request. It passes in a detector
 * fetched from the injected provider at that moment. No adapter or detector is cached here, so
 * repeated get calls produce separate adapters.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.DocumentDetector;

import javax.inject.Provider;

public final class DocumentDetectorAdapterFactory implements Provider {
    private final Provider<DocumentDetector> detectorProvider;

    public DocumentDetectorAdapterFactory(Provider<DocumentDetector> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static DocumentDetectorAdapterFactory create(Provider<DocumentDetector> detectorProvider) {
        return new DocumentDetectorAdapterFactory(detectorProvider);
    }

    @Override
    public Object get() {
        // The raw Provider interface forces an Object return; createAdapter gives the typed
        // instance.
        return createAdapter();
    }

    public DocumentDetectorAdapter createAdapter() {
        return new DocumentDetectorAdapter(detectorProvider.get());
    }
}
