/*
 * Makes the camera's size values (Camera.Size) from width and height.
 */
package com.cyvaren.mobile.sdk._internal.camera;

import android.graphics.Point;
import android.hardware.Camera;

@SuppressWarnings("deprecation")
public interface CameraSettings2 {
    /** A size of point.x by point.y pixels. */
    Camera.Size createCameraSize(Point point);
}
