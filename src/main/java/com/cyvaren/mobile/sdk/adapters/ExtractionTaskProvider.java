/*
 * Builds ExtractionTask objects, each given the IdFieldFinder that the injected provider supplies
 * at creation time; the of factory is plain shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

import javax.inject.Provider;

public final class ExtractionTaskProvider extends Object implements Provider {

    private final Provider<IdFieldFinder> provider;

    public ExtractionTaskProvider(Provider<IdFieldFinder> fieldFinderProvider) {
        super();
        this.provider = fieldFinderProvider;
    }

    public static ExtractionTaskProvider of(Provider<IdFieldFinder> fieldFinderProvider) {
        return new ExtractionTaskProvider(fieldFinderProvider);
    }

    @Override
    public Object get() {
        return this.create();
    }

    public ExtractionTask create() {
        // The finder is requested on every call, so each task gets whatever instance the provider
        // returns then.
        return new ExtractionTask(this.provider.get());
    }

}
