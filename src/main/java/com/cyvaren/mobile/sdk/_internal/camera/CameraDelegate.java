/*
 * A camera, as the SDK's bus events refer to it.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public interface CameraDelegate {
}
