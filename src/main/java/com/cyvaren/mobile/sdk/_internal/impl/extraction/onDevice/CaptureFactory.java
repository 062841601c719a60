/*
 * Builds a Capture by passing a BitmapClassifier and an existing Capture through
 * OnDeviceModule.provideCapture. resolve takes both inputs from upstream providers when it runs,
 * and the static provideCapture takes them directly from the caller. A null result is rejected in
 * either path.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.capture.Capture;
import com.cyvaren.mobile.sdk.ondevice.BitmapClassifier;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CaptureFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<BitmapClassifier> bitmapClassifierProvider;
    private final Provider<Capture> captureProvider;

    public CaptureFactory(OnDeviceModule module, Provider<BitmapClassifier> bitmapClassifierProvider, Provider<Capture> captureProvider) {
        this.module = module;
        this.bitmapClassifierProvider = bitmapClassifierProvider;
        this.captureProvider = captureProvider;
    }

    /**
     * Static route for callers that already hold both inputs; it skips the stored providers and
     * calls the module once per call.
     */
    public static Capture provideCapture(OnDeviceModule module, BitmapClassifier bitmapClassifier, Capture capture) {
        Capture provided = module.provideCapture(bitmapClassifier, capture);
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static CaptureFactory create(OnDeviceModule module, Provider<BitmapClassifier> bitmapClassifierProvider, Provider<Capture> captureProvider) {
        return new CaptureFactory(module, bitmapClassifierProvider, captureProvider);
    }

    @Override
    public Object get() {
        return resolve();
    }

    public Capture resolve() {
        // Java evaluates arguments left to right, so the classifier provider is queried before the
        // capture provider, and any side effects of the two upstream get calls happen in that
        // order.
        Capture provided = this.module.provideCapture(this.bitmapClassifierProvider.get(), this.captureProvider.get());
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }
}
