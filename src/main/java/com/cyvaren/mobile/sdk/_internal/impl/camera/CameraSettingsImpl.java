/*
 * Binds the settings of the capture's camera; the camera view sets the camera's own settings (flash, focus) as they are asked for.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import com.cyvaren.mobile.sdk._internal.camera.CameraSettings;

public class CameraSettingsImpl implements CameraSettings {
}
