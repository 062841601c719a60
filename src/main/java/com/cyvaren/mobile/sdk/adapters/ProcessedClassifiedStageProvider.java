/*
 * Builds ProcessedClassifiedStage objects from two injected providers: one for the image profile
 * provider and one for the path joiner that joins names with class ids.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.b.PathJoiner;

import javax.inject.Provider;

public final class ProcessedClassifiedStageProvider extends Object implements Provider {

    private final Provider<ImageProfileProvider> extractionProvider;
    private final Provider<PathJoiner> configProvider;

    public ProcessedClassifiedStageProvider(Provider<ImageProfileProvider> extractionProvider, Provider<PathJoiner> configProvider) {
        super();
        this.extractionProvider = extractionProvider;
        this.configProvider = configProvider;
    }


    public static ProcessedClassifiedStageProvider of(Provider<ImageProfileProvider> extractionProvider, Provider<PathJoiner> configProvider) {
        return new ProcessedClassifiedStageProvider(extractionProvider, configProvider);
    }

    @Override
    public Object get() {
        return this.create();
    }

    /**
     * Both dependencies are requested on every call, so each stage receives whatever instances the
     * providers supply at that moment; the of factory only wraps the constructor.
     */
    public ProcessedClassifiedStage create() {
        return new ProcessedClassifiedStage(this.extractionProvider.get(), this.configProvider.get());
    }

}
