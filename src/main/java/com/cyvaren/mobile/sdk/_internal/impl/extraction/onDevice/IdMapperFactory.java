/*
 * Maps an OnDeviceIdImageExtractor to the IdImageFieldExtractor returned by
 * OnDeviceModule.provideIdMapper. resolve obtains the on-device extractor from the stored provider
 * and hands it to the module. provideIdMapper does the same for an extractor the caller passes in.
 * A null from the module becomes a NullPointerException in either case.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdMapperFactory implements Provider {
    private final OnDeviceModule module;
    /**
     * Read once per resolve call, never at construction.
     */
    private final Provider<OnDeviceIdImageExtractor> idImageExtractorProvider;

    public IdMapperFactory(OnDeviceModule module, Provider<OnDeviceIdImageExtractor> idImageExtractorProvider) {
        this.module = module;
        this.idImageExtractorProvider = idImageExtractorProvider;
    }

    public static IdImageFieldExtractor provideIdMapper(OnDeviceModule module, OnDeviceIdImageExtractor idImageExtractor) {
        IdImageFieldExtractor extractor = module.provideIdMapper(idImageExtractor);
        Preconditions.checkNotNull(extractor, "Cannot return null from a non-@Nullable @Provides method");
        return extractor;
    }

    public static IdMapperFactory create(OnDeviceModule module, Provider<OnDeviceIdImageExtractor> idImageExtractorProvider) {
        return new IdMapperFactory(module, idImageExtractorProvider);
    }

    /**
     * Raw Provider entry point; it delegates to resolve, so both return the same object for a
     * given call.
     */
    @Override
    public Object get() {
        return resolve();
    }

    public IdImageFieldExtractor resolve() {
        IdImageFieldExtractor extractor = this.module.provideIdMapper(this.idImageExtractorProvider.get());
        Preconditions.checkNotNull(extractor, "Cannot return null from a non-@Nullable @Provides method");
        return extractor;
    }
}
