/*
 * Provider that wraps the IdDocumentFieldExtractor from the inner provider in a new
 * IdDocumentExtractionEngine on each get() or create() call. of() is a static shorthand for the
 * constructor.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;

import javax.inject.Provider;

public final class IdDocumentExtractionEngineFactory implements Provider {
    private final Provider<IdDocumentFieldExtractor> provider;

    public IdDocumentExtractionEngineFactory(Provider<IdDocumentFieldExtractor> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public IdDocumentExtractionEngine create() {
        return new IdDocumentExtractionEngine(this.provider.get());
    }

    public static IdDocumentExtractionEngineFactory of(Provider<IdDocumentFieldExtractor> provider) {
        return new IdDocumentExtractionEngineFactory(provider);
    }
}
