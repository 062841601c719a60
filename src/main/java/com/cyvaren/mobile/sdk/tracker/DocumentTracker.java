/*
 * Follows a document through the camera frames; track gives the document in a frame, or null.
 */
package com.cyvaren.mobile.sdk.tracker;

import com.cyvaren.android.abc.machine_vision.TrackedDocument;

public interface DocumentTracker {
    TrackedDocument track(TrackingFrame frame);

    void destroy();
}
