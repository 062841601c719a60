/*
 * Builds ExtractionConfig objects despite the class name. Each get() or create() call makes a new
 * ExtractionConfig around the IdFieldMerger the wrapped provider returns at that moment, and of()
 * is a static shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;

import javax.inject.Provider;

public final class ExtractionResultFactory implements Provider {
    private final Provider<IdFieldMerger> idFieldMergerProvider;

    public ExtractionResultFactory(Provider<IdFieldMerger> idFieldMergerProvider) {
        this.idFieldMergerProvider = idFieldMergerProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public ExtractionConfig create() {
        return new ExtractionConfig(this.idFieldMergerProvider.get());
    }

    public static ExtractionResultFactory of(Provider<IdFieldMerger> idFieldMergerProvider) {
        return new ExtractionResultFactory(idFieldMergerProvider);
    }
}
