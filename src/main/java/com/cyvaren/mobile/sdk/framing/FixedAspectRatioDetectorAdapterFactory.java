/*
 * Provider that builds a new FixedAspectRatioDetectorAdapter on each request. The detector comes
 * from the injected provider at that moment. Nothing is cached here, so every get yields a
 * distinct adapter, and whether the detector is shared depends on the injected provider.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.mobile.sdk._internal.impl.detection.FixedAspectRatioDetector;

import javax.inject.Provider;

public final class FixedAspectRatioDetectorAdapterFactory implements Provider {
    private final Provider<FixedAspectRatioDetector> detectorProvider;

    public FixedAspectRatioDetectorAdapterFactory(Provider<FixedAspectRatioDetector> detectorProvider) {
        this.detectorProvider = detectorProvider;
    }

    public static FixedAspectRatioDetectorAdapterFactory create(
        Provider<FixedAspectRatioDetector> detectorProvider) {
        return new FixedAspectRatioDetectorAdapterFactory(detectorProvider);
    }

    @Override
    public Object get() {
        // The raw Provider interface forces an Object return; createAdapter is the typed form.
        return createAdapter();
    }

    public FixedAspectRatioDetectorAdapter createAdapter() {
        return new FixedAspectRatioDetectorAdapter(detectorProvider.get());
    }
}
