package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;

import di.core.InstanceSource;

/**
 * Creates a fresh ExtractionConfig on every request. The merger is pulled from its provider at
 * creation time, so each config gets whatever instance that provider hands out.
 */
public final class ExtractionResultFactory implements InstanceSource {
    private final InstanceSource<IdFieldMerger> idFieldMergerProvider;

    public ExtractionResultFactory(InstanceSource<IdFieldMerger> idFieldMergerProvider) {
        this.idFieldMergerProvider = idFieldMergerProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public ExtractionConfig create() {
        return new ExtractionConfig(this.idFieldMergerProvider.get());
    }

    public static ExtractionResultFactory of(InstanceSource<IdFieldMerger> idFieldMergerProvider) {
        return new ExtractionResultFactory(idFieldMergerProvider);
    }
}
