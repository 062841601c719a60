/*
 * What a detector found in a frame: the document's bounds, in the coordinates of the image it was
 * given, and the guidance for each way the document may lie wrong.
 */
package com.cyvaren.kmc.ken.engines.data;

/**
 * Holds a detector's output as six final fields, each set once by the constructor and read back by
 * a getter, so a result cannot be given new bounds or guidance after it is made.
 */
public class DetectionResult {
    private final BoundingTetragon bounds;
    private final HorizontalGuidance horizontalMovementGuidance;
    private final VerticalGuidance verticalMovementGuidance;
    private final ZoomGuidance zoomGuidance;
    private final TurnGuidance turnGuidance;
    private final OrientationGuidance orientationGuidance;

    /**
     * Each argument is stored exactly as given; none is checked for null, so any getter may return
     * null.
     */
    public DetectionResult(BoundingTetragon bounds, HorizontalGuidance horizontalMovementGuidance,
            VerticalGuidance verticalMovementGuidance, ZoomGuidance zoomGuidance, TurnGuidance turnGuidance,
            OrientationGuidance orientationGuidance) {
        this.bounds = bounds;
        this.horizontalMovementGuidance = horizontalMovementGuidance;
        this.verticalMovementGuidance = verticalMovementGuidance;
        this.zoomGuidance = zoomGuidance;
        this.turnGuidance = turnGuidance;
        this.orientationGuidance = orientationGuidance;
    }

    /**
     * Returns the stored tetragon itself, not a copy; its corners have setters, so a caller that
     * changes them also changes what this result reports.
     */
    public BoundingTetragon getBounds() {
        return bounds;
    }

    public HorizontalGuidance getHorizontalMovementGuidance() {
        return horizontalMovementGuidance;
    }

    public VerticalGuidance getVerticalMovementGuidance() {
        return verticalMovementGuidance;
    }

    public ZoomGuidance getZoomGuidance() {
        return zoomGuidance;
    }

    public TurnGuidance getTurnGuidance() {
        return turnGuidance;
    }

    public OrientationGuidance getOrientationGuidance() {
        return orientationGuidance;
    }
}
