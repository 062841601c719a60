/*
 * Wraps another TrackerDelegate and passes on only documents that report themselves complete. A
 * null document stays null, and an incomplete one becomes null with a debug log. applySettings and
 * destroy go straight to the wrapped delegate, so the filter keeps no state of its own.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.android.abc.machine_vision.TrackedDocument;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk.tracker.EdgeSettings;
import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import com.cyvaren.mobile.sdk.tracker.TrackingFrame;

public class DocumentCompletionFilter implements TrackerDelegate {

    private static final String TAG = "j";

    private final TrackerDelegate delegate;

    DocumentCompletionFilter(TrackerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public TrackedDocument track(TrackingFrame frame) {
        TrackedDocument document = delegate.track(frame);

        if (document == null) {
            return null;
        }

        // Callers cannot tell an incomplete document from no document at all; a tracker that
        // counts null results as failures counts both.
        if (!document.IsComplete()) {
            Logger.logDebug(TAG, "!IsComplete(), returning null");
            return null;
        }

        return document;
    }

    @Override
    public void applySettings(EdgeSettings edgeSettings) {
        delegate.applySettings(edgeSettings);
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

}
