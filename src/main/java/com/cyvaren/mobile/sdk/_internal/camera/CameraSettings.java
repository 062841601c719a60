/*
 * The settings of the capture's camera, under the type the SDK's bindings give them.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public interface CameraSettings {
}
