/*
 * Joins an IdImageFieldExtractor and a ClassifiedDataCallback into an ExtractionResult using
 * OnDeviceModule.provideIdAndClassifiedData. Construction only stores the module and the two
 * upstream providers, and nothing is resolved until get or resolve runs. At that point the image
 * extractor is fetched, then the callback. The module's return value is checked for null before it
 * is handed back.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.ClassifiedDataCallback;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdAndClassifiedDataExtractionFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdImageFieldExtractor> imageFieldExtractorProvider;
    private final Provider<ClassifiedDataCallback> classifiedDataCallbackProvider;

    public IdAndClassifiedDataExtractionFactory(OnDeviceModule module, Provider<IdImageFieldExtractor> imageFieldExtractorProvider, Provider<ClassifiedDataCallback> classifiedDataCallbackProvider) {
        this.module = module;
        this.imageFieldExtractorProvider = imageFieldExtractorProvider;
        this.classifiedDataCallbackProvider = classifiedDataCallbackProvider;
    }

    /**
     * Static counterpart of resolve that takes inputs already resolved, so no upstream provider is
     * consulted.
     */
    public static ExtractionResult provideIdAndClassifiedData(OnDeviceModule module, IdImageFieldExtractor imageFieldExtractor, ClassifiedDataCallback classifiedDataCallback) {
        ExtractionResult provideIdAndClassifiedData = module.provideIdAndClassifiedData(imageFieldExtractor, classifiedDataCallback);
        Preconditions.checkNotNull(provideIdAndClassifiedData, "Cannot return null from a non-@Nullable @Provides method");
        return provideIdAndClassifiedData;
    }

    /**
     * Equivalent to the public constructor; returns a new instance on every call.
     */
    public static IdAndClassifiedDataExtractionFactory create(OnDeviceModule module, Provider<IdImageFieldExtractor> imageFieldExtractorProvider, Provider<ClassifiedDataCallback> classifiedDataCallbackProvider) {
        return new IdAndClassifiedDataExtractionFactory(module, imageFieldExtractorProvider, classifiedDataCallbackProvider);
    }

    public ExtractionResult resolve() {
        ExtractionResult provideIdAndClassifiedData = this.module.provideIdAndClassifiedData(this.imageFieldExtractorProvider.get(), this.classifiedDataCallbackProvider.get());
        // A null from the module ends the call with NullPointerException carrying this message, so
        // callers never see a null result.
        Preconditions.checkNotNull(provideIdAndClassifiedData, "Cannot return null from a non-@Nullable @Provides method");
        return provideIdAndClassifiedData;
    }

    @Override
    public Object get() {
        return resolve();
    }
}
