package com.cyvaren.mobile.sdk.ondevice;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk.b.DataFileLocator;

import di.core.InstanceSource;

/**
 * The constructor of OnDeviceOcrEngine is package-private, so code outside this package can build
 * the engine only through this factory. Every create call draws a new context, config and
 * extractor from their providers.
 */
public final class OnDeviceOcrEngineFactory implements InstanceSource {
    private final InstanceSource<Context> contextProvider;
    private final InstanceSource<DataFileLocator> configProvider;
    private final InstanceSource<IdDocumentFieldExtractor> extractionIdProvider;

    public OnDeviceOcrEngineFactory(InstanceSource<Context> contextProvider, InstanceSource<DataFileLocator> configProvider, InstanceSource<IdDocumentFieldExtractor> extractionIdProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.extractionIdProvider = extractionIdProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    public OnDeviceOcrEngine create() {
        return new OnDeviceOcrEngine(this.contextProvider.get(), this.configProvider.get(), this.extractionIdProvider.get());
    }

    public static OnDeviceOcrEngineFactory of(InstanceSource<Context> contextProvider, InstanceSource<DataFileLocator> configProvider, InstanceSource<IdDocumentFieldExtractor> extractionIdProvider) {
        return new OnDeviceOcrEngineFactory(contextProvider, configProvider, extractionIdProvider);
    }

    /**
     * Builds the engine from values already in hand, skipping the providers.
     */
    public static OnDeviceOcrEngine newInstance(Context context, DataFileLocator config, IdDocumentFieldExtractor extractionId) {
        return new OnDeviceOcrEngine(context, config, extractionId);
    }
}
