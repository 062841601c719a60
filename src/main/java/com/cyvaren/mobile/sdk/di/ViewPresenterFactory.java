/*
 * Supplies ViewOptions by passing a ViewThemeImpl to SdkModule.provideViewTheme. get() goes
 * through resolveViewPresenter, which pulls the theme from the provider before every module call,
 * while provideViewPresenter works on a theme the caller passes. A null result from the module
 * throws NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewThemeImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewOptions;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewPresenterFactory implements Provider {
  private final SdkModule module;

  private final Provider<ViewThemeImpl> provider;

  public ViewPresenterFactory(SdkModule module, Provider<ViewThemeImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Wraps the constructor without checking its arguments; a null provider surfaces at the first
   * resolve.
   */
  public static ViewPresenterFactory create(SdkModule module, Provider<ViewThemeImpl> provider) {
    return new ViewPresenterFactory(module, provider);
  }

  public static ViewOptions provideViewPresenter(SdkModule module, ViewThemeImpl theme) {
    return (ViewOptions) Preconditions.checkNotNull(module.provideViewTheme(theme), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveViewPresenter();
  }

  public ViewOptions resolveViewPresenter() {
    return (ViewOptions) Preconditions.checkNotNull(module.provideViewTheme(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
