/*
 * Takes the picture once a capture's frame is ready: it asks the camera view for it, with the
 * device's feedback (vibration) when that is on.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;

public interface CaptureHandler {
    void takePicture(ImageCaptureView view);

    void setVibrationEnabled(boolean enabled);
}
