/*
 * Holds the camera source of a capture session: the device's camera or the video player source,
 * as CameraSourceParametersHolder selects.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraSourceBase;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceHolder;

public class CameraSourceImpl implements CameraSourceHolder {
    final CameraSourceBase source;

    public CameraSourceImpl(CameraSourceBase source) {
        this.source = source;
    }
}
