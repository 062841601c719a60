/*
 * Provider that builds a new PassportDetectorAdapter on each request. It uses a detector fetched
 * from the injected provider at that moment. Nothing is kept between calls, so each get produces a
 * separate adapter.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.IPassportDetector;

import javax.inject.Provider;

public final class PassportDetectorAdapterFactory implements Provider {
    private final Provider<IPassportDetector> detectorProvider;

    public PassportDetectorAdapterFactory(Provider<IPassportDetector> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static PassportDetectorAdapterFactory create(Provider<IPassportDetector> detectorProvider) {
        return new PassportDetectorAdapterFactory(detectorProvider);
    }

    @Override
    public Object get() {
        // The raw Provider interface forces an Object return; createAdapter gives the typed
        // instance.
        return createAdapter();
    }

    public PassportDetectorAdapter createAdapter() {
        return new PassportDetectorAdapter(detectorProvider.get());
    }
}
