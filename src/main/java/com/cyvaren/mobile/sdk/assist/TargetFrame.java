package com.cyvaren.mobile.sdk.assist;

import android.graphics.Point;

/**
 * Holds the target-frame geometry a detector adapter reports: aspect ratio, padding percent and
 * center point. The Point is kept and returned as the same reference, so changes made to it by a
 * caller are visible here.
 */
public class TargetFrame {

    private final double aspectRatio;

    private final Point centerPoint;

    private final double paddingPercent;

    public TargetFrame(double aspectRatio, double paddingPercent, Point centerPoint) {
        this.aspectRatio = aspectRatio;
        this.paddingPercent = paddingPercent;
        this.centerPoint = centerPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public double getPaddingPercent() {
        return paddingPercent;
    }
}
