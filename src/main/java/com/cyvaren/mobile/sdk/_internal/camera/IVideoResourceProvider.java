/*
 * Knows the video file that is played as the camera: its name and where it is stored.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public interface IVideoResourceProvider {
    void setFileParameters(String filename, CameraSourceParametersHolder.StorageType storageType);
}
