/*
 * Finds a cheque in a landscape picture and tells how it lies against the settings' target frame.
 */
package com.cyvaren.kmc.ken.engines;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.CheckDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.DetectionResult;

public interface ICheckDetector {
    DetectionResult detect(CheckDetectionSettings settings, Bitmap image);

    void destroy();
}
