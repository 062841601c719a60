/*
 * Derives an UnknownClassRule.Classifier from a UsRegionCondition by calling
 * OnDeviceModule.provideClassifier. resolve takes the condition from the stored provider each time
 * it runs, and the static provideScanSession does the same for a condition the caller supplies. A
 * null classifier is rejected in both.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.adapters.UsRegionCondition;
import com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScanSessionFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<UsRegionCondition> regionConditionProvider;

    public ScanSessionFactory(OnDeviceModule module, Provider<UsRegionCondition> regionConditionProvider) {
        this.module = module;
        this.regionConditionProvider = regionConditionProvider;
    }

    /**
     * Returns the classifier that module.provideClassifier builds for a condition the caller
     * supplies, with the same null check as resolve.
     */
    public static UnknownClassRule.Classifier provideScanSession(OnDeviceModule module, UsRegionCondition regionCondition) {
        UnknownClassRule.Classifier classifier = module.provideClassifier(regionCondition);
        Preconditions.checkNotNull(classifier, "Cannot return null from a non-@Nullable @Provides method");
        return classifier;
    }

    public static ScanSessionFactory create(OnDeviceModule module, Provider<UsRegionCondition> regionConditionProvider) {
        return new ScanSessionFactory(module, regionConditionProvider);
    }

    public UnknownClassRule.Classifier resolve() {
        UnknownClassRule.Classifier classifier = this.module.provideClassifier(this.regionConditionProvider.get());
        Preconditions.checkNotNull(classifier, "Cannot return null from a non-@Nullable @Provides method");
        return classifier;
    }

    /**
     * Raw Provider entry point; the classifier comes from resolve.
     */
    @Override
    public Object get() {
        return resolve();
    }
}
