/*
 * Supplies a ViewModel by passing a ViewInvalidator from the held provider to
 * SdkModule.provideViewModel; a null result throws NullPointerException instead of being returned.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.ViewInvalidator;
import com.cyvaren.mobile.sdk._internal.view.ViewModel;

public final class ViewModelFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<ViewInvalidator> provider;

    public ViewModelFactory(SdkModule module, javax.inject.Provider<ViewInvalidator> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Same conversion for a ViewInvalidator already in hand, with no provider lookup.
     */
    public static ViewModel proxyProvideViewModel(SdkModule instance, ViewInvalidator viewInvalidator) {
        ViewModel viewModel = instance.provideViewModel(viewInvalidator);
        dagger.internal.Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }

    /**
     * Just stores the module and the provider; no module call happens here.
     */
    public static ViewModelFactory create(SdkModule module, javax.inject.Provider<ViewInvalidator> provider) {
        return new ViewModelFactory(module, provider);
    }

    /**
     * The Object return follows from the raw Provider; getViewModel keeps the ViewModel type.
     */
    @Override
    public Object get() {
        return getViewModel();
    }

    /**
     * Each call fetches a new argument and calls the module again.
     */
    public ViewModel getViewModel() {
        ViewModel viewModel = module.provideViewModel(provider.get());
        dagger.internal.Preconditions.checkNotNull(viewModel, "Cannot return null from a non-@Nullable @Provides method");
        return viewModel;
    }
}
