/*
 * Builds fully wired LicenseOverlayView instances on request. The constructor only stores eight
 * providers, and nothing is fetched until get() runs. get() takes a Context from the first
 * provider to construct the view, then pulls one value from each of the other seven providers and
 * hands it to the matching ViewMemberInjector.inject overload. Every get() call repeats this, so a
 * new view is made each time. Whether the injected values are shared between views depends on the
 * providers passed in.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewMemberInjector;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

import javax.inject.Provider;

public final class LicenseOverlayView_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<ViewConfig> configProvider;

  private final Provider<ViewHolder> presenterProvider;

  private final Provider<ViewController> controllerProvider;

  private final Provider<ViewAnimator> animatorProvider;

  private final Provider<CaptureConfig> captureConfigProvider;

  private final Provider<ViewPresenter> resourcesProvider;

  private final Provider<ViewAnimator2> themeProvider;

  /**
   * Only stores the providers and calls none of them here, so a failure inside a provider surfaces
   * on the first get(), not at construction.
   */
  public LicenseOverlayView_Factory(Provider<Context> contextProvider,
      Provider<ViewConfig> configProvider,
      Provider<ViewHolder> presenterProvider,
      Provider<ViewController> controllerProvider,
      Provider<ViewAnimator> animatorProvider,
      Provider<CaptureConfig> captureConfigProvider,
      Provider<ViewPresenter> resourcesProvider,
      Provider<ViewAnimator2> themeProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.presenterProvider = presenterProvider;
    this.controllerProvider = controllerProvider;
    this.animatorProvider = animatorProvider;
    this.captureConfigProvider = captureConfigProvider;
    this.resourcesProvider = resourcesProvider;
    this.themeProvider = themeProvider;
  }

  @Override
  public LicenseOverlayView get() {
    // The constructor itself needs the Context, so it is fetched first. The other seven values are
    // applied to the built view afterwards, in the same order LicenseOverlayView_MembersInjector
    // uses.
    LicenseOverlayView instance = new LicenseOverlayView(contextProvider.get());
    ViewMemberInjector.inject(instance, configProvider.get());
    ViewMemberInjector.inject(instance, presenterProvider.get());
    ViewMemberInjector.inject(instance, controllerProvider.get());
    ViewMemberInjector.inject(instance, animatorProvider.get());
    ViewMemberInjector.inject(instance, captureConfigProvider.get());
    ViewMemberInjector.inject(instance, resourcesProvider.get());
    ViewMemberInjector.inject(instance, themeProvider.get());
    return instance;
  }

  public static LicenseOverlayView_Factory create(
      Provider<Context> contextProvider,
      Provider<ViewConfig> configProvider,
      Provider<ViewHolder> presenterProvider,
      Provider<ViewController> controllerProvider,
      Provider<ViewAnimator> animatorProvider,
      Provider<CaptureConfig> captureConfigProvider,
      Provider<ViewPresenter> resourcesProvider,
      Provider<ViewAnimator2> themeProvider) {
    return new LicenseOverlayView_Factory(
        contextProvider, 
        configProvider, 
        presenterProvider, 
        controllerProvider, 
        animatorProvider, 
        captureConfigProvider, 
        resourcesProvider, 
        themeProvider);
  }

  /**
   * Constructs the view without any ViewMemberInjector.inject calls, so a caller using this path
   * must supply the seven values separately, for example through
   * LicenseOverlayView_MembersInjector.
   */
  public static LicenseOverlayView newLicenseOverlayView(Context context) {
    return new LicenseOverlayView(context);
  }
}
