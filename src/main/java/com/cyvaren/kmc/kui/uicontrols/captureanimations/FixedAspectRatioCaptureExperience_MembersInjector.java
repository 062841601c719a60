/*
 * Fills in the three injected members of a FixedAspectRatioCaptureExperience, following the
 * document experience's injector but with a FixedAspectRatioDetectorAdapter. The capture
 * controller and overlay view go through the shared static helpers of
 * DocumentBaseCaptureExperience_MembersInjector, and only the adapter is set here.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk.framing.FixedAspectRatioDetectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FixedAspectRatioCaptureExperience_MembersInjector implements MembersInjector<FixedAspectRatioCaptureExperience> {
    private final Provider<FixedAspectRatioDetectorAdapter> adapterProvider;
    private final Provider<Capture> captureControllerProvider;
    private final Provider<IDocumentBaseOverlayView> overlayViewProvider;

    /**
     * Arguments come in the order controller, overlay view, adapter.
     */
    public FixedAspectRatioCaptureExperience_MembersInjector(Provider<Capture> captureControllerProvider, Provider<IDocumentBaseOverlayView> overlayViewProvider, Provider<FixedAspectRatioDetectorAdapter> adapterProvider) {
        this.captureControllerProvider = captureControllerProvider;
        this.overlayViewProvider = overlayViewProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<FixedAspectRatioCaptureExperience> create(Provider<Capture> captureControllerProvider, Provider<IDocumentBaseOverlayView> overlayViewProvider, Provider<FixedAspectRatioDetectorAdapter> adapterProvider) {
        return new FixedAspectRatioCaptureExperience_MembersInjector(captureControllerProvider, overlayViewProvider, adapterProvider);
    }

    /**
     * Assigns the adapter field straight on the object, relying on same-package access. Any
     * caller, not just injectMembers, can use it to set an adapter by hand.
     */
    public static void inject_adapter(FixedAspectRatioCaptureExperience fixedAspectRatioCaptureExperience, FixedAspectRatioDetectorAdapter fixedAspectRatioDetectorAdapter) {
        fixedAspectRatioCaptureExperience.adapter = fixedAspectRatioDetectorAdapter;
    }

    /**
     * Base-class members are set before the adapter, and every provider is asked once for each
     * call.
     */
    public void injectMembers(FixedAspectRatioCaptureExperience fixedAspectRatioCaptureExperience) {
        DocumentBaseCaptureExperience_MembersInjector.inject_captureController(fixedAspectRatioCaptureExperience, this.captureControllerProvider.get());
        DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(fixedAspectRatioCaptureExperience, this.overlayViewProvider.get());
        inject_adapter(fixedAspectRatioCaptureExperience, this.adapterProvider.get());
    }
}
