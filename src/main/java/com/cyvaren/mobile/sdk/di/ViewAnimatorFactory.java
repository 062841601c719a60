/*
 * Builds a ViewAnimator from a ViewFrameImpl. The held provider supplies the frame,
 * SdkModule.provideViewFrame converts it, and a null result throws NullPointerException. The
 * binding is named provideViewFrame, though its result type is ViewAnimator.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewFrameImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;

public final class ViewAnimatorFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ViewFrameImpl> provider;

    public ViewAnimatorFactory(SdkModule module, javax.inject.Provider<ViewFrameImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static route for a ViewFrameImpl the caller already has, with the same null rule.
     */
    public static ViewAnimator proxyProvideViewFrame(SdkModule instance, ViewFrameImpl viewFrameImpl) {
        ViewAnimator viewAnimator = instance.provideViewFrame(viewFrameImpl);
        dagger.internal.Preconditions.checkNotNull(viewAnimator, "Cannot return null from a non-@Nullable @Provides method");
        return viewAnimator;
    }

    public static ViewAnimatorFactory create(SdkModule module, javax.inject.Provider<ViewFrameImpl> provider) {
        return new ViewAnimatorFactory(module, provider);
    }

    /**
     * The raw Provider gives an Object return; getViewAnimator is the typed form.
     */
    @Override
    public Object get() {
        return getViewAnimator();
    }

    /**
     * No instance is stored; each call goes back to the provider and the module.
     */
    public ViewAnimator getViewAnimator() {
        ViewAnimator viewAnimator = module.provideViewFrame(provider.get());
        dagger.internal.Preconditions.checkNotNull(viewAnimator, "Cannot return null from a non-@Nullable @Provides method");
        return viewAnimator;
    }
}
