/*
 * Callback for the outcome of each focusing round of the camera.
 */
package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

public interface AutoFocusResultListener extends EventListener {
    void onAutoFocus(AutoFocusResultEvent event);
}
