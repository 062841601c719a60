package com.cyvaren.mobile.sdk._internal.camera;

/**
 * A camera delivering frames.
 */
public interface CameraFrameSource extends CameraDelegate {
    void setFocusMode(FocusMode mode);
}
