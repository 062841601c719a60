/*
 * Provider that builds a new IdNormalizer from the DataFileLocator the inner provider returns, on
 * each get() or create() call. of() is a static shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.b.DataFileLocator;

import javax.inject.Provider;

public final class IdNormalizerFactory implements Provider {
    private final Provider<DataFileLocator> provider;

    public IdNormalizerFactory(Provider<DataFileLocator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public IdNormalizer create() {
        return new IdNormalizer(this.provider.get());
    }

    public static IdNormalizerFactory of(Provider<DataFileLocator> provider) {
        return new IdNormalizerFactory(provider);
    }
}
