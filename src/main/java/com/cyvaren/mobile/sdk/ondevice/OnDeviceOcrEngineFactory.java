/*
 * Provider for OnDeviceOcrEngine. Each get() or create() call takes a Context, a DataFileLocator
 * and an IdDocumentFieldExtractor from three providers and builds a new engine from them. of() is
 * shorthand for the constructor, and newInstance builds an engine directly from given values
 * without any provider.
 */
package com.cyvaren.mobile.sdk.ondevice;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk.b.DataFileLocator;

import javax.inject.Provider;

public final class OnDeviceOcrEngineFactory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<DataFileLocator> configProvider;
    private final Provider<IdDocumentFieldExtractor> extractionIdProvider;

    public OnDeviceOcrEngineFactory(Provider<Context> contextProvider, Provider<DataFileLocator> configProvider, Provider<IdDocumentFieldExtractor> extractionIdProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.extractionIdProvider = extractionIdProvider;
    }

    @Override
    public Object get() {
        return create();
    }

    /**
     * Each of the three providers is queried once per call, left to right in constructor-argument
     * order.
     */
    public OnDeviceOcrEngine create() {
        return new OnDeviceOcrEngine(this.contextProvider.get(), this.configProvider.get(), this.extractionIdProvider.get());
    }

    public static OnDeviceOcrEngineFactory of(Provider<Context> contextProvider, Provider<DataFileLocator> configProvider, Provider<IdDocumentFieldExtractor> extractionIdProvider) {
        return new OnDeviceOcrEngineFactory(contextProvider, configProvider, extractionIdProvider);
    }

    /**
     * Gives callers outside this package a way to build the engine, whose constructor is
     * package-private.
     */
    public static OnDeviceOcrEngine newInstance(Context context, DataFileLocator config, IdDocumentFieldExtractor extractionId) {
        return new OnDeviceOcrEngine(context, config, extractionId);
    }
}
