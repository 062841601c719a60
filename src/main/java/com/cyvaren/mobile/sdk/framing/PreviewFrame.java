/*
 * A preview frame in which no document was found: it needs no guidance, has no edges and so is
 * never ready.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk._internal.capture.FrameData;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.EdgeGuidance;
import com.cyvaren.mobile.sdk.assist.FrameDataImpl;

/**
 * Holds only the preview's size and rotation. Every guidance check answers false, and hasEdges is
 * the one that tells this frame apart from a detection.
 */
class PreviewFrame implements DetectionFrame {
    private final FrameDataImpl frameInfo;

    PreviewFrame(int width, int height, int rotation) {
        // No bounds are passed, only the frame's width, height and rotation, which getFrameData
        // hands back.
        frameInfo = new FrameDataImpl(null, width, height, rotation);
    }

    @Override
    public boolean isMisaligned() {
        return false;
    }

    @Override
    public boolean needsZoomIn() {
        return false;
    }

    @Override
    public boolean needsZoomOut() {
        return false;
    }

    @Override
    public boolean needsTurn() {
        return false;
    }

    @Override
    public boolean needsOrientationFix() {
        return false;
    }

    @Override
    public boolean hasEdges() {
        return false;
    }

    @Override
    public FrameData getFrameData() {
        return frameInfo;
    }

    @Override
    public EdgeGuidance getEdgesGuidance() {
        // Callers must expect null here, since there is no edge guidance without a document.
        return null;
    }

    @Override
    public boolean isReady(boolean enableOrientationCheck) {
        // Readiness is left to the shared helper, which reads the flags above; the orientation
        // switch is passed on unchanged.
        return GuidanceHelper.isCaptureReady(this, enableOrientationCheck);
    }
}
