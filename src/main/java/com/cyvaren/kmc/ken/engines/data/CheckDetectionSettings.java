/*
 * How a cheque is framed for capture: the target frame it should fill (its width-to-height ratio,
 * the padding around it in percent of the camera frame, and its centre, null for the frame's
 * centre), and the largest share of the frame the document may fill.
 */
package com.cyvaren.kmc.ken.engines.data;

import android.graphics.Point;

public class CheckDetectionSettings {

    private double targetFrameAspectRatio = 2.18;
    private double targetFramePaddingPercent = 8.0;
    private Point centerPoint;
    private double maxFillFraction = 1.1;

    public CheckDetectionSettings() {
    }

    public CheckDetectionSettings(CheckDetectionSettings that) {
        this.targetFrameAspectRatio = that.targetFrameAspectRatio;
        this.targetFramePaddingPercent = that.targetFramePaddingPercent;
        this.centerPoint = that.centerPoint != null ? new Point(that.centerPoint) : null;
        this.maxFillFraction = that.maxFillFraction;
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

    public double getMaxFillFraction() {
        return maxFillFraction;
    }
}
