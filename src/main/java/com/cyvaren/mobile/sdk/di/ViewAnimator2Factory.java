/*
 * Produces a ViewAnimator2 by sending a ViewAnimatorImpl from the held provider through
 * SdkModule.provideViewAnimator, and a null result is stopped by a NullPointerException. The
 * module method and the static proxy are named provideViewAnimator even though the returned type
 * is ViewAnimator2.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewAnimatorImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;

public final class ViewAnimator2Factory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ViewAnimatorImpl> provider;

    public ViewAnimator2Factory(SdkModule module, javax.inject.Provider<ViewAnimatorImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Skips the provider and uses the given ViewAnimatorImpl, with the same null check.
     */
    public static ViewAnimator2 proxyProvideViewAnimator(SdkModule instance, ViewAnimatorImpl viewAnimatorImpl) {
        ViewAnimator2 viewAnimator = instance.provideViewAnimator(viewAnimatorImpl);
        dagger.internal.Preconditions.checkNotNull(viewAnimator, "Cannot return null from a non-@Nullable @Provides method");
        return viewAnimator;
    }

    public static ViewAnimator2Factory create(SdkModule module, javax.inject.Provider<ViewAnimatorImpl> provider) {
        return new ViewAnimator2Factory(module, provider);
    }

    /**
     * The Object return comes from the raw Provider type; getViewAnimator2 is typed.
     */
    @Override
    public Object get() {
        return getViewAnimator2();
    }

    /**
     * Each call repeats the lookup and the module call; nothing is kept between calls.
     */
    public ViewAnimator2 getViewAnimator2() {
        ViewAnimator2 viewAnimator = module.provideViewAnimator(provider.get());
        dagger.internal.Preconditions.checkNotNull(viewAnimator, "Cannot return null from a non-@Nullable @Provides method");
        return viewAnimator;
    }
}
