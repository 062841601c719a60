/*
 * Builds an IdFieldExtractor from a BarcodeFieldExtractor through
 * OnDeviceModule.provideIdExtractor. The barcode extractor is taken from the upstream provider
 * only when resolve runs, so constructing this object has no effect on that dependency.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdExtractorFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<BarcodeFieldExtractor> barcodeFieldExtractorProvider;

    public IdExtractorFactory(OnDeviceModule module, Provider<BarcodeFieldExtractor> barcodeFieldExtractorProvider) {
        this.module = module;
        this.barcodeFieldExtractorProvider = barcodeFieldExtractorProvider;
    }

    /**
     * Static form for a caller that already holds the barcode extractor; the null rule matches
     * resolve.
     */
    public static IdFieldExtractor provideIdExtractor(OnDeviceModule module, BarcodeFieldExtractor barcodeFieldExtractor) {
        IdFieldExtractor extractor = module.provideIdExtractor(barcodeFieldExtractor);
        Preconditions.checkNotNull(extractor, "Cannot return null from a non-@Nullable @Provides method");
        return extractor;
    }

    public static IdExtractorFactory create(OnDeviceModule module, Provider<BarcodeFieldExtractor> barcodeFieldExtractorProvider) {
        return new IdExtractorFactory(module, barcodeFieldExtractorProvider);
    }

    @Override
    public Object get() {
        return resolve();
    }

    public IdFieldExtractor resolve() {
        // Returns whatever the module builds; a null from the module throws NullPointerException
        // with the message below instead of reaching the caller.
        IdFieldExtractor extractor = this.module.provideIdExtractor(this.barcodeFieldExtractorProvider.get());
        Preconditions.checkNotNull(extractor, "Cannot return null from a non-@Nullable @Provides method");
        return extractor;
    }
}
