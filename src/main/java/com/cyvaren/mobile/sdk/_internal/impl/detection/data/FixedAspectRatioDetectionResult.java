/*
 * What a fixed-aspect-ratio detector found: the detection result, and which of the document's four
 * edges it found.
 */
package com.cyvaren.mobile.sdk._internal.impl.detection.data;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.HorizontalGuidance;
import com.cyvaren.kmc.ken.engines.data.OrientationGuidance;
import com.cyvaren.kmc.ken.engines.data.TurnGuidance;
import com.cyvaren.kmc.ken.engines.data.VerticalGuidance;
import com.cyvaren.kmc.ken.engines.data.ZoomGuidance;

/**
 * Which of the document's four edges the detector found; the constructor stores it without a
 * check, so it is null whenever the caller passes null.
 */
public class FixedAspectRatioDetectionResult extends DetectionResult {
    private final EdgeGuidance edgeGuidance;

    /**
     * The first six values go to DetectionResult unchanged; only the edge guidance is kept here.
     */
    public FixedAspectRatioDetectionResult(BoundingTetragon bounds, HorizontalGuidance horizontal,
            VerticalGuidance vertical, ZoomGuidance zoom, TurnGuidance turn, OrientationGuidance orientation,
            EdgeGuidance edgeGuidance) {
        super(bounds, horizontal, vertical, zoom, turn, orientation);
        this.edgeGuidance = edgeGuidance;
    }

    /**
     * Answers the stored object itself, the one given to the constructor.
     */
    public EdgeGuidance getEdgeGuidance() {
        return edgeGuidance;
    }
}
