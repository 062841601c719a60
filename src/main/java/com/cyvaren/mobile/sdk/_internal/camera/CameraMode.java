/*
 * Where a capture's pictures come from: the camera's still pictures, or its video (preview) frames.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public enum CameraMode {
    PICTURE,
    VIDEO
}
