/*
 * How a document must sit in the camera frame before it is captured: the share of the frame it
 * must fill at least, and how far its centre may be off the frame's centre, as a fraction of the
 * frame's size.
 */
package com.cyvaren.kmc.ken.engines.data;

public class DocumentDetectionSettings {

    private double minFillFraction = 0.30;
    private double centerToleranceFraction = 0.15;

    public DocumentDetectionSettings() {
    }

    public DocumentDetectionSettings(DocumentDetectionSettings that) {
        this.minFillFraction = that.minFillFraction;
        this.centerToleranceFraction = that.centerToleranceFraction;
    }

    public double getMinFillFraction() {
        return minFillFraction;
    }

    public double getCenterToleranceFraction() {
        return centerToleranceFraction;
    }
}
