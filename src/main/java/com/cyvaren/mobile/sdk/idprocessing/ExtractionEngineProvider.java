/*
 * Creates a new ExtractionEngine on every get, built around the IdFieldFinder that the wrapped
 * provider returns at that moment; get returns the engine as a raw Object, createExtractionEngine
 * as its concrete type.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

public final class ExtractionEngineProvider implements javax.inject.Provider {
    private final javax.inject.Provider<IdFieldFinder> source;

    public ExtractionEngineProvider(javax.inject.Provider<IdFieldFinder> source) {
        this.source = source;
    }

    public static ExtractionEngineProvider of(javax.inject.Provider<IdFieldFinder> source) {
        return new ExtractionEngineProvider(source);
    }

    @Override
    public Object get() {
        return this.createExtractionEngine();
    }

    public ExtractionEngine createExtractionEngine() {
        return new ExtractionEngine(source.get());
    }
}
