/*
 * Frame built from a fixed-aspect-ratio detection: as any detection frame, and it also tells which
 * of the document's edges were found.
 */
package com.cyvaren.mobile.sdk.framing;

import com.cyvaren.mobile.sdk._internal.impl.detection.data.EdgeGuidance;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.FixedAspectRatioDetectionResult;
import com.cyvaren.mobile.sdk.assist.FrameDataImpl;

class FixedAspectFrame extends GuidanceState {
    private final FixedAspectRatioDetectionResult result;

    FixedAspectFrame(FixedAspectRatioDetectionResult result, FrameDataImpl frameInfo) {
        super(result, frameInfo);
        this.result = result;
    }

    @Override
    public EdgeGuidance getEdgesGuidance() {
        return result.getEdgeGuidance();
    }
}
