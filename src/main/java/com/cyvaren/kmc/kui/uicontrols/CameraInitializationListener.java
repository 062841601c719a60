/*
 * Callback for when the capture view has opened its camera.
 */
package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

public interface CameraInitializationListener extends EventListener {
    void onCameraInitialized(CameraInitializationEvent event);
}
