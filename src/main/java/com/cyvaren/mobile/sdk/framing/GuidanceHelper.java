/*
 * Decides whether a detection frame is ready for capture. A frame is ready only when it shows no
 * guidance issue and frame data with edges is present. The orientation check counts only when the
 * caller enables it.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;

class GuidanceHelper {
    static boolean isCaptureReady(DetectionFrame frame, boolean enableOrientationCheck) {
        if (hasGuidanceIssue(frame, enableOrientationCheck)) {
            return false;
        }

        return frame.hasEdges();
    }

    private static boolean hasGuidanceIssue(DetectionFrame frame, boolean enableOrientationCheck) {
        // Any single issue blocks capture. With the orientation check off, a frame that needs only
        // an orientation fix can still be ready.
        return frame.isMisaligned()
            || frame.needsZoomOut()
            || frame.needsZoomIn()
            || frame.needsTurn()
            || (enableOrientationCheck && frame.needsOrientationFix());
    }
}
