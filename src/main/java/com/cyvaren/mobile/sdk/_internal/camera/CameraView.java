/*
 * The view that shows the capture's camera, under the type the SDK's bindings give it.
 */
package com.cyvaren.mobile.sdk._internal.camera;

public interface CameraView {
}
