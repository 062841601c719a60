/*
 * The overlay of the document capture experiences: the capture overlay with its messages and
 * layers (see OverlayViewImpl).
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewImpl;

public class DocumentBaseOverlayView extends OverlayViewImpl implements IDocumentBaseOverlayView {

    public DocumentBaseOverlayView(Context context) {
        super(context);
    }
}
