/*
 * A camera that focuses by itself, continuously: a focusing round asked of it has nothing to do.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;

public class ContinuousFocus implements CameraSource {

    @Override
    public void attach(CameraFrameSource source) {
    }

    @Override
    public void triggerFocus() {
    }

    @Override
    public void stop() {
    }
}
