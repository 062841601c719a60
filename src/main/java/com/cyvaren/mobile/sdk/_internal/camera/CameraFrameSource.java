package com.cyvaren.mobile.sdk._internal.camera;

/**
 * A camera delivering frames.
 */
public interface CameraFrameSource {
    void setFocusMode(FocusMode mode);
}
