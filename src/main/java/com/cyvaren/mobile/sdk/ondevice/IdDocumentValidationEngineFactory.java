package com.cyvaren.mobile.sdk.ondevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;

import di.core.InstanceSource;

/**
 * Each call wraps the provider's current updater in a new timing validation engine.
 */
public final class IdDocumentValidationEngineFactory implements InstanceSource {
    private final InstanceSource<IdDocumentUpdater> provider;

    public IdDocumentValidationEngineFactory(InstanceSource<IdDocumentUpdater> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public IdDocumentValidationEngine create() {
        return new IdDocumentValidationEngine(this.provider.get());
    }

    public static IdDocumentValidationEngineFactory of(InstanceSource<IdDocumentUpdater> provider) {
        return new IdDocumentValidationEngineFactory(provider);
    }
}
