/*
 * Provider that builds a new FieldExtractor from the CacheFileLocator the inner provider returns,
 * on each get() or create() call. get() hands it back as Object under the raw Provider type.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk.b.CacheFileLocator;

import javax.inject.Provider;

public final class FieldExtractorFactory implements Provider {
    private final Provider<CacheFileLocator> provider;

    public FieldExtractorFactory(Provider<CacheFileLocator> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public FieldExtractor create() {
        return new FieldExtractor(this.provider.get());
    }

    public static FieldExtractorFactory of(Provider<CacheFileLocator> provider) {
        return new FieldExtractorFactory(provider);
    }
}
