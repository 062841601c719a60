/*
 * Drives the completion filter and the edge-type tracker with a fake TrackerDelegate that hands
 * out queued TrackedDocuments and counts applySettings calls. CompletionFilterFactory wraps the
 * fake, and EdgeTypeTrackerFactory wraps the filter. What the filter drops therefore reaches the
 * tracker as a miss, and the second test counts those misses through settingsApplied.
 */
package com.cyvaren.mobile.sdk.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.cyvaren.android.abc.machine_vision.TrackedDocument;
import com.cyvaren.mobile.sdk.tracker.DocumentTracker;
import com.cyvaren.mobile.sdk.tracker.EdgeSettings;
import com.cyvaren.mobile.sdk.tracker.TrackerDelegate;
import com.cyvaren.mobile.sdk.tracker.TrackingFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The tracking filter passes on complete documents only, and the edge-type tracker's misses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentCompletionFilterTest {

    /**
     * Queue of documents the fake returns, taken from the front.
     */
    private final List<TrackedDocument> found = new ArrayList<TrackedDocument>();
    /**
     * How many times the tracker applied edge settings to the fake.
     */
    private int settingsApplied;
    /**
     * Empty frame; the fake never reads it.
     */
    private final TrackingFrame frame = new TrackingFrame() {
    };

    /** Finds the queued documents in turn (null once they are used up). */
    private final TrackerDelegate engine = new TrackerDelegate() {
        @Override
        public TrackedDocument track(TrackingFrame frame) {
            return found.isEmpty() ? null : found.remove(0);
        }

        @Override
        public void applySettings(EdgeSettings edgeSettings) {
            settingsApplied++;
        }

        @Override
        public void destroy() {
        }
    };

    @Test
    public void onlyCompleteDocumentsPass() {
        // A complete document passes as the same instance; an incomplete one and an empty queue
        // both give null.
        final TrackerDelegate filter = CompletionFilterFactory.newInstance(engine);
        final TrackedDocument complete = new TrackedDocument(true);
        found.add(complete);
        found.add(new TrackedDocument(false));
        assertSame(complete, filter.track(frame));
        assertNull("incomplete", filter.track(frame));
        assertNull("none", filter.track(frame));
    }

    @Test
    public void anIncompleteDocumentCountsAsAMissForTheTracker() {
        final DocumentTracker tracker = EdgeTypeTrackerFactory.newInstance(CompletionFilterFactory.newInstance(engine));
        // The very first call applies settings once, even though the queue is empty.
        tracker.track(frame);
        assertEquals("the first edge type", 1, settingsApplied);
        // Counting the first empty call, five calls without a complete document leave the settings
        // alone; the sixth call applies the next ones.
        for (int i = 0; i < 4; i++) {
            found.add(new TrackedDocument(false));
            tracker.track(frame);
        }
        assertEquals(1, settingsApplied);
        tracker.track(frame);
        assertEquals("the next edge type after five misses", 2, settingsApplied);

        // After a complete document, four more misses stay below the count that switched before,
        // so the settings stay at 2.
        found.add(new TrackedDocument(true));
        tracker.track(frame);
        for (int i = 0; i < 4; i++) {
            tracker.track(frame);
        }
        assertEquals("a found document starts the count again", 2, settingsApplied);
    }
}
