/*
 * Yields a ViewSurface by giving a ViewSurfaceImpl to SdkModule.provideViewSurface.
 * resolveViewModel, also behind get(), reads the surface from the provider on every call, while
 * provideViewModel accepts one directly. A null module result is rejected with a
 * NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.ViewSurfaceImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewSurface;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewSurfaceFactory implements Provider {
  private final SdkModule module;

  private final Provider<ViewSurfaceImpl> provider;

  public ViewSurfaceFactory(SdkModule module, Provider<ViewSurfaceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Equivalent to the constructor, with no argument checks.
   */
  public static ViewSurfaceFactory create(SdkModule module, Provider<ViewSurfaceImpl> provider) {
    return new ViewSurfaceFactory(module, provider);
  }

  public static ViewSurface provideViewModel(SdkModule module, ViewSurfaceImpl surface) {
    return (ViewSurface) Preconditions.checkNotNull(module.provideViewSurface(surface), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // Typed Object for the raw Provider interface; callers cast to ViewSurface.
    return resolveViewModel();
  }

  public ViewSurface resolveViewModel() {
    return (ViewSurface) Preconditions.checkNotNull(module.provideViewSurface(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
