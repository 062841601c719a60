/*
 * Binds the view of the capture's camera; the camera view (ImageCaptureView) shows the camera.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraView;

public class CameraViewImpl implements CameraView {
}
