/*
 * Stand-in for the video player camera source (a video file played as the camera): this build
 * plays no video. It keeps the file it is given and has no focus to set; nothing selects it unless
 * CameraSourceParametersHolder asks for a video player.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceBase;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceParametersHolder;
import com.cyvaren.mobile.sdk._internal.camera.FocusMode;
import com.cyvaren.mobile.sdk._internal.camera.IVideoResourceProvider;

public class VideoPlayerSource implements CameraSourceBase, CameraFrameSource, IVideoResourceProvider {
    String filename;
    CameraSourceParametersHolder.StorageType storageType;

    @Override
    public void setFileParameters(String filename, CameraSourceParametersHolder.StorageType storageType) {
        this.filename = filename;
        this.storageType = storageType;
    }

    @Override
    public void setFocusMode(FocusMode mode) {
    }
}
