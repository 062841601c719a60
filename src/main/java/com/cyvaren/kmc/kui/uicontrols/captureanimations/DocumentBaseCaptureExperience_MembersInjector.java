package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.Capture;

/**
 * Sets the fields of the base capture experience for the members injectors of its subclasses.
 */
public final class DocumentBaseCaptureExperience_MembersInjector {
    private DocumentBaseCaptureExperience_MembersInjector() {
    }

    public static void inject_captureController(DocumentBaseCaptureExperience instance, Capture captureController) {
        instance.captureController = captureController;
    }

    public static void inject_overlayViewInternal(DocumentBaseCaptureExperience instance,
            IDocumentBaseOverlayView overlayViewInternal) {
        instance.overlayViewInternal = overlayViewInternal;
    }
}
