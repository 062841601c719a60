package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.classification.Classifier;

import javax.inject.Provider;

/**
 * Wraps the provider's Classifier in a timing BitmapClassifier. A new wrapper is made on each
 * call.
 */
public final class BitmapClassifierFactory implements Provider {
    private final Provider<Classifier> provider;

    public BitmapClassifierFactory(Provider<Classifier> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public BitmapClassifier create() {
        return new BitmapClassifier(this.provider.get());
    }

    public static BitmapClassifierFactory of(Provider<Classifier> provider) {
        return new BitmapClassifierFactory(provider);
    }
}
