package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory;

import di.core.InstanceSource;

/**
 * Each call wraps the provider's current IdDocumentFactory in a new timing deserializer.
 */
public final class VrsDocumentDeserializerFactory implements InstanceSource {
    private final InstanceSource<IdDocumentFactory> provider;

    public VrsDocumentDeserializerFactory(InstanceSource<IdDocumentFactory> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public VrsDocumentDeserializer create() {
        return new VrsDocumentDeserializer(this.provider.get());
    }

    public static VrsDocumentDeserializerFactory of(InstanceSource<IdDocumentFactory> provider) {
        return new VrsDocumentDeserializerFactory(provider);
    }
}
