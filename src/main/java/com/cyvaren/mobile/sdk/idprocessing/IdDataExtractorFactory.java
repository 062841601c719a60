/*
 * Provider that builds the region field-filtering step with a filter obtained from the injected
 * provider.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFilter;

import javax.inject.Provider;

public final class IdDataExtractorFactory implements Provider<IdDataExtractor> {

    public static IdDataExtractorFactory create(Provider<IdFieldFilter> parserProvider) {
        return new IdDataExtractorFactory(parserProvider);
    }

    private final Provider<IdFieldFilter> parserProvider;

    public IdDataExtractorFactory(Provider<IdFieldFilter> parserProvider) {
        this.parserProvider = parserProvider;
    }

    @Override
    public IdDataExtractor get() {
        return build();
    }

    public IdDataExtractor build() {
        // A filter is requested from the provider on each build, so whether steps share one filter
        // follows that provider's scope.
        return new IdDataExtractor(parserProvider.get());
    }
}
