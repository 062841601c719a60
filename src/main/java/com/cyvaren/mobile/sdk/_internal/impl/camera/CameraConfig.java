/*
 * Gives the camera of the kind of source set (see VideoPlayerCameraSourceType): the video player
 * source for VIDEO_PLAYER, else the device's camera.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;

public class CameraConfig {
    private final VideoPlayerSource videoSource;
    private final DeviceCameraProvider deviceProvider;
    private VideoPlayerCameraSourceType cameraSourceType = VideoPlayerCameraSourceType.API_CAMERA;

    public CameraConfig(VideoPlayerSource videoSource, DeviceCameraProvider deviceProvider) {
        this.videoSource = videoSource;
        this.deviceProvider = deviceProvider;
    }

    public void setCameraSourceType(VideoPlayerCameraSourceType cameraSourceType) {
        this.cameraSourceType = cameraSourceType;
    }

    public CameraFrameSource getCamera() {
        return cameraSourceType == VideoPlayerCameraSourceType.VIDEO_PLAYER ? videoSource : deviceProvider.getCamera();
    }
}
