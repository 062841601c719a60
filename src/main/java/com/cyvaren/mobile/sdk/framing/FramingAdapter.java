/*
 * The page detector's adapter as the bill capture screen sets it up: with the document detection
 * settings.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;

public class FramingAdapter extends DocumentDetectorAdapter {
    public FramingAdapter(DocumentDetector detector) {
        super(detector);
    }

    public void setDocumentDetectionSettings(DocumentDetectionSettings settings) {
        setSettings(settings);
    }
}
