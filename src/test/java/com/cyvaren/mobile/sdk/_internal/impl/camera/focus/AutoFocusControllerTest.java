/*
 * Drives AutoFocusController on the main looper with a fake camera, a fake frame source and a real
 * SafeBus. Setup records the focused flag of every CaptureResumedEvent, counts focus triggers,
 * notes stop and the focus mode the controller sets, then starts the controller. Each test posts
 * StabilityEvents on the bus and reads the focus results given to the capture callback.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSource;
import com.cyvaren.mobile.sdk._internal.camera.CaptureCallback;
import com.cyvaren.mobile.sdk._internal.camera.FocusMode;
import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.cyvaren.mobile.sdk._internal.impl.event.CaptureResumedEvent;
import com.cyvaren.mobile.sdk._internal.impl.event.StabilityEvent;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Auto focus: the focus is locked once the device is stable, and reported when it holds or is lost. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoFocusControllerTest {

    private final SafeBus bus = new SafeBus();
    /**
     * resumed holds the focused flag of each CaptureResumedEvent in the order they arrive; results
     * holds each value passed to onFocusResult.
     */
    private final List<Boolean> resumed = new ArrayList<Boolean>();
    private final List<Boolean> results = new ArrayList<Boolean>();
    private int rounds;
    private boolean stopped;
    private FocusMode mode;
    private AutoFocusController controller;

    private final CaptureCallback callback = new CaptureCallback() {
        @Override
        public void onFocusResult(boolean success) {
            results.add(success);
        }
    };

    @Before
    public void startFocusing() {
        // The subscriber is registered before the controller is made, so events posted while it
        // starts are recorded as well.
        bus.register(new Object() {
            @Subscribe
            public void onResumed(CaptureResumedEvent event) {
                resumed.add(event.focused);
            }
        });
        controller = AutoFocusControllerFactory.createController(bus);
        // The injected camera is replaced by a fake whose triggerFocus only counts rounds and
        // whose stop only sets a flag.
        AutoFocusControllerMembersInjector.injectCamera(controller, new CameraSource() {
            @Override
            public void attach(CameraFrameSource source) {
            }

            @Override
            public void triggerFocus() {
                rounds++;
            }

            @Override
            public void stop() {
                stopped = true;
            }
        });
        controller.start(new CameraFrameSource() {
            @Override
            public void setFocusMode(FocusMode focusMode) {
                mode = focusMode;
            }
        });
    }

    @Test
    public void aStableDeviceIsInFocusOnceTheIntervalHasPassed() throws Exception {
        // Starting alone is expected to set AUTO focus mode and to trigger at least one focus
        // round.
        assertEquals(FocusMode.AUTO, mode);
        assertTrue(rounds > 0);
        controller.focus(callback);
        bus.post(new StabilityEvent(90));
        // Idling runs everything already queued, yet no result appears, because a stable reading
        // does not report focus before the interval.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not yet", results.isEmpty());

        // A real 2.1-second sleep and a three-second advance of the looper clock are both used, so
        // the interval passes on whichever clock measures it. Exactly one successful result and
        // one focused resumed event are then expected.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertTrue(resumed.contains(true));
    }

    @Test
    public void theFocusIsLostWhenTheDeviceMoves() {
        bus.post(new StabilityEvent(90));
        controller.focus(callback);
        // A reading of 75 after 90 counts as movement: the failure reaches the callback at once,
        // with no idling, and the latest resumed event is unfocused.
        bus.post(new StabilityEvent(75));
        assertEquals(1, results.size());
        assertEquals(false, results.get(0));
        assertEquals(false, resumed.get(resumed.size() - 1));
    }

    @Test
    public void stoppingLeavesTheCameraAndTheBus() {
        // After stop, neither a focus request nor new readings reach the callback, which shows the
        // controller has left the bus.
        controller.stop();
        assertTrue(stopped);
        controller.focus(callback);
        bus.post(new StabilityEvent(90));
        bus.post(new StabilityEvent(10));
        assertTrue(results.isEmpty());
    }
}
