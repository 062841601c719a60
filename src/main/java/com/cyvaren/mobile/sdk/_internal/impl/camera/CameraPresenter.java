/*
 * Presents the camera's preview on the screen.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

public interface CameraPresenter {
}
