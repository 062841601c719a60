/*
 * Provider that builds a new CountryFieldHandler on each get() or create() call, using whatever
 * IdFieldFinder the wrapped provider returns at that moment. get() returns it as Object because
 * the class implements the raw Provider type.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

import javax.inject.Provider;

public final class CountryFieldHandlerFactory implements Provider {
    private final Provider<IdFieldFinder> extractorProvider;

    public CountryFieldHandlerFactory(Provider<IdFieldFinder> extractorProvider) {
        this.extractorProvider = extractorProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public CountryFieldHandler create() {
        return new CountryFieldHandler(this.extractorProvider.get());
    }

    public static CountryFieldHandlerFactory of(Provider<IdFieldFinder> extractorProvider) {
        return new CountryFieldHandlerFactory(extractorProvider);
    }
}
