/*
 * Provider that wraps the IdDocumentFactory from the inner provider in a new
 * VrsDocumentDeserializer on each get() or create() call. of() is a static shorthand for the
 * constructor.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory;

import javax.inject.Provider;

public final class VrsDocumentDeserializerFactory implements Provider {
    private final Provider<IdDocumentFactory> provider;

    public VrsDocumentDeserializerFactory(Provider<IdDocumentFactory> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VrsDocumentDeserializer create() {
        return new VrsDocumentDeserializer(this.provider.get());
    }

    public static VrsDocumentDeserializerFactory of(Provider<IdDocumentFactory> provider) {
        return new VrsDocumentDeserializerFactory(provider);
    }
}
