/*
 * Produces a ViewState from an OverlayView. The held provider supplies the view,
 * SdkModule.provideViewState converts it, and a null result throws NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.OverlayView;
import com.cyvaren.mobile.sdk._internal.view.ViewState;

public final class ViewStateFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<OverlayView> provider;

    public ViewStateFactory(SdkModule module, javax.inject.Provider<OverlayView> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * For callers already holding an OverlayView; the provider is not consulted, but the null
     * check still runs.
     */
    public static ViewState proxyProvideViewState(SdkModule instance, OverlayView overlayView) {
        ViewState viewState = instance.provideViewState(overlayView);
        dagger.internal.Preconditions.checkNotNull(viewState, "Cannot return null from a non-@Nullable @Provides method");
        return viewState;
    }

    public static ViewStateFactory create(SdkModule module, javax.inject.Provider<OverlayView> provider) {
        return new ViewStateFactory(module, provider);
    }

    /**
     * The raw Provider means this returns Object; getViewState returns the ViewState type.
     */
    @Override
    public Object get() {
        return getViewState();
    }

    /**
     * Nothing is cached here, so repeated calls repeat the provider lookup and the module call.
     */
    public ViewState getViewState() {
        ViewState viewState = module.provideViewState(provider.get());
        dagger.internal.Preconditions.checkNotNull(viewState, "Cannot return null from a non-@Nullable @Provides method");
        return viewState;
    }
}
