/*
 * Checks the levelness and steadiness rules of CaptureCriteria and when StabilityMonitor becomes
 * active, using fixed readings with no device or camera.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvaren.mobile.sdk.assist.StabilityMonitor;

import org.junit.Test;

/** The levelness and stability criteria that a capture waits for. */
public class CaptureCriteriaTest {

    @Test
    public void theDeviceIsLevelWithinTheThresholdsOfItsDeclination() {
        final CaptureCriteria criteria = new CaptureCriteria();
        // The defaults expected here: pitch and roll pass at 15 and fail at 16. 40 against a third
        // argument of 30 is level, while 0 against 30 is not, so the limit is measured from that
        // argument.
        assertTrue(criteria.isLevel(15, -15, 0, 0));
        assertFalse("pitch", criteria.isLevel(16, 0, 0, 0));
        assertFalse("roll", criteria.isLevel(0, -16, 0, 0));
        assertTrue("held at its declination", criteria.isLevel(40, 0, 30, 0));
        assertFalse(criteria.isLevel(0, 0, 30, 0));

        // With the roll limit off only pitch counts, so a roll of 80 passes; raising the pitch
        // limit to 90 then lets a pitch of 80 pass too.
        criteria.setRollThresholdEnabled(false);
        assertTrue(criteria.isLevel(0, 80, 0, 0));
        assertFalse(criteria.isLevel(80, 0, 0, 0));
        criteria.setPitchThreshold(90);
        assertTrue(criteria.isLevel(80, 0, 0, 0));
    }

    @Test
    public void theDeviceIsSteadyWhenStableAndInFocusAsAskedFor() {
        final CaptureCriteria criteria = new CaptureCriteria();
        // By default both stability and focus are required; turning off either check removes it
        // from the rule.
        assertTrue(criteria.isSteady(true, true));
        assertFalse(criteria.isSteady(false, true));
        assertFalse(criteria.isSteady(true, false));
        criteria.setStabilityThresholdEnabled(false);
        assertTrue(criteria.isSteady(false, true));
        criteria.setFocusEnabled(false);
        assertTrue(criteria.isSteady(false, false));
    }

    @Test
    public void stabilityIsGainedSlowlyAndLostQuickly() {
        final StabilityMonitor monitor = new StabilityMonitor();
        // Four readings of 95 and 100 leave the monitor inactive and the fifth makes it active. A
        // single reading of 0 keeps it active, yet the next reading of 100 already drops it.
        for (int i = 0; i < 4; i++) {
            monitor.update(95, 100);
            assertFalse("still after " + (i + 1) + " readings", monitor.isActive());
        }
        monitor.update(95, 100);
        assertTrue(monitor.isActive());

        monitor.update(95, 0);
        assertTrue("one shake", monitor.isActive());
        monitor.update(95, 100);
        assertFalse(monitor.isActive());
    }
}
