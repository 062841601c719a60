package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;

import di.core.InstanceSource;

/**
 * Each call wraps the provider's current extractor in a new timing engine.
 */
public final class IdDocumentExtractionEngineFactory implements InstanceSource {
    private final InstanceSource<IdDocumentFieldExtractor> provider;

    public IdDocumentExtractionEngineFactory(InstanceSource<IdDocumentFieldExtractor> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public IdDocumentExtractionEngine create() {
        return new IdDocumentExtractionEngine(this.provider.get());
    }

    public static IdDocumentExtractionEngineFactory of(InstanceSource<IdDocumentFieldExtractor> provider) {
        return new IdDocumentExtractionEngineFactory(provider);
    }
}
