/*
 * Builds OriginalClassifiedStage objects from two injected providers: one for the image profile
 * provider and one for the path joiner that forms the class-based profile keys.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.b.PathJoiner;

import javax.inject.Provider;

public final class OriginalClassifiedStageProvider extends Object implements Provider {

    private final Provider<ImageProfileProvider> extractionProvider;
    private final Provider<PathJoiner> configProvider;

    public OriginalClassifiedStageProvider(Provider<ImageProfileProvider> extractionProvider, Provider<PathJoiner> configProvider) {
        super();
        this.extractionProvider = extractionProvider;
        this.configProvider = configProvider;
    }


    public static OriginalClassifiedStageProvider of(Provider<ImageProfileProvider> extractionProvider, Provider<PathJoiner> configProvider) {
        return new OriginalClassifiedStageProvider(extractionProvider, configProvider);
    }

    @Override
    public Object get() {
        return this.create();
    }

    /**
     * Both dependencies are fetched on every call, so each stage gets whatever instances the
     * providers return at that moment; the of factory is only shorthand for the constructor.
     */
    public OriginalClassifiedStage create() {
        return new OriginalClassifiedStage(this.extractionProvider.get(), this.configProvider.get());
    }

}
