/*
 * Sets the three injected fields of a PassportCaptureExperience that already exists. injectMembers
 * fills the capture controller and the internal overlay view through the static helpers of
 * DocumentBaseCaptureExperience_MembersInjector. It then sets the adapter through this class's own
 * inject_adapter, so the base-class fields are set before the subclass field. Each call reads a
 * fresh value from every provider.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk.framing.PassportDetectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportCaptureExperience_MembersInjector implements MembersInjector<PassportCaptureExperience> {
  private final Provider<Capture> captureControllerProvider;

  private final Provider<IDocumentBaseOverlayView> overlayViewProvider;

  private final Provider<PassportDetectorAdapter> adapterProvider;

  public PassportCaptureExperience_MembersInjector(Provider<Capture> captureControllerProvider,
      Provider<IDocumentBaseOverlayView> overlayViewProvider,
      Provider<PassportDetectorAdapter> adapterProvider) {
    this.captureControllerProvider = captureControllerProvider;
    this.overlayViewProvider = overlayViewProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(PassportCaptureExperience instance) {
    DocumentBaseCaptureExperience_MembersInjector.inject_captureController(instance, captureControllerProvider.get());
    DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(instance, overlayViewProvider.get());
    inject_adapter(instance, adapterProvider.get());
  }

  public static MembersInjector<PassportCaptureExperience> create(
      Provider<Capture> captureControllerProvider,
      Provider<IDocumentBaseOverlayView> overlayViewProvider,
      Provider<PassportDetectorAdapter> adapterProvider) {
    return new PassportCaptureExperience_MembersInjector(captureControllerProvider, overlayViewProvider, adapterProvider);
  }

  /**
   * Writes the field directly, so adapter must be visible within this package. Because the method
   * is public and static, other code can set the adapter without building this injector, the same
   * way injectMembers uses the base-class helpers.
   */
  public static void inject_adapter(PassportCaptureExperience instance, PassportDetectorAdapter adapter) {
    instance.adapter = adapter;
  }
}
