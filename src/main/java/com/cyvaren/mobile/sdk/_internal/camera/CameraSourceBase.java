/*
 * A source of camera frames: the device's camera or a video file played as one.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public interface CameraSourceBase {
}
