package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.OverlayView;
import com.cyvaren.mobile.sdk._internal.view.ViewState;

/**
 * The factory maps an OverlayView to a ViewState through the module's provideViewState method.
 */
public final class ViewStateFactory implements e.a.a_2 {
    private final SdkModule module;

    private final e.a.a_2<OverlayView> provider;

    public ViewStateFactory(SdkModule module, e.a.a_2<OverlayView> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static path for an OverlayView the caller already holds, with the same null rule
     * as getViewState.
     */
    public static ViewState proxyProvideViewState(SdkModule instance, OverlayView overlayView) {
        ViewState viewState = instance.provideViewState(overlayView);
        d.c.b_2.b(viewState, "Cannot return null from a non-@Nullable @Provides method");
        return viewState;
    }

    public static ViewStateFactory create(SdkModule module, e.a.a_2<OverlayView> provider) {
        return new ViewStateFactory(module, provider);
    }

    @Override
    public Object get() {
        return getViewState();
    }

    public ViewState getViewState() {
        // The OverlayView is fetched again on every call, so the factory does no caching of its
        // own.
        ViewState viewState = module.provideViewState(provider.get());
        // A null ViewState from the module fails here with the given message.
        d.c.b_2.b(viewState, "Cannot return null from a non-@Nullable @Provides method");
        return viewState;
    }
}
