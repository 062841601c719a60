/*
 * The capture screen's message layer: it shows one capture message at a time, or none.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;

public interface ViewConfig {
    /** Shows the message; null, or a message that is not visible, clears the layer. */
    void showMessage(CaptureMessage message);

    View getView();
}
