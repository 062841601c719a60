/*
 * Holder with no methods whose eight package-private component fields are set from outside, by
 * ComponentsInitAndBusRegisterFactory, rather than by a constructor.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.KeepName;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.FocusStatistics;

@KeepName
public class ComponentsInitAndBusRegister {
    ImageCaptureController previewSettings;
    RealtimeVideoRelay realtimeRelay;
    WindowMonitor frameProcessor;
    com.cyvaren.mobile.sdk.stats.StatsSubscribers cameraHelper;
    com.cyvaren.mobile.sdk.location.SensorTracker focusSettings;
    com.cyvaren.mobile.sdk.location.ServiceHandler focusController;
    com.cyvaren.mobile.sdk._internal.impl.camera.CameraController cameraController;
    FocusStatistics focusStatistics;
}
