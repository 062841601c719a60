/*
 * The kind of camera source: the device's camera through Android's camera API, or a video player.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

public enum VideoPlayerCameraSourceType {
    API_CAMERA,
    VIDEO_PLAYER
}
