/*
 * Holds the camera source that a capture session uses.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public interface CameraSourceHolder {
}
