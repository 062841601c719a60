package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.b.CacheFileLocator;

import di.core.InstanceSource;

/**
 * Each call makes a new FieldExtractor using the CacheFileLocator the provider currently supplies.
 */
public final class FieldExtractorFactory implements InstanceSource {
    private final InstanceSource<CacheFileLocator> provider;

    public FieldExtractorFactory(InstanceSource<CacheFileLocator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public FieldExtractor create() {
        return new FieldExtractor(this.provider.get());
    }

    public static FieldExtractorFactory of(InstanceSource<CacheFileLocator> provider) {
        return new FieldExtractorFactory(provider);
    }
}
