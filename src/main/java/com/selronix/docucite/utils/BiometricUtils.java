package com.selronix.docucite.utils;

import android.content.Context;
import android.os.Build;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Checks for fingerprint support on the device.
 */
public class BiometricUtils {

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True when the device has a fingerprint sensor.
     */
    public static boolean isBiometricAvailable(Context context) {
        return isMarshmallowOrLater() && FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    /**
     * True when at least one fingerprint is enrolled.
     */
    public static boolean isBiometricEnrolled(Context context) {
        return isBiometricAvailable(context) && FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }
}
