package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.camera.CameraController;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.AutoFocusController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.BusFocusController;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.ContinuousFocus;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.ManualFocus;
import com.cyvaren.mobile.sdk._internal.impl.camera.focus.PreviewFocus;

/**
 * Binding module of the camera's focus: each kind of focus under the camera controller type, and
 * the manual focus paired with an inner controller. The pair runs the inner controller while the
 * camera runs and answers focus requests with manual focusing rounds.
 */
public class SdkProviderComponent {

    public CameraController provideFaceCameraController(AutoFocusController focus) {
        return focus;
    }

    public CameraController providePreviewCameraController(PreviewFocus focus) {
        return focus;
    }

    public CameraController provideTapCameraController(BusFocusController focus) {
        return focus;
    }

    public CameraSource provideFocusCamera(ContinuousFocus focus) {
        return focus;
    }

    public CameraController provideCameraController(final ManualFocus focus, final CameraController camera) {
        return new CameraController() {
            @Override
            public void start(CameraFrameSource source) {
                camera.start(source);
            }

            @Override
            public void focus(CaptureCallback callback) {
                focus.focus(callback);
            }

            @Override
            public void stop() {
                camera.stop();
            }
        };
    }

    public CameraController provideManualCameraController(ManualFocus focus, CameraController camera) {
        return provideCameraController(focus, camera);
    }
}
