/*
 * Provider that builds a new CheckDetectorAdapter on each request. The detector is fetched from
 * the injected provider at that moment, so each adapter gets whatever instance that provider
 * returns.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.ICheckDetector;

import javax.inject.Provider;

public final class CheckDetectorAdapterFactory implements Provider {
    private final Provider<ICheckDetector> detectorProvider;

    public CheckDetectorAdapterFactory(Provider<ICheckDetector> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static CheckDetectorAdapterFactory create(Provider<ICheckDetector> detectorProvider) {
        return new CheckDetectorAdapterFactory(detectorProvider);
    }

    @Override
    public Object get() {
        // The raw Provider interface forces an Object return; createAdapter is the typed form.
        return createAdapter();
    }

    public CheckDetectorAdapter createAdapter() {
        return new CheckDetectorAdapter(detectorProvider.get());
    }
}
