/*
 * Binds overlay view interfaces to their implementations: each provide method takes a concrete
 * document or selfie overlay view and returns it unchanged, typed as its interface.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.impl.view.SelfieOverlayView;
import com.cyvaren.mobile.sdk._internal.view.ISelfieOverlayView;

public class CaptureAnimationsModule {
    public IDocumentBaseOverlayView provideIDocumentBaseOverlayView(
        DocumentBaseOverlayView overlayView) {
        return overlayView;
    }

    public ISelfieOverlayView provideIISelfieOverlayView(SelfieOverlayView overlayView) {
        return overlayView;
    }
}
