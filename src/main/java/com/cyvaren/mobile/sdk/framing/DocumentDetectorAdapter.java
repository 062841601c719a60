/*
 * Adapts the page detector to the capture: it looks for the document in the luminance of each
 * preview frame and tells, in the frame turned upright, how the document lies against the
 * detection settings: too small a share of the frame (zoom in), its centre too far off the
 * frame's centre (move), or its long side across the frame's long side (rotate). A page lies
 * anywhere in the frame, so there is no target frame, and it may fill the whole frame.
 */
package com.cyvaren.mobile.sdk.framing;

import android.graphics.Point;

import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.HorizontalGuidance;
import com.cyvaren.kmc.ken.engines.data.OrientationGuidance;
import com.cyvaren.kmc.ken.engines.data.TurnGuidance;
import com.cyvaren.kmc.ken.engines.data.VerticalGuidance;
import com.cyvaren.kmc.ken.engines.data.ZoomGuidance;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk.assist.FrameDataImpl;
import com.cyvaren.mobile.sdk.assist.TargetFrame;

public class DocumentDetectorAdapter extends DetectorAdapter<DocumentDetector, DocumentDetectionSettings> {

    /** How much longer one side of the document's box must be to count as its long side. */
    private static final double ORIENTATION_RATIO = 1.15;

    public DocumentDetectorAdapter(DocumentDetector detector) {
        super(detector, new DocumentDetectionSettings());
    }

    @Override
    public DetectionFrame detectFrame(PreviewFrameEvent event) {
        final BoundingTetragon found = detector.detect(event.getData(), event.getWidth(), event.getHeight());
        if (found == null) {
            return CaptureFactory.createRotatedFrame(event);
        }
        return CaptureFactory.createDetectionFrame(guide(found, event.getWidth(), event.getHeight(),
                event.getRotation(), settings), event, event.getRotation());
    }

    /** The guidance for a document found at bounds in a frame of the given size and rotation. */
    public static DetectionResult guide(BoundingTetragon bounds, int frameWidth, int frameHeight, int rotation,
            DocumentDetectionSettings settings) {
        final FrameDataImpl upright = new FrameDataImpl(bounds, frameWidth, frameHeight, rotation);
        final BoundingTetragon edges = upright.getEdges();
        final Point[] corners = {edges.getTopLeft(), edges.getTopRight(), edges.getBottomRight(), edges.getBottomLeft()};
        final int width = upright.getWidth();
        final int height = upright.getHeight();
        double twiceArea = 0;
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        double cx = 0, cy = 0;
        for (int i = 0; i < corners.length; i++) {
            final Point a = corners[i];
            final Point b = corners[(i + 1) % corners.length];
            twiceArea += (double) a.x * b.y - (double) b.x * a.y;
            minX = Math.min(minX, a.x);
            minY = Math.min(minY, a.y);
            maxX = Math.max(maxX, a.x);
            maxY = Math.max(maxY, a.y);
            cx += a.x / 4.0;
            cy += a.y / 4.0;
        }
        final ZoomGuidance zoom = Math.abs(twiceArea) / 2.0 < settings.getMinFillFraction() * width * height
                ? ZoomGuidance.ZOOM_IN : ZoomGuidance.ZOOM_OK;
        final double toleranceX = settings.getCenterToleranceFraction() * width;
        final double toleranceY = settings.getCenterToleranceFraction() * height;
        final HorizontalGuidance horizontal = cx - width / 2.0 > toleranceX ? HorizontalGuidance.HORIZONTAL_MOVE_LEFT
                : width / 2.0 - cx > toleranceX ? HorizontalGuidance.HORIZONTAL_MOVE_RIGHT
                : HorizontalGuidance.HORIZONTAL_MOVE_OK;
        final VerticalGuidance vertical = cy - height / 2.0 > toleranceY ? VerticalGuidance.VERTICAL_MOVE_UP
                : height / 2.0 - cy > toleranceY ? VerticalGuidance.VERTICAL_MOVE_DOWN
                : VerticalGuidance.VERTICAL_MOVE_OK;
        final double boxWidth = maxX - minX;
        final double boxHeight = maxY - minY;
        final boolean documentWide = boxWidth > boxHeight * ORIENTATION_RATIO;
        final boolean documentTall = boxHeight > boxWidth * ORIENTATION_RATIO;
        final boolean frameWide = width > height;
        final OrientationGuidance orientation = (documentWide && !frameWide) || (documentTall && frameWide)
                ? OrientationGuidance.ORIENTATION_ROTATE : OrientationGuidance.ORIENTATION_OK;
        return new DetectionResult(bounds, horizontal, vertical, zoom, TurnGuidance.TURN_OK, orientation);
    }

    @Override
    public TargetFrame getTargetFrame() {
        return null;
    }

    @Override
    public void doCleanUp() {
    }

    @Override
    public double getMaxFillFraction() {
        return 1.0;
    }
}
