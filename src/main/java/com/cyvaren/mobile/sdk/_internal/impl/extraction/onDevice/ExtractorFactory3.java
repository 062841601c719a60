/*
 * Supplies an ExtractionResult built by OnDeviceModule.provideRemoveCityResult from a
 * RemoveCityStep. newExtractor() obtains the step from the held provider at call time, so each
 * get() yields whatever the module returns for the current step, and no value is kept here.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.idprocessing.RemoveCityStep;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtractorFactory3 implements Provider {
    private final OnDeviceModule module;
    private final Provider<RemoveCityStep> sourceProvider;

    public ExtractorFactory3(OnDeviceModule module, Provider<RemoveCityStep> sourceProvider)
    {
        this.module = module;
        this.sourceProvider = sourceProvider;
    }

    public static ExtractorFactory3 create(OnDeviceModule module, Provider<RemoveCityStep> sourceProvider)
    {
        return new ExtractorFactory3(module, sourceProvider);
    }

    /**
     * Takes a step that is already resolved; like newExtractor(), it turns a null module result
     * into a NullPointerException instead of returning it.
     */
    public static ExtractionResult provideExtractor(OnDeviceModule module, RemoveCityStep removeCityStep)
    {
        return Preconditions.checkNotNull(module.provideRemoveCityResult(removeCityStep), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newExtractor();
    }

    public ExtractionResult newExtractor()
    {
        return Preconditions.checkNotNull(module.provideRemoveCityResult(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
