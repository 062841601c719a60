/*
 * Supplies an IdDocumentBuilder from OnDeviceModule.provideIdDocumentBuilder, which receives its
 * ImageSource2 and OnDeviceOcrEngine as Dagger Lazy handles instead of resolved values. The module
 * or the builder therefore decides when, or whether, each dependency is created. A null builder is
 * rejected.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentBuilder;
import com.cyvaren.mobile.sdk.ondevice.OnDeviceOcrEngine;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdNodeFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<ImageSource2> idProvider;
    private final Provider<OnDeviceOcrEngine> configProvider;

    public IdNodeFactory(OnDeviceModule module, Provider<ImageSource2> idProvider, Provider<OnDeviceOcrEngine> configProvider)
    {
        this.module = module;
        this.idProvider = idProvider;
        this.configProvider = configProvider;
    }

    public static IdDocumentBuilder provideIdNode(OnDeviceModule module, Lazy<ImageSource2> imageSource, Lazy<OnDeviceOcrEngine> ocrEngine)
    {
        return Preconditions.checkNotNull(module.provideIdDocumentBuilder(imageSource, ocrEngine), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IdNodeFactory create(OnDeviceModule module, Provider<ImageSource2> idProvider, Provider<OnDeviceOcrEngine> configProvider)
    {
        return new IdNodeFactory(module, idProvider, configProvider);
    }

    @Override
    public Object get()
    {
        return newIdNode();
    }

    public IdDocumentBuilder newIdNode()
    {
        // DoubleCheck.lazy wraps each provider so that it is called on first use and its value is
        // kept for later calls. The wrappers are created anew for every newIdNode() call, so two
        // builders do not share them.
        return Preconditions.checkNotNull(module.provideIdDocumentBuilder(DoubleCheck.lazy(idProvider), DoubleCheck.lazy(configProvider)), "Cannot return null from a non-@Nullable @Provides method");
    }
}
