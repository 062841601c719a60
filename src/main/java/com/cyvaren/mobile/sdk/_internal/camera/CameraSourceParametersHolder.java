/*
 * Which camera source the SDK uses. By default it is the device's camera: the video player source
 * (a video file played as the camera) is not selected, and no file is named.
 */
package com.cyvaren.mobile.sdk._internal.camera;

import com.cyvaren.mobile.sdk._internal.impl.camera.VideoPlayerCameraSourceType;

public final class CameraSourceParametersHolder {

    /** Where the video file is stored. */
    public enum StorageType {
        ASSETS,
        FILE_SYSTEM
    }

    private static boolean videoPlayerCameraSourceProvider;
    private static VideoPlayerCameraSourceType cameraSourceType = VideoPlayerCameraSourceType.API_CAMERA;
    private static String filename;
    private static StorageType storageType = StorageType.ASSETS;

    private CameraSourceParametersHolder() {
    }

    public static boolean isVideoPlayerCameraSourceProvider() {
        return videoPlayerCameraSourceProvider;
    }

    public static VideoPlayerCameraSourceType getCameraSourceType() {
        return cameraSourceType;
    }

    public static String getFilename() {
        return filename;
    }

    public static StorageType getStorageType() {
        return storageType;
    }
}
