/*
 * Takes the picture of a ready frame through the camera view, vibrating briefly first when
 * vibration is on (and the app may vibrate).
 */
package com.cyvaren.mobile.sdk.assist;

import android.content.Context;
import android.os.Vibrator;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.mobile.sdk._internal.capture.CaptureHandler;

public class CaptureHandlerImpl implements CaptureHandler {
    private static final long VIBRATION_MS = 100;

    private final Context context;
    private boolean vibrationEnabled = true;

    public CaptureHandlerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void takePicture(ImageCaptureView view) {
        if (vibrationEnabled) {
            vibrate();
        }
        view.forceTakePicture();
    }

    @Override
    public void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    private void vibrate() {
        try {
            final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VIBRATION_MS);
            }
        } catch (SecurityException e) {
            // the app may not vibrate
        }
    }
}
