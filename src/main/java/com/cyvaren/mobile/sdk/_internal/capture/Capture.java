/*
 * The capture controller of a capture screen. Attached to a camera view with an overlay and a
 * frame detector, it hands each preview frame to the detector while capture runs, shows on the
 * overlay where the document lies and the first guidance it needs, and, when the frame is ready
 * and the device is level, steady and in focus as the criteria ask, has the picture taken.
 * Capturing continually, it goes on to the next picture once the last one arrived.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;

public interface Capture {
    void attach(ImageCaptureView view, IOverlayView overlay, FrameDetector detector);

    /** The criteria are used as they are, so later changes to them take effect at once. */
    void setCaptureCriteria(CaptureCriteria criteria);

    void takePictureContinually();

    void stopCapture();

    /** Stops capturing and leaves the camera view. */
    void detach();

    /** Whether the user instruction is shown while no document is found. */
    void enableAnimationTutor(boolean enabled);

    /** Whether the device vibrates when a picture is taken. */
    void setVibrationEnabled(boolean enabled);

    /** Called by the frame detector when its settings change. */
    void onSettingsChanged();
}
