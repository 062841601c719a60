/*
 * Turns a camera preview event and an optional detection result into a DetectionFrame. With a
 * result, the frame wraps it together with a FrameDataImpl built from the result's bounds, the
 * preview width and height, and a rotation. Without one, it falls back to a bare PreviewFrame of
 * the preview size. Every method reads the preview event's size, so the event must not be null.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.FixedAspectRatioDetectionResult;
import com.cyvaren.mobile.sdk.assist.FrameDataImpl;

public class CaptureFactory {
    /**
     * A null detectionResult gives the same frame as createFrame with exifDegrees as the rotation;
     * otherwise the result becomes a GuidanceState.
     */
    public static DetectionFrame createDetectionFrame(DetectionResult detectionResult,
            PreviewFrameEvent previewFrameEvent, int exifDegrees) {
        if (detectionResult == null)
        {
            return CaptureFactory.createFrame(previewFrameEvent, exifDegrees);
        }
        else
        {
            return new GuidanceState(
                    detectionResult,
                    new FrameDataImpl(detectionResult.getBounds(),
                            previewFrameEvent.getWidth(),
                            previewFrameEvent.getHeight(),
                            exifDegrees));
        }
    }

    /**
     * Same split as createDetectionFrame, but a non-null result becomes a FixedAspectFrame.
     */
    public static DetectionFrame createFixedAspectFrame(FixedAspectRatioDetectionResult result,
            PreviewFrameEvent previewFrameEvent, int frameRotation){
        if (result == null) {
            return CaptureFactory.createFrame(previewFrameEvent, frameRotation);
        }
        else
        {
            return new FixedAspectFrame(result,
                    new FrameDataImpl(result.getBounds(),
                            previewFrameEvent.getWidth(),
                            previewFrameEvent.getHeight(),
                            frameRotation));
        }
    }

    public static DetectionFrame createFrame(PreviewFrameEvent previewFrameEvent,
            int frameRotation) {
        return new PreviewFrame(previewFrameEvent.getWidth(),
                previewFrameEvent.getHeight(),
                frameRotation);
    }

    /**
     * Differs from createFrame only in taking the rotation from the event itself instead of from
     * the caller.
     */
    public static DetectionFrame createRotatedFrame(PreviewFrameEvent previewFrameEvent) {
        return new PreviewFrame(previewFrameEvent.getWidth(),
                previewFrameEvent.getHeight(),
                previewFrameEvent.getRotation());
    }
}
