/*
 * Provider that wraps whatever ClassificationEngine the inner provider returns in a new
 * BitmapClassifier on each get() or create() call. of() is a static shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;

import javax.inject.Provider;

public final class BitmapClassifierFactory implements Provider {
    private final Provider<ClassificationEngine> provider;

    public BitmapClassifierFactory(Provider<ClassificationEngine> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public BitmapClassifier create() {
        return new BitmapClassifier(this.provider.get());
    }

    public static BitmapClassifierFactory of(Provider<ClassificationEngine> provider) {
        return new BitmapClassifierFactory(provider);
    }
}
