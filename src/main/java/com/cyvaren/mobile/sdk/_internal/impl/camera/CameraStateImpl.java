/*
 * Binds the state of the capture's camera; the camera view keeps the camera's own state.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraState;

public class CameraStateImpl implements CameraState {
}
