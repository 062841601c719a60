/*
 * The overlay of the document capture experiences.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.view.IOverlayView;

public interface IDocumentBaseOverlayView extends IOverlayView {
}
