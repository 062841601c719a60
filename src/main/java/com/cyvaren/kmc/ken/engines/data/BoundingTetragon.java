/*
 * Four corner points bounding a document in image pixel coordinates. The corners are named as the
 * document is seen, so the tetragon need not be a rectangle.
 */
package com.cyvaren.kmc.ken.engines.data;

import android.graphics.Point;

public class BoundingTetragon {

    private Point topLeft = new Point();
    private Point topRight = new Point();
    private Point bottomLeft = new Point();
    private Point bottomRight = new Point();

    public BoundingTetragon() {
    }

    /** Copy constructor: the corners are copied, not shared. */
    public BoundingTetragon(BoundingTetragon that) {
        this.topLeft = new Point(that.topLeft);
        this.topRight = new Point(that.topRight);
        this.bottomLeft = new Point(that.bottomLeft);
        this.bottomRight = new Point(that.bottomRight);
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(Point topLeft) {
        this.topLeft = topLeft;
    }

    public Point getTopRight() {
        return topRight;
    }

    public void setTopRight(Point topRight) {
        this.topRight = topRight;
    }

    public Point getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(Point bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(Point bottomRight) {
        this.bottomRight = bottomRight;
    }

    @Override
    public String toString() {
        return "BoundingTetragon[" + topLeft + ", " + topRight + ", " + bottomRight + ", " + bottomLeft + "]";
    }
}
