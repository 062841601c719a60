/*
 * Provider for the selfie overlay view interface: get fetches a concrete SelfieOverlayView from
 * viewProvider, hands it to CaptureAnimationsModule.provideIISelfieOverlayView and returns the
 * result. If the module returns null, Preconditions.checkNotNull throws NullPointerException
 * instead of passing it on. The static create method builds this provider from a module and a view
 * provider.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.impl.view.SelfieOverlayView;
import com.cyvaren.mobile.sdk._internal.view.ISelfieOverlayView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaptureAnimationsModule_ProvideIISelfieOverlayViewFactory implements Provider<ISelfieOverlayView> {
  private final CaptureAnimationsModule module;

  private final Provider<SelfieOverlayView> viewProvider;

  public CaptureAnimationsModule_ProvideIISelfieOverlayViewFactory(
      CaptureAnimationsModule module, Provider<SelfieOverlayView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public ISelfieOverlayView get() {
    // viewProvider is asked for a view on every call, so whether callers share one instance
    // depends on how that provider is scoped.
    return Preconditions.checkNotNull(
        module.provideIISelfieOverlayView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CaptureAnimationsModule_ProvideIISelfieOverlayViewFactory create(
      CaptureAnimationsModule module, Provider<SelfieOverlayView> viewProvider) {
    return new CaptureAnimationsModule_ProvideIISelfieOverlayViewFactory(module, viewProvider);
  }

  /** Proxies {@link CaptureAnimationsModule#provideIISelfieOverlayView(SelfieOverlayView)}. */
  public static ISelfieOverlayView proxyProvideIISelfieOverlayView(
      CaptureAnimationsModule instance, SelfieOverlayView overlayView) {
    // Unlike get, this takes the view directly and never consults a provider, but it still rejects
    // a null result from the module.
    return Preconditions.checkNotNull(
        instance.provideIISelfieOverlayView(overlayView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
