/*
 * Finds a passport page in a landscape picture and tells how it lies against the settings' target
 * frame.
 */
package com.cyvaren.kmc.ken.engines;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.PassportDetectionSettings;

public interface IPassportDetector {
    DetectionResult detect(PassportDetectionSettings settings, Bitmap image);

    void destroy();
}
