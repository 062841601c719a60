/*
 * Dagger members injector that fills the capture controller, overlay view and adapter fields of a
 * CheckCaptureExperience. The constructor and factory method only store the three providers. Each
 * injectMembers call then pulls one value from each provider. The two base-class fields go through
 * the base injector's static helpers before the adapter is set. Whether injected objects are
 * shared across instances depends on how each provider's binding is scoped.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk.framing.CheckDetectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckCaptureExperience_MembersInjector implements MembersInjector<CheckCaptureExperience> {
  private final javax.inject.Provider<Capture> captureControllerProvider;

  private final javax.inject.Provider<IDocumentBaseOverlayView> overlayViewProvider;

  private final javax.inject.Provider<CheckDetectorAdapter> adapterProvider;

  public CheckCaptureExperience_MembersInjector(
      javax.inject.Provider<Capture> captureControllerProvider,
      javax.inject.Provider<IDocumentBaseOverlayView> overlayViewProvider,
      javax.inject.Provider<CheckDetectorAdapter> adapterProvider) {
    this.captureControllerProvider = captureControllerProvider;
    this.overlayViewProvider = overlayViewProvider;
    this.adapterProvider = adapterProvider;
  }

  public static dagger.MembersInjector<CheckCaptureExperience> create(
      javax.inject.Provider<Capture> captureControllerProvider,
      javax.inject.Provider<IDocumentBaseOverlayView> overlayViewProvider,
      javax.inject.Provider<CheckDetectorAdapter> adapterProvider) {
    return new CheckCaptureExperience_MembersInjector(
        captureControllerProvider, overlayViewProvider, adapterProvider);
  }

  @Override
  public void injectMembers(CheckCaptureExperience instance) {
    // Each get() call may create a new object or return a cached one, depending on the binding's
    // scope.
    DocumentBaseCaptureExperience_MembersInjector.inject_captureController(instance, captureControllerProvider.get());
    DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(instance, overlayViewProvider.get());
    inject_adapter(instance, adapterProvider.get());
  }

  public static void inject_adapter(CheckCaptureExperience instance, CheckDetectorAdapter adapter) {
    // Plain field assignment, so adapter must be visible from this package; the value is not
    // checked for null.
    instance.adapter = adapter;
  }
}
