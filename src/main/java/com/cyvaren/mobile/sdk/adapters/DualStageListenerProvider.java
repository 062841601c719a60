/*
 * Builds DualStageListener objects from two injected providers, one for each stage the listener
 * reads from; the of factory is only shorthand for the constructor.
 */
package com.cyvaren.mobile.sdk.adapters;

import javax.inject.Provider;

public final class DualStageListenerProvider extends Object implements Provider {

    private final Provider<GenericClassificationResult> firstProvider;
    private final Provider<UsImageStage> secondProvider;


    public DualStageListenerProvider(Provider<GenericClassificationResult> firstProvider, Provider<UsImageStage> secondProvider) {
        super();
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DualStageListenerProvider of(Provider<GenericClassificationResult> firstProvider, Provider<UsImageStage> secondProvider) {
        return new DualStageListenerProvider(firstProvider, secondProvider);
    }

    @Override
    public Object get() {
        return this.create();
    }

    /**
     * Both stages are fetched when the listener is created, so the listener reads only the results
     * recorded on the exact instances these providers return at that moment.
     */
    public DualStageListener create() {
        return new DualStageListener(this.firstProvider.get(), this.secondProvider.get());
    }

}
