/*
 * Tracks documents through a delegate while rotating the edge-detection setting whenever tracking
 * keeps failing. Before each frame, if the failure counter has reached its threshold, the next
 * edge type is written into the shared EdgeDetector, pushed to the delegate, and the counter is
 * reset. After the frame, a document resets the counter, while null adds one failure. edgeType
 * always holds the type to apply next.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.android.abc.machine_vision.TrackedDocument;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk.tracker.DocumentTracker;
import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import com.cyvaren.mobile.sdk.tracker.TrackingFrame;

public class EdgeTypeTracker implements DocumentTracker {

    private static final String TAG = "a";

    /**
     * Counts consecutive failed frames; five in a row reach the threshold.
     */
    static class FailureCounter {

        static final int MAX_FAILURES = 5;

        private int count;

        private FailureCounter(int count) {
            this.count = count;
        }

        // Starts past the threshold so the first frame applies an edge type.
        public static FailureCounter create() {
            return new FailureCounter(Integer.MAX_VALUE);
        }

        /**
         * Never runs while count is Integer.MAX_VALUE, because track resets the counter before the
         * first failure is recorded, so this increment cannot overflow.
         */
        public void recordFailure() {
            ++count;
        }

        public boolean isThresholdReached() {
            return count >= MAX_FAILURES;
        }

        public void onSuccess() {
            reset();
        }

        public void reset() {
            count = 0;
        }

    }

    private final TrackerDelegate delegate;
    private final EdgeDetector edgeDetector = new EdgeDetector();
    /**
     * Field initializers run in declaration order, so edgeDetector must stay above this line; if
     * the two were swapped, initialEdgeType would be called on null.
     */
    private EdgeDetector.EdgeType edgeType = edgeDetector.initialEdgeType();
    private final FailureCounter failureCounter = FailureCounter.create();

    EdgeTypeTracker(TrackerDelegate delegate) {
        this.delegate = delegate;
    }

    private void applyNextEdgeType() {
        cycleEdgeType();
        delegate.applySettings(edgeDetector);
    }

    /**
     * The type is set before edgeType advances, so the first switch applies initialEdgeType
     * itself.
     */
    private void cycleEdgeType() {
        Logger.logDebug(TAG, "Changing edge type to " + edgeType);
        edgeDetector.setEdgeType(edgeType);
        edgeType = edgeType.next();
    }

    /**
     * Trace when every frame returns null: frame 1 applies the initial type and resets the count,
     * frames 1 to 5 raise it from 0 to 5, and frame 6 switches to the next type. Any document in
     * between sets the count back to 0.
     */
    @Override
    public TrackedDocument track(TrackingFrame frame) {
        // Switch to another edge type after too many frames without a document.
        if (failureCounter.isThresholdReached()) {
            applyNextEdgeType();
            failureCounter.reset();
        }

        TrackedDocument document = delegate.track(frame);

        if (document != null) {
            failureCounter.onSuccess();
        } else {
            failureCounter.recordFailure();
        }

        return document;
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

}
