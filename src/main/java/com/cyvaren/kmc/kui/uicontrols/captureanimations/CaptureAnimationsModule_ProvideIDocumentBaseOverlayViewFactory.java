/*
 * Provider for the document overlay view interface: get takes a concrete view from viewProvider
 * and passes it through CaptureAnimationsModule.provideIDocumentBaseOverlayView. If the module
 * returns null, Dagger's Preconditions.checkNotNull throws NullPointerException with the given
 * message. The static create method builds this provider. The static proxy method makes the same
 * module call for a caller that already holds a view.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaptureAnimationsModule_ProvideIDocumentBaseOverlayViewFactory implements Provider<IDocumentBaseOverlayView> {
  private final CaptureAnimationsModule module;

  private final Provider<DocumentBaseOverlayView> viewProvider;

  public CaptureAnimationsModule_ProvideIDocumentBaseOverlayViewFactory(
      CaptureAnimationsModule module, Provider<DocumentBaseOverlayView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public IDocumentBaseOverlayView get() {
    return Preconditions.checkNotNull(
        module.provideIDocumentBaseOverlayView(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CaptureAnimationsModule_ProvideIDocumentBaseOverlayViewFactory
      create(CaptureAnimationsModule module, Provider<DocumentBaseOverlayView> viewProvider) {
    return new CaptureAnimationsModule_ProvideIDocumentBaseOverlayViewFactory(module, viewProvider);
  }

  /** Proxies {@link CaptureAnimationsModule#provideIDocumentBaseOverlayView(DocumentBaseOverlayView)}. */
  public static IDocumentBaseOverlayView proxyProvideIDocumentBaseOverlayView(
      CaptureAnimationsModule instance, Object overlayView) {
    // The view arrives as Object and is cast, so an argument of any other type fails with
    // ClassCastException before the module is called.
    return Preconditions.checkNotNull(
        instance.provideIDocumentBaseOverlayView((DocumentBaseOverlayView) overlayView),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
