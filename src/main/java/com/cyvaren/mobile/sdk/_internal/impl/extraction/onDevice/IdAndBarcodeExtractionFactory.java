/*
 * Combines an IdFieldExtractor with BarcodeCallbacks into an ExtractionResult through
 * OnDeviceModule.provideIdAndBarcode. The factory keeps one provider per input. On resolve it
 * draws the extractor first and the callbacks second, then hands both to the module. The static
 * provideIdAndBarcode makes the same call with inputs the caller supplies, and in both routes a
 * null result raises NullPointerException instead of being returned.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk.adapters.BarcodeCallbacks;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds only the module and the providers; no result is cached, so each get or resolve call asks
 * the module again.
 */
public final class IdAndBarcodeExtractionFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdFieldExtractor> idFieldExtractorProvider;
    private final Provider<BarcodeCallbacks> barcodeCallbacksProvider;

    public IdAndBarcodeExtractionFactory(OnDeviceModule module, Provider<IdFieldExtractor> idFieldExtractorProvider, Provider<BarcodeCallbacks> barcodeCallbacksProvider) {
        this.module = module;
        this.idFieldExtractorProvider = idFieldExtractorProvider;
        this.barcodeCallbacksProvider = barcodeCallbacksProvider;
    }

    public static ExtractionResult provideIdAndBarcode(OnDeviceModule module, IdFieldExtractor idFieldExtractor, BarcodeCallbacks barcodeCallbacks) {
        ExtractionResult provideIdAndBarcode = module.provideIdAndBarcode(idFieldExtractor, barcodeCallbacks);
        Preconditions.checkNotNull(provideIdAndBarcode, "Cannot return null from a non-@Nullable @Provides method");
        return provideIdAndBarcode;
    }

    public static IdAndBarcodeExtractionFactory create(OnDeviceModule module, Provider<IdFieldExtractor> idFieldExtractorProvider, Provider<BarcodeCallbacks> barcodeCallbacksProvider) {
        return new IdAndBarcodeExtractionFactory(module, idFieldExtractorProvider, barcodeCallbacksProvider);
    }

    public ExtractionResult resolve() {
        // Java evaluates arguments left to right, which fixes the order of the two upstream get
        // calls.
        ExtractionResult provideIdAndBarcode = this.module.provideIdAndBarcode(this.idFieldExtractorProvider.get(), this.barcodeCallbacksProvider.get());
        Preconditions.checkNotNull(provideIdAndBarcode, "Cannot return null from a non-@Nullable @Provides method");
        return provideIdAndBarcode;
    }

    @Override
    public Object get() {
        return resolve();
    }
}
