/*
 * Produces an ExtractionResult from a HeightFormatRule via
 * OnDeviceModule.provideHeightFormatEngine and exposes it through the javax.inject Provider
 * interface. The rule is fetched from the stored provider when resolve runs, not at construction,
 * so creating this object never touches the rule's own dependencies.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.HeightFormatRule;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeightFormatEngineFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<HeightFormatRule> heightFormatRuleProvider;

    public HeightFormatEngineFactory(OnDeviceModule module, Provider<HeightFormatRule> heightFormatRuleProvider) {
        this.module = module;
        this.heightFormatRuleProvider = heightFormatRuleProvider;
    }

    /**
     * Same module call and null check as resolve, for a caller that already has the rule in hand.
     */
    public static ExtractionResult provideHeightFormatEngine(OnDeviceModule module, HeightFormatRule heightFormatRule) {
        ExtractionResult result = module.provideHeightFormatEngine(heightFormatRule);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static HeightFormatEngineFactory create(OnDeviceModule module, Provider<HeightFormatRule> heightFormatRuleProvider) {
        return new HeightFormatEngineFactory(module, heightFormatRuleProvider);
    }

    public ExtractionResult resolve() {
        ExtractionResult result = this.module.provideHeightFormatEngine(this.heightFormatRuleProvider.get());
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    /**
     * Untyped entry point required by the raw Provider interface; it delegates to resolve.
     */
    @Override
    public Object get() {
        return resolve();
    }
}
