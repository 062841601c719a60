/*
 * How a document of fixed proportions (an ID card by default) is framed for capture: the target
 * frame it should fill (its width-to-height ratio, the padding around it in percent of the camera
 * frame, and its centre, null for the frame's centre).
 */
package com.cyvaren.kmc.ken.engines.data;

import android.graphics.Point;

public class FixedAspectRatioDetectionSettings {

    private double targetFrameAspectRatio = 1.586;
    private double targetFramePaddingPercent = 8.0;
    private Point centerPoint;

    public FixedAspectRatioDetectionSettings() {
    }

    public FixedAspectRatioDetectionSettings(FixedAspectRatioDetectionSettings that) {
        this.targetFrameAspectRatio = that.targetFrameAspectRatio;
        this.targetFramePaddingPercent = that.targetFramePaddingPercent;
        this.centerPoint = that.centerPoint != null ? new Point(that.centerPoint) : null;
    }

    public double getTargetFrameAspectRatio() {
        return targetFrameAspectRatio;
    }

    public double getTargetFramePaddingPercent() {
        return targetFramePaddingPercent;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }
}
