package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.CaptureScreen;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;

/**
 * The factory maps a CaptureScreen to a ViewConfig through the module's provideViewOverlay method.
 */
public final class ViewConfigFactory implements e.a.a_2 {
    private final SdkModule module;

    private final e.a.a_2<CaptureScreen> provider;

    public ViewConfigFactory(SdkModule module, e.a.a_2<CaptureScreen> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static path for a CaptureScreen already in hand, and it keeps the same null rule
     * as getViewConfig.
     */
    public static ViewConfig proxyProvideViewOverlay(SdkModule instance, CaptureScreen captureScreen) {
        ViewConfig viewConfig = instance.provideViewOverlay(captureScreen);
        d.c.b_2.b(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        return viewConfig;
    }

    public static ViewConfigFactory create(SdkModule module, e.a.a_2<CaptureScreen> provider) {
        return new ViewConfigFactory(module, provider);
    }

    @Override
    public Object get() {
        return getViewConfig();
    }

    public ViewConfig getViewConfig() {
        // The CaptureScreen is fetched again on each call, so any sharing of the screen depends on
        // the provider.
        ViewConfig viewConfig = module.provideViewOverlay(provider.get());
        // A null ViewConfig is refused here with the given message.
        d.c.b_2.b(viewConfig, "Cannot return null from a non-@Nullable @Provides method");
        return viewConfig;
    }
}
