/*
 * Adapts a check detector to the FrameDetector contract. Each preview frame's landscape bitmap is
 * run through the detector with the current settings. The result is wrapped into a DetectionFrame
 * together with the event and the difference between its rotation and its landscape rotation. The
 * target frame and max fill fraction are read from the current settings. Cleanup destroys the
 * detector.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.ICheckDetector;
import com.cyvaren.kmc.ken.engines.data.CheckDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk.assist.TargetFrame;

public class CheckDetectorAdapter extends DetectorAdapter<ICheckDetector, CheckDetectionSettings> {

    public CheckDetectorAdapter(ICheckDetector detector) {
        super(detector, new CheckDetectionSettings());
    }

    @Override
    public DetectionFrame detectFrame(PreviewFrameEvent event) {
        try {
            DetectionResult result = detector.detect(settings, event.getBitmapLandscape());
            // The third argument is the rotation minus the landscape rotation, which links the
            // landscape bitmap to the frame's actual orientation.
            return CaptureFactory.createDetectionFrame(result, event, event.getRotation() - event.getRotationLandscape());
        } catch (IllegalArgumentException iae) {
            Logger.logError("Detection failed", new RuntimeException(iae));
            return CaptureFactory.createRotatedFrame(event);
        }
    }

    @Override
    public TargetFrame getTargetFrame() {
        // A new TargetFrame is built on each call, so it reflects any settings replaced through
        // setSettings.
        return new TargetFrame(settings.getTargetFrameAspectRatio(),
                settings.getTargetFramePaddingPercent(), settings.getCenterPoint());
    }

    @Override
    public void doCleanUp() {
        // After this the detector is destroyed, so detectFrame should not be called again.
        detector.destroy();
    }

    @Override
    public double getMaxFillFraction() {
        return settings.getMaxFillFraction();
    }
}
