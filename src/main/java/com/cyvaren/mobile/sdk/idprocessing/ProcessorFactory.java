/*
 * Provider that builds ID extractors, each with a field finder obtained from the injected
 * provider.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

import javax.inject.Provider;

public final class ProcessorFactory implements Provider<AbstractIdExtractor> {

    public static ProcessorFactory create(Provider<IdFieldFinder> idProvider) {
        return new ProcessorFactory(idProvider);
    }

    private final Provider<IdFieldFinder> idProvider;

    public ProcessorFactory(Provider<IdFieldFinder> idProvider) {
        this.idProvider = idProvider;
    }

    @Override
    public AbstractIdExtractor get() {
        return build();
    }

    public AbstractIdExtractor build() {
        // The finder provider is queried once per build, so whether extractors share a finder
        // follows that provider's scope.
        return new AbstractIdExtractor(idProvider.get());
    }
}
