/*
 * Fills in the three injected members of a DocumentCaptureExperience. injectMembers first sets the
 * capture controller and overlay view through the static helpers of
 * DocumentBaseCaptureExperience_MembersInjector. It then sets the document detector adapter
 * through its own inject_adapter, taking one value from each provider per call.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk.framing.DocumentDetectorAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentCaptureExperience_MembersInjector implements MembersInjector<DocumentCaptureExperience> {
    private final Provider<DocumentDetectorAdapter> adapterProvider;
    private final Provider<Capture> captureControllerProvider;
    private final Provider<IDocumentBaseOverlayView> overlayViewProvider;

    /**
     * Parameter order is capture controller, overlay view, adapter, which is also the order
     * injectMembers applies them.
     */
    public DocumentCaptureExperience_MembersInjector(Provider<Capture> captureControllerProvider, Provider<IDocumentBaseOverlayView> overlayViewProvider, Provider<DocumentDetectorAdapter> adapterProvider) {
        this.captureControllerProvider = captureControllerProvider;
        this.overlayViewProvider = overlayViewProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<DocumentCaptureExperience> create(Provider<Capture> captureControllerProvider, Provider<IDocumentBaseOverlayView> overlayViewProvider, Provider<DocumentDetectorAdapter> adapterProvider) {
        return new DocumentCaptureExperience_MembersInjector(captureControllerProvider, overlayViewProvider, adapterProvider);
    }

    /**
     * Writes the adapter field directly, which works only because this class shares a package with
     * DocumentCaptureExperience. Being static, it can set the field without any provider.
     */
    public static void inject_adapter(DocumentCaptureExperience documentCaptureExperience, DocumentDetectorAdapter documentDetectorAdapter) {
        documentCaptureExperience.adapter = documentDetectorAdapter;
    }

    public void injectMembers(DocumentCaptureExperience documentCaptureExperience) {
        DocumentBaseCaptureExperience_MembersInjector.inject_captureController(documentCaptureExperience, this.captureControllerProvider.get());
        DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(documentCaptureExperience, this.overlayViewProvider.get());
        inject_adapter(documentCaptureExperience, this.adapterProvider.get());
    }
}
