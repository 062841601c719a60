/*
 * Binds concrete classes to the interfaces the tracking code is built on: each method returns its
 * argument unchanged, typed as TrackerDelegate or DocumentTracker. The generated providers call
 * these methods and null-check what they return.
 */
package com.cyvaren.mobile.sdk.tracking;

import com.cyvaren.mobile.sdk.tracker.DocumentTracker;
import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;

public class TrackerModule {

    TrackerDelegate provideDelegate(DocumentCompletionFilter documentCompletionFilter) {
        return documentCompletionFilter;
    }

    DocumentTracker provideEdgeTracker(EdgeTypeTracker edgeTypeTracker) {
        return edgeTypeTracker;
    }

    DocumentTracker provideSweepingTracker(SweepingTracker sweepingTracker) {
        return sweepingTracker;
    }

}
