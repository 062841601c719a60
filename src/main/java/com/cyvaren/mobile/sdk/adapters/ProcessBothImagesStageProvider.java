/*
 * Builds ProcessBothImagesStage pipelines from two injected providers of image-perfection steps,
 * one for the front step and one for the back step.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep;

import javax.inject.Provider;

public final class ProcessBothImagesStageProvider extends Object implements Provider {

    private final Provider<ImagePerfectionStep> frontStageProvider;
    private final Provider<ImagePerfectionStep> backStageProvider;

    public ProcessBothImagesStageProvider(Provider<ImagePerfectionStep> frontStageProvider, Provider<ImagePerfectionStep> backStageProvider) {
        super();
        this.frontStageProvider = frontStageProvider;
        this.backStageProvider = backStageProvider;
    }

    public static ProcessBothImagesStageProvider of(Provider<ImagePerfectionStep> frontStageProvider, Provider<ImagePerfectionStep> backStageProvider) {
        return new ProcessBothImagesStageProvider(frontStageProvider, backStageProvider);
    }

    @Override
    public Object get() {
        return this.create();
    }

    /**
     * The front provider's result goes first and the back provider's second, matching the
     * constructor's order. Both are fetched on each call, so every pipeline gets whatever step
     * instances the providers return then.
     */
    public ProcessBothImagesStage create() {
        return new ProcessBothImagesStage(this.frontStageProvider.get(), this.backStageProvider.get());
    }

}
