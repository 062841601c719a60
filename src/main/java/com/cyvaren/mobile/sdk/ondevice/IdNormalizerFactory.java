package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.b.DataFileLocator;

import di.core.InstanceSource;

/**
 * Each call makes a new IdNormalizer using the DataFileLocator the provider currently supplies.
 */
public final class IdNormalizerFactory implements InstanceSource {
    private final InstanceSource<DataFileLocator> provider;

    public IdNormalizerFactory(InstanceSource<DataFileLocator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public IdNormalizer create() {
        return new IdNormalizer(this.provider.get());
    }

    public static IdNormalizerFactory of(InstanceSource<DataFileLocator> provider) {
        return new IdNormalizerFactory(provider);
    }
}
