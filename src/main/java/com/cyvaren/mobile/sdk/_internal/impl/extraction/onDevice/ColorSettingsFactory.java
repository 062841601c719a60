/*
 * Supplies a BarcodeReader from OnDeviceModule.provideBarcodeReader, fed with a ReaderContext
 * drawn from the held provider. get() goes through newColorSettings(), which queries the provider
 * and the module anew on each call. If the module returns null, that becomes a
 * NullPointerException carrying the fixed message.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.barcode.BarcodeReader;
import com.cyvaren.mobile.sdk.reader.ReaderContext;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ColorSettingsFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<ReaderContext> contextProvider;

    public ColorSettingsFactory(OnDeviceModule module, Provider<ReaderContext> contextProvider)
    {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ColorSettingsFactory create(OnDeviceModule module, Provider<ReaderContext> contextProvider)
    {
        return new ColorSettingsFactory(module, contextProvider);
    }

    public static BarcodeReader provideColorSettings(OnDeviceModule module, ReaderContext readerContext)
    {
        return Preconditions.checkNotNull(module.provideBarcodeReader(readerContext), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object because the class implements the raw Provider type; callers that want a typed
     * BarcodeReader can call newColorSettings() directly.
     */
    @Override
    public Object get()
    {
        return newColorSettings();
    }

    public BarcodeReader newColorSettings()
    {
        return Preconditions.checkNotNull(module.provideBarcodeReader(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
