/*
 * Offers a ViewPresenterImpl as a ViewPresenter through SdkModule.provideViewPresenter. The
 * instance route reads the implementation from the provider on each resolve, while the static
 * provideViewHolder accepts it directly. Both routes reject a null module result with a
 * NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewPresenterImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewHolderFactory implements Provider {
  private final SdkModule module;

  private final Provider<ViewPresenterImpl> provider;

  public ViewHolderFactory(SdkModule module, Provider<ViewPresenterImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ViewHolderFactory create(SdkModule module, Provider<ViewPresenterImpl> provider) {
    return new ViewHolderFactory(module, provider);
  }

  public static ViewPresenter provideViewHolder(SdkModule module, ViewPresenterImpl presenter) {
    return (ViewPresenter) Preconditions.checkNotNull(module.provideViewPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // Untyped because Provider is implemented raw; the value is the same one resolveViewHolder
    // returns.
    return resolveViewHolder();
  }

  public ViewPresenter resolveViewHolder() {
    return (ViewPresenter) Preconditions.checkNotNull(module.provideViewPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
