/*
 * Reads the screen's orientation: the configuration's orientation when it is defined, else the
 * display's rotation (a quarter turn from the natural portrait display is landscape).
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.content.res.Configuration;
import android.view.Surface;

public final class OrientationUtils {
    private OrientationUtils() {
    }

    public static boolean isLandscape(int displayRotation, int screenOrientation) {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return displayRotation == Surface.ROTATION_90 || displayRotation == Surface.ROTATION_270;
    }
}
