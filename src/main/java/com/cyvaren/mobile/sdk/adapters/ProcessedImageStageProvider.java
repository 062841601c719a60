/*
 * Builds ProcessedImageStage objects from injected providers for the image profile provider and
 * the path joiner that resolves name-only keys.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk.b.PathJoiner;

import javax.inject.Provider;

public final class ProcessedImageStageProvider extends Object implements Provider {

    private final Provider<ImageProfileProvider> extractionProvider;
    private final Provider<PathJoiner> configProvider;

    public ProcessedImageStageProvider(Provider<ImageProfileProvider> extractionProvider, Provider<PathJoiner> configProvider) {
        super();
        this.extractionProvider = extractionProvider;
        this.configProvider = configProvider;
    }


    public static ProcessedImageStageProvider of(Provider<ImageProfileProvider> extractionProvider, Provider<PathJoiner> configProvider) {
        return new ProcessedImageStageProvider(extractionProvider, configProvider);
    }

    @Override
    public Object get() {
        return this.create();
    }

    /**
     * Both providers are queried on every call, so stages share dependencies only when those
     * providers return shared instances; of is plain shorthand for the constructor.
     */
    public ProcessedImageStage create() {
        return new ProcessedImageStage(this.extractionProvider.get(), this.configProvider.get());
    }

}
