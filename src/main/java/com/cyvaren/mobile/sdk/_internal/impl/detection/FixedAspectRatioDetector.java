/*
 * Finds a document of a fixed aspect ratio (an ID card) in a preview frame's NV21 data and tells
 * how it lies against the settings' target frame, including which of its edges were found.
 */
package com.cyvaren.mobile.sdk._internal.impl.detection;

import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.FixedAspectRatioDetectionResult;

public interface FixedAspectRatioDetector {
    FixedAspectRatioDetectionResult detect(FixedAspectRatioDetectionSettings settings, byte[] data, int width,
            int height);

    void doCleanUp();
}
