/*
 * Presents a detector's DetectionResult and its frame data as a DetectionFrame. Each guidance
 * query reads one field of the result. Alignment needs both the horizontal and the vertical
 * guidance to be OK. Zoom queries match one specific value each, while turn and orientation treat
 * any value other than OK as needing action. Edge presence comes from the frame data, and
 * readiness is decided by GuidanceHelper using these same queries.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.HorizontalGuidance;
import com.cyvaren.kmc.ken.engines.data.OrientationGuidance;
import com.cyvaren.kmc.ken.engines.data.TurnGuidance;
import com.cyvaren.kmc.ken.engines.data.VerticalGuidance;
import com.cyvaren.kmc.ken.engines.data.ZoomGuidance;
import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk._internal.capture.FrameData;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.EdgeGuidance;
import com.cyvaren.mobile.sdk.assist.FrameDataImpl;

class GuidanceState implements DetectionFrame {

    private final DetectionResult result;

    private final FrameDataImpl frameInfo;

    GuidanceState(DetectionResult result, FrameDataImpl frameInfo) {
        this.result = result;
        this.frameInfo = frameInfo;
    }

    private boolean isAligned() {
        // For example, horizontal OK with vertical not OK counts as misaligned, because both must
        // be OK.
        return result.getHorizontalMovementGuidance() == HorizontalGuidance.HORIZONTAL_MOVE_OK
                && result.getVerticalMovementGuidance() == VerticalGuidance.VERTICAL_MOVE_OK;
    }

    @Override
    public boolean isMisaligned() {
        return !isAligned();
    }

    @Override
    public boolean needsZoomIn() {
        // Zoom guidance is compared with single values, so a value that is neither ZOOM_IN nor
        // ZOOM_OUT triggers no zoom request.
        return result.getZoomGuidance() == ZoomGuidance.ZOOM_IN;
    }

    @Override
    public boolean needsZoomOut() {
        return result.getZoomGuidance() == ZoomGuidance.ZOOM_OUT;
    }

    @Override
    public boolean needsTurn() {
        // Any value other than TURN_OK, including null, counts as needing a turn.
        return result.getTurnGuidance() != TurnGuidance.TURN_OK;
    }

    @Override
    public boolean needsOrientationFix() {
        return result.getOrientationGuidance() != OrientationGuidance.ORIENTATION_OK;
    }

    @Override
    public boolean hasEdges() {
        // Edges count as present whenever the frame data holds a non-null edges object, whatever
        // its contents.
        return this.getFrameData().getEdges() != null;
    }

    @Override
    public FrameData getFrameData() {
        return frameInfo;
    }

    @Override
    public EdgeGuidance getEdgesGuidance() {
        return null;
    }

    @Override
    public boolean isReady(boolean enableOrientationCheck) {
        // Readiness is delegated so that every DetectionFrame built here uses the same rule as
        // GuidanceHelper.
        return GuidanceHelper.isCaptureReady(this, enableOrientationCheck);
    }
}
