package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

import di.core.InstanceSource;

/**
 * Builds a new CountryFieldHandler on each call, taking the finder from the provider at that
 * moment.
 */
public final class CountryFieldHandlerFactory implements InstanceSource {
    private final InstanceSource<IdFieldFinder> extractorProvider;

    public CountryFieldHandlerFactory(InstanceSource<IdFieldFinder> extractorProvider) {
        this.extractorProvider = extractorProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public CountryFieldHandler create() {
        return new CountryFieldHandler(this.extractorProvider.get());
    }

    public static CountryFieldHandlerFactory of(InstanceSource<IdFieldFinder> extractorProvider) {
        return new CountryFieldHandlerFactory(extractorProvider);
    }
}
