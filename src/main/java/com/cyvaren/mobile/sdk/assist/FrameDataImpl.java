/*
 * Where the document lies in a camera frame: its bounds in the frame as the camera gave it, turned
 * by the frame's clockwise rotation so that they are given in the upright frame, with the upright
 * frame's size. A frame without bounds has no edges.
 */
package com.cyvaren.mobile.sdk.assist;

import android.graphics.Point;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.mobile.sdk._internal.capture.FrameData;

public class FrameDataImpl implements FrameData {
    private final BoundingTetragon edges;
    private final int width;
    private final int height;

    public FrameDataImpl(BoundingTetragon bounds, int frameWidth, int frameHeight, int rotation) {
        final int turn = ((rotation % 360) + 360) % 360;
        final boolean quarter = turn == 90 || turn == 270;
        this.width = quarter ? frameHeight : frameWidth;
        this.height = quarter ? frameWidth : frameHeight;
        if (bounds == null) {
            this.edges = null;
        } else {
            edges = new BoundingTetragon();
            edges.setTopLeft(upright(bounds.getTopLeft(), turn, frameWidth, frameHeight));
            edges.setTopRight(upright(bounds.getTopRight(), turn, frameWidth, frameHeight));
            edges.setBottomRight(upright(bounds.getBottomRight(), turn, frameWidth, frameHeight));
            edges.setBottomLeft(upright(bounds.getBottomLeft(), turn, frameWidth, frameHeight));
        }
    }

    /** A point of the frame, in the frame turned upright by the clockwise rotation. */
    private static Point upright(Point p, int rotation, int width, int height) {
        switch (rotation) {
            case 90:
                return new Point(height - 1 - p.y, p.x);
            case 180:
                return new Point(width - 1 - p.x, height - 1 - p.y);
            case 270:
                return new Point(p.y, width - 1 - p.x);
            default:
                return new Point(p.x, p.y);
        }
    }

    @Override
    public BoundingTetragon getEdges() {
        return edges;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
