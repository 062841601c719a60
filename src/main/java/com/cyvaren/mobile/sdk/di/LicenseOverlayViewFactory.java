/*
 * Presents a LicenseOverlayView as an ILicenseOverlayView through
 * SdkModule.provideLicenseOverlayView. get() defers to resolveLicenseOverlayView, which fetches
 * the view from viewProvider and forwards it to the module; provideLicenseOverlayView does the
 * same with a view given by the caller. A null module result raises NullPointerException.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.ILicenseOverlayView;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.LicenseOverlayView;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LicenseOverlayViewFactory implements Provider {
  private final SdkModule module;

  /**
   * Asked for a view at every resolve rather than once in the constructor, so each resolve sees
   * whatever the provider yields at that moment.
   */
  private final Provider<LicenseOverlayView> viewProvider;

  public LicenseOverlayViewFactory(SdkModule module, Provider<LicenseOverlayView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static LicenseOverlayViewFactory create(SdkModule module, Provider<LicenseOverlayView> viewProvider) {
    return new LicenseOverlayViewFactory(module, viewProvider);
  }

  public static ILicenseOverlayView provideLicenseOverlayView(SdkModule module, LicenseOverlayView view) {
    return (ILicenseOverlayView) Preconditions.checkNotNull(module.provideLicenseOverlayView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return resolveLicenseOverlayView();
  }

  public ILicenseOverlayView resolveLicenseOverlayView() {
    return (ILicenseOverlayView) Preconditions.checkNotNull(module.provideLicenseOverlayView(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
