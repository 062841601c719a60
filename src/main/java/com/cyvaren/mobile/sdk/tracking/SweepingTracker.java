/*
 * Tracks each frame by trying edge types in their declaration order on one shared EdgeDetector.
 * Each setting is pushed to the delegate before a track attempt, and the first document found is
 * returned. Unlike EdgeTypeTracker, it keeps no count between frames: every frame starts over from
 * the first type.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.android.abc.machine_vision.TrackedDocument;
import com.cyvaren.mobile.sdk.tracker.DocumentTracker;
import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import com.cyvaren.mobile.sdk.tracker.TrackingFrame;

public class SweepingTracker implements DocumentTracker {

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final EdgeDetector.EdgeType[] EDGE_TYPES = EdgeDetector.EdgeType.values();

    private final TrackerDelegate delegate;
    private final EdgeDetector edgeDetector = new EdgeDetector();

    SweepingTracker(TrackerDelegate delegate) {
        this.delegate = delegate;
    }

    // Tries every edge type in turn until one yields a document.
    @Override
    public TrackedDocument track(TrackingFrame frame) {
        for (EdgeDetector.EdgeType edgeType : EDGE_TYPES) {
            edgeDetector.setEdgeType(edgeType);
            delegate.applySettings(edgeDetector);

            TrackedDocument result = delegate.track(frame);

            if (result != null) {
                return result;
            }
        }

        // Reached only when every type failed; the delegate is then left configured with the last
        // type tried.
        return null;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

}
