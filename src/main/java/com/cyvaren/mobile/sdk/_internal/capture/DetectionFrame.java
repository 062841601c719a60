/*
 * One camera frame as a frame detector saw it: the guidance the document needs (move, zoom in or
 * out, turn, change orientation), whether its edges were found, and where it lies. isReady tells
 * whether the frame may be captured, the orientation counting only when enableOrientationCheck
 * is set.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import com.cyvaren.mobile.sdk._internal.impl.detection.data.EdgeGuidance;

public interface DetectionFrame {
    boolean isMisaligned();

    boolean needsZoomIn();

    boolean needsZoomOut();

    boolean needsTurn();

    boolean needsOrientationFix();

    boolean hasEdges();

    FrameData getFrameData();

    EdgeGuidance getEdgesGuidance();

    boolean isReady(boolean enableOrientationCheck);
}
