/*
 * The controller that runs the camera's focusing while a capture session runs.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;

public interface FocusController extends CameraController {
}
