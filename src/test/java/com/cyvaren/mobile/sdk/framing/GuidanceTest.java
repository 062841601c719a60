/*
 * Checks framing guidance against a 640 by 480 frame at two levels. GuidanceState is built from a
 * DetectionResult and a FrameDataImpl. It answers isReady, isMisaligned and the zoom queries, and
 * the boolean passed to isReady decides whether orientation guidance counts.
 * DocumentDetectorAdapter.guide works the guidance out from a page's corner box, the frame size, a
 * rotation in degrees and detection settings. The tests feed it boxes that are centred, small,
 * tall or off-centre, and read each guidance enum back.
 */
package com.cyvaren.mobile.sdk.framing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.HorizontalGuidance;
import com.cyvaren.kmc.ken.engines.data.OrientationGuidance;
import com.cyvaren.kmc.ken.engines.data.TurnGuidance;
import com.cyvaren.kmc.ken.engines.data.VerticalGuidance;
import com.cyvaren.kmc.ken.engines.data.ZoomGuidance;
import com.cyvaren.mobile.sdk.assist.FrameDataImpl;

import org.junit.Test;

/** Guidance from a detection result: when a frame may be captured, and the page detector's guidance. */
public class GuidanceTest {

    /**
     * Corners are set clockwise from top-left with y growing downward, so `top` must be the
     * smaller y and `bottom` the larger.
     */
    private static BoundingTetragon box(int left, int top, int right, int bottom) {
        final BoundingTetragon box = new BoundingTetragon();
        box.setTopLeft(new Point(left, top));
        box.setTopRight(new Point(right, top));
        box.setBottomRight(new Point(right, bottom));
        box.setBottomLeft(new Point(left, bottom));
        return box;
    }

    /**
     * The same bounds go into both the detection result and the frame data at rotation 0, so a
     * null box reaches both of them.
     */
    private static GuidanceState frame(BoundingTetragon bounds, HorizontalGuidance horizontal, VerticalGuidance vertical,
            ZoomGuidance zoom, TurnGuidance turn, OrientationGuidance orientation) {
        return new GuidanceState(new DetectionResult(bounds, horizontal, vertical, zoom, turn, orientation),
                new FrameDataImpl(bounds, 640, 480, 0));
    }

    /**
     * The default page spans 400 by 300 pixels with orientation OK, so only the four guidances
     * passed in differ between frames.
     */
    private static GuidanceState frame(HorizontalGuidance horizontal, VerticalGuidance vertical, ZoomGuidance zoom,
            TurnGuidance turn) {
        return frame(box(100, 100, 500, 400), horizontal, vertical, zoom, turn, OrientationGuidance.ORIENTATION_OK);
    }

    @Test
    public void aFrameIsReadyOnlyWithItsEdgesAndNoGuidanceIssue() {
        assertTrue(frame(HorizontalGuidance.HORIZONTAL_MOVE_OK, VerticalGuidance.VERTICAL_MOVE_OK, ZoomGuidance.ZOOM_OK,
                TurnGuidance.TURN_OK).isReady(true));
        // A missing box alone keeps the frame from ready, even with every guidance OK.
        assertFalse("no edges", frame(null, HorizontalGuidance.HORIZONTAL_MOVE_OK, VerticalGuidance.VERTICAL_MOVE_OK,
                ZoomGuidance.ZOOM_OK, TurnGuidance.TURN_OK, OrientationGuidance.ORIENTATION_OK).isReady(true));

        // Move guidance on either axis marks the frame misaligned and blocks readiness.
        final GuidanceState left = frame(HorizontalGuidance.HORIZONTAL_MOVE_LEFT, VerticalGuidance.VERTICAL_MOVE_OK,
                ZoomGuidance.ZOOM_OK, TurnGuidance.TURN_OK);
        assertTrue(left.isMisaligned());
        assertFalse(left.isReady(true));
        assertTrue(frame(HorizontalGuidance.HORIZONTAL_MOVE_OK, VerticalGuidance.VERTICAL_MOVE_DOWN, ZoomGuidance.ZOOM_OK,
                TurnGuidance.TURN_OK).isMisaligned());
        // Zoom-in guidance shows only in needsZoomIn. Zoom in, zoom out and a turn each block
        // readiness even with the orientation check off.
        final GuidanceState closer = frame(HorizontalGuidance.HORIZONTAL_MOVE_OK, VerticalGuidance.VERTICAL_MOVE_OK,
                ZoomGuidance.ZOOM_IN, TurnGuidance.TURN_OK);
        assertTrue(closer.needsZoomIn());
        assertFalse(closer.needsZoomOut());
        assertFalse(closer.isReady(false));
        assertFalse(frame(HorizontalGuidance.HORIZONTAL_MOVE_OK, VerticalGuidance.VERTICAL_MOVE_OK, ZoomGuidance.ZOOM_OUT,
                TurnGuidance.TURN_OK).isReady(false));
        assertFalse(frame(HorizontalGuidance.HORIZONTAL_MOVE_OK, VerticalGuidance.VERTICAL_MOVE_OK, ZoomGuidance.ZOOM_OK,
                TurnGuidance.TURN_CLOCKWISE).isReady(false));
    }

    @Test
    public void theOrientationCountsOnlyWhenItsCheckIsOn() {
        // The two calls differ only in the flag, so the rotate guidance alone decides readiness:
        // it blocks with the check on and is ignored with it off.
        final GuidanceState across = frame(box(100, 100, 500, 400), HorizontalGuidance.HORIZONTAL_MOVE_OK,
                VerticalGuidance.VERTICAL_MOVE_OK, ZoomGuidance.ZOOM_OK, TurnGuidance.TURN_OK,
                OrientationGuidance.ORIENTATION_ROTATE);
        assertFalse(across.isReady(true));
        assertTrue(across.isReady(false));
    }

    @Test
    public void thePageDetectorsGuidanceFollowsWhereThePageLies() {
        // Every case uses the default detection settings, so the thresholds behind each expected
        // enum are those defaults.
        final DocumentDetectionSettings settings = new DocumentDetectionSettings();
        // The box's centre is ((120+520)/2, (90+390)/2) = (320, 240), the frame's own centre. It
        // covers 400 by 300 of the 640 by 480 frame, so every guidance reads OK.
        final DetectionResult centred = DocumentDetectorAdapter.guide(box(120, 90, 520, 390), 640, 480, 0, settings);
        assertEquals(ZoomGuidance.ZOOM_OK, centred.getZoomGuidance());
        assertEquals(HorizontalGuidance.HORIZONTAL_MOVE_OK, centred.getHorizontalMovementGuidance());
        assertEquals(VerticalGuidance.VERTICAL_MOVE_OK, centred.getVerticalMovementGuidance());
        assertEquals(OrientationGuidance.ORIENTATION_OK, centred.getOrientationGuidance());

        // At 170 by 160 pixels the page is well under the centred 400 by 300 page, and the
        // defaults judge it too small.
        assertEquals("a page filling a fifth of the frame", ZoomGuidance.ZOOM_IN,
                DocumentDetectorAdapter.guide(box(250, 170, 420, 330), 640, 480, 0, settings).getZoomGuidance());
        // The page is 240 wide and 440 tall, so its long side runs along the frame's short side.
        assertEquals("a tall page in a wide frame", OrientationGuidance.ORIENTATION_ROTATE,
                DocumentDetectorAdapter.guide(box(200, 20, 440, 460), 640, 480, 0, settings).getOrientationGuidance());
    }

    @Test
    public void theFramesRotationTurnsThePageUprightBeforeItIsGuided() {
        final DocumentDetectionSettings settings = new DocumentDetectionSettings();
        // the page lies right of the centre of the frame as the camera gives it
        final BoundingTetragon right = box(260, 80, 620, 400);
        // The box centre is x = (260+620)/2 = 440, which is 120 pixels right of 320, and y =
        // (80+400)/2 = 240, exactly centred. Only horizontal guidance fires, and it says move
        // left.
        final DetectionResult asGiven = DocumentDetectorAdapter.guide(right, 640, 480, 0, settings);
        assertEquals(HorizontalGuidance.HORIZONTAL_MOVE_LEFT, asGiven.getHorizontalMovementGuidance());
        assertEquals(VerticalGuidance.VERTICAL_MOVE_OK, asGiven.getVerticalMovementGuidance());
        // turned a quarter clockwise, the frame's right side is the upright frame's bottom
        final DetectionResult turned = DocumentDetectorAdapter.guide(right, 640, 480, 90, settings);
        assertEquals(HorizontalGuidance.HORIZONTAL_MOVE_OK, turned.getHorizontalMovementGuidance());
        assertEquals(VerticalGuidance.VERTICAL_MOVE_UP, turned.getVerticalMovementGuidance());
    }
}
