/*
 * Supplies the seven non-Context values to a LicenseOverlayView that already exists, as a dagger
 * MembersInjector. The constructor stores the providers, and injectMembers then reads one value
 * from each and passes it to the matching ViewMemberInjector.inject overload. The calls and their
 * order match what LicenseOverlayView_Factory.get() does after constructing the view. This lets a
 * view built elsewhere, such as by LicenseOverlayView_Factory.newLicenseOverlayView, receive the
 * same values.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewMemberInjector;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenseOverlayView_MembersInjector implements MembersInjector<LicenseOverlayView> {
  private final Provider<ViewConfig> configProvider;

  private final Provider<ViewHolder> presenterProvider;

  private final Provider<ViewController> controllerProvider;

  private final Provider<ViewAnimator> animatorProvider;

  private final Provider<CaptureConfig> captureConfigProvider;

  private final Provider<ViewPresenter> resourcesProvider;

  private final Provider<ViewAnimator2> themeProvider;

  /**
   * Providers are kept in fields and are read only inside injectMembers.
   */
  public LicenseOverlayView_MembersInjector(Provider<ViewConfig> configProvider,
      Provider<ViewHolder> presenterProvider,
      Provider<ViewController> controllerProvider,
      Provider<ViewAnimator> animatorProvider,
      Provider<CaptureConfig> captureConfigProvider,
      Provider<ViewPresenter> resourcesProvider,
      Provider<ViewAnimator2> themeProvider) {
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.controllerProvider = controllerProvider;
    this.animatorProvider = animatorProvider;
    this.captureConfigProvider = captureConfigProvider;
    this.resourcesProvider = resourcesProvider;
    this.themeProvider = themeProvider;
  }

  /**
   * Each call fetches a fresh value from every provider, so calling it twice on one view runs
   * every inject overload again with whatever the providers return the second time. A null
   * instance is passed straight on to ViewMemberInjector without a check.
   */
  @Override
  public void injectMembers(LicenseOverlayView instance) {
    ViewMemberInjector.inject(instance, configProvider.get());
    ViewMemberInjector.inject(instance, presenterProvider.get());
    ViewMemberInjector.inject(instance, controllerProvider.get());
    ViewMemberInjector.inject(instance, animatorProvider.get());
    ViewMemberInjector.inject(instance, captureConfigProvider.get());
    ViewMemberInjector.inject(instance, resourcesProvider.get());
    ViewMemberInjector.inject(instance, themeProvider.get());
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers. The providers are stored here, not called.
   */
  public static MembersInjector<LicenseOverlayView> create(
      Provider<ViewConfig> configProvider,
      Provider<ViewHolder> presenterProvider,
      Provider<ViewController> controllerProvider,
      Provider<ViewAnimator> animatorProvider,
      Provider<CaptureConfig> captureConfigProvider,
      Provider<ViewPresenter> resourcesProvider,
      Provider<ViewAnimator2> themeProvider) {
    return new LicenseOverlayView_MembersInjector(
        configProvider, 
        presenterProvider, 
        controllerProvider, 
        animatorProvider, 
        captureConfigProvider, 
        resourcesProvider, 
        themeProvider);
  }
}
