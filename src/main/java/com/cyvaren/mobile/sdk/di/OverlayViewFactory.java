/*
 * Turns an OverlayViewImpl into an IOverlayView by way of SdkModule.provideOverlayView. The
 * instance path reads the implementation from viewProvider each time it resolves, while the static
 * provideOverlayView takes it as an argument. Both paths throw NullPointerException when the
 * module returns null.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewImpl;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OverlayViewFactory implements Provider {
  private final SdkModule module;

  private final Provider<OverlayViewImpl> viewProvider;

  public OverlayViewFactory(SdkModule module, Provider<OverlayViewImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static OverlayViewFactory create(SdkModule module, Provider<OverlayViewImpl> viewProvider) {
    return new OverlayViewFactory(module, viewProvider);
  }

  public static IOverlayView provideOverlayView(SdkModule module, OverlayViewImpl view) {
    return (IOverlayView) Preconditions.checkNotNull(module.provideOverlayView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    // Returns Object since Provider is implemented without a type argument; callers must cast to
    // IOverlayView.
    return resolveOverlayView();
  }

  public IOverlayView resolveOverlayView() {
    return (IOverlayView) Preconditions.checkNotNull(module.provideOverlayView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
