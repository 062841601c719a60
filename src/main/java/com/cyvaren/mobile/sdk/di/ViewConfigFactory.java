/*
 * Turns a CaptureScreen from the held provider into a ViewConfig via SdkModule.provideViewOverlay,
 * throwing NullPointerException if the module returns null. The module method carries the
 * provideViewOverlay name, and the static proxy keeps it.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.CaptureScreen;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;

public final class ViewConfigFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<CaptureScreen> provider;

    public ViewConfigFactory(SdkModule module, javax.inject.Provider<CaptureScreen> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Takes the CaptureScreen directly rather than from the provider; the null check is unchanged.
     */
    public static ViewConfig proxyProvideViewOverlay(SdkModule instance, CaptureScreen captureScreen) {
        ViewConfig viewConfig = instance.provideViewOverlay(captureScreen);
        dagger.internal.Preconditions.checkNotNull(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        return viewConfig;
    }

    public static ViewConfigFactory create(SdkModule module, javax.inject.Provider<CaptureScreen> provider) {
        return new ViewConfigFactory(module, provider);
    }

    /**
     * The raw Provider type fixes the Object return; getViewConfig is the typed form.
     */
    @Override
    public Object get() {
        return getViewConfig();
    }

    /**
     * The provider lookup, the module call and the check repeat on every call.
     */
    public ViewConfig getViewConfig() {
        ViewConfig viewConfig = module.provideViewOverlay(provider.get());
        dagger.internal.Preconditions.checkNotNull(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        return viewConfig;
    }
}
