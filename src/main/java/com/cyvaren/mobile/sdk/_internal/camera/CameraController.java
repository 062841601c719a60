package com.cyvaren.mobile.sdk._internal.camera;

/**
 * Drives a camera's focus while capture runs.
 */
public interface CameraController {
    void start(CameraFrameSource source);

    /** Asks for focus; the callback gets the result once. */
    void focus(CaptureCallback callback);

    void stop();
}
