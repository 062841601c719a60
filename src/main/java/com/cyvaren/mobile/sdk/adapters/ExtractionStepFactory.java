/*
 * Provider that builds extraction steps, each wired with a field finder taken from the injected
 * provider.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;

import javax.inject.Provider;

public final class ExtractionStepFactory implements Provider<ExtractionStep> {

    public static ExtractionStepFactory create(Provider<IdFieldFinder> idProvider) {
        return new ExtractionStepFactory(idProvider);
    }

    private final Provider<IdFieldFinder> idProvider;

    public ExtractionStepFactory(Provider<IdFieldFinder> idProvider) {
        this.idProvider = idProvider;
    }

    @Override
    public ExtractionStep get() {
        return build();
    }

    public ExtractionStep build() {
        // The finder provider is asked on every build, so whether steps share one finder depends
        // on that provider's scope.
        return new ExtractionStep(idProvider.get());
    }
}
