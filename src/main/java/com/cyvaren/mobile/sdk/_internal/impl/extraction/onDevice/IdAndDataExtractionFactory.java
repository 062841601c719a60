/*
 * Feeds an IdFieldExtractor and a RecognitionResultHandler into OnDeviceModule.provideIdAndData to
 * obtain an ExtractionResult. The instance path pulls both inputs from stored providers each time
 * resolve runs, and the static path takes them as arguments. Both paths share the same module call
 * and the same null guard, so changing one without the other would make the two routes disagree.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.RecognitionResultHandler;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdAndDataExtractionFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdFieldExtractor> idFieldExtractorProvider;
    /**
     * Not consulted until resolve runs; the handler is obtained after the extractor.
     */
    private final Provider<RecognitionResultHandler> resultHandlerProvider;

    public IdAndDataExtractionFactory(OnDeviceModule module, Provider<IdFieldExtractor> idFieldExtractorProvider, Provider<RecognitionResultHandler> resultHandlerProvider) {
        this.module = module;
        this.idFieldExtractorProvider = idFieldExtractorProvider;
        this.resultHandlerProvider = resultHandlerProvider;
    }

    public static ExtractionResult provideIdAndData(OnDeviceModule module, IdFieldExtractor idFieldExtractor, RecognitionResultHandler resultHandler) {
        ExtractionResult provideIdAndData = module.provideIdAndData(idFieldExtractor, resultHandler);
        // Ensures a non-null return: a null from the module surfaces here as NullPointerException
        // rather than later at the point of use.
        Preconditions.checkNotNull(provideIdAndData, "Cannot return null from a non-@Nullable @Provides method");
        return provideIdAndData;
    }

    public static IdAndDataExtractionFactory create(OnDeviceModule module, Provider<IdFieldExtractor> idFieldExtractorProvider, Provider<RecognitionResultHandler> resultHandlerProvider) {
        return new IdAndDataExtractionFactory(module, idFieldExtractorProvider, resultHandlerProvider);
    }

    public ExtractionResult resolve() {
        ExtractionResult provideIdAndData = this.module.provideIdAndData(this.idFieldExtractorProvider.get(), this.resultHandlerProvider.get());
        Preconditions.checkNotNull(provideIdAndData, "Cannot return null from a non-@Nullable @Provides method");
        return provideIdAndData;
    }

    @Override
    public Object get() {
        return resolve();
    }
}
