/*
 * Base for the detector adapters. It holds a fixed detector, replaceable settings and the Capture
 * that attached itself. Replacing settings notifies the attached capture so it can react to the
 * change.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;

abstract class DetectorAdapter<Detector, Settings> implements FrameDetector {
    protected final Detector detector;

    protected Settings settings;

    /**
     * Set by attach and null until then; only one capture is held, and a later attach replaces it.
     */
    protected Capture listener;

    DetectorAdapter(Detector detector, Settings settings) {
        this.detector = detector;

        this.settings = settings;
    }

    @Override
    public void attach(Capture capture) {
        listener = capture;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;

        // Before any capture has attached, settings are swapped without notification.
        if (listener != null) {
            listener.onSettingsChanged();
        }
    }
}
