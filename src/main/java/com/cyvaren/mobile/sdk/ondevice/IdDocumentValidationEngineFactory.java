/*
 * Provider that wraps the IdDocumentUpdater from the inner provider in a new
 * IdDocumentValidationEngine on each get() or create() call. of() is a static shorthand for the
 * constructor.
 */
package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;

import javax.inject.Provider;

public final class IdDocumentValidationEngineFactory implements Provider {
    private final Provider<IdDocumentUpdater> provider;

    public IdDocumentValidationEngineFactory(Provider<IdDocumentUpdater> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public IdDocumentValidationEngine create() {
        return new IdDocumentValidationEngine(this.provider.get());
    }

    public static IdDocumentValidationEngineFactory of(Provider<IdDocumentUpdater> provider) {
        return new IdDocumentValidationEngineFactory(provider);
    }
}
