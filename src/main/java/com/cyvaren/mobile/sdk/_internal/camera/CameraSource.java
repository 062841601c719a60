package com.cyvaren.mobile.sdk._internal.camera;

/**
 * The focusing side of a camera: attached to a frame source, it runs focusing rounds on request.
 */
public interface CameraSource {
    void attach(CameraFrameSource source);

    /** Starts a focusing round. */
    void triggerFocus();

    /** Stops focusing. */
    void stop();
}
