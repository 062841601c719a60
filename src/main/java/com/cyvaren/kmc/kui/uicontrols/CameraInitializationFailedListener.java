/*
 * Callback for when the capture view cannot open its camera.
 */
package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

public interface CameraInitializationFailedListener extends EventListener {
    void onCameraInitializationFailed(CameraInitializationFailedEvent event);
}
