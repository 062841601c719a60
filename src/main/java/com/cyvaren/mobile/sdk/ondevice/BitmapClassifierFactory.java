package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.classification.Classifier;

import di.core.InstanceSource;

/**
 * Wraps the provider's Classifier in a timing BitmapClassifier. A new wrapper is made on each
 * call.
 */
public final class BitmapClassifierFactory implements InstanceSource {
    private final InstanceSource<Classifier> provider;

    public BitmapClassifierFactory(InstanceSource<Classifier> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public BitmapClassifier create() {
        return new BitmapClassifier(this.provider.get());
    }

    public static BitmapClassifierFactory of(InstanceSource<Classifier> provider) {
        return new BitmapClassifierFactory(provider);
    }
}
