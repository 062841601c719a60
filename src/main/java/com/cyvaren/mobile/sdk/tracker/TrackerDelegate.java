/*
 * Finds the document in one frame with the edge settings last applied; null when there is none.
 */
package com.cyvaren.mobile.sdk.tracker;

import com.cyvaren.android.abc.machine_vision.TrackedDocument;

public interface TrackerDelegate {
    TrackedDocument track(TrackingFrame frame);

    void applySettings(EdgeSettings edgeSettings);

    void destroy();
}
