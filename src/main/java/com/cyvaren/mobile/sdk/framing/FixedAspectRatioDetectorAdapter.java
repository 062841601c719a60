/*
 * Adapts the fixed aspect ratio detector to the FrameDetector contract. Unlike the bitmap-based
 * adapters, it passes the frame's raw data with its width and height to the detector. It wraps the
 * result with the same rotation difference and the same fallback on IllegalArgumentException. The
 * target frame comes from the current settings, but the max fill fraction is a constant. Cleanup
 * calls the detector's doCleanUp instead of destroy.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk._internal.impl.detection.FixedAspectRatioDetector;
import com.cyvaren.mobile.sdk.assist.TargetFrame;

public class FixedAspectRatioDetectorAdapter extends DetectorAdapter<FixedAspectRatioDetector, FixedAspectRatioDetectionSettings> {

    public FixedAspectRatioDetectorAdapter(FixedAspectRatioDetector detector) {
        super(detector, new FixedAspectRatioDetectionSettings());
    }

    @Override
    public DetectionFrame detectFrame(PreviewFrameEvent event) {
        try {
            // The raw preview data is passed with explicit dimensions, so no landscape bitmap is
            // built for this detector.
            DetectionResult result = detector.detect(settings, event.getData(), event.getWidth(), event.getHeight());
            return CaptureFactory.createDetectionFrame(result, event, event.getRotation() - event.getRotationLandscape());
        } catch (IllegalArgumentException iae) {
            // Only IllegalArgumentException is caught. The frame then falls back to a plain
            // rotated frame, and other exceptions propagate.
            Logger.logError("Detection failed", new RuntimeException(iae));
            return CaptureFactory.createRotatedFrame(event);
        }
    }

    @Override
    public TargetFrame getTargetFrame() {
        return new TargetFrame(settings.getTargetFrameAspectRatio(),
                settings.getTargetFramePaddingPercent(), settings.getCenterPoint());
    }

    @Override
    public void doCleanUp() {
        detector.doCleanUp();
    }

    @Override
    public double getMaxFillFraction() {
        // This value is fixed and ignores the settings object, unlike the check and passport
        // adapters.
        return 1.3;
    }
}
