package com.selronix.docucite.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * The zoomable full-size image of the zoom screen, with the centre and pan helpers that screen
 * uses to keep it in step with the magnifier thumbnail.
 */
public class CustomBigImagePreview extends SubsamplingScaleImageView {

    public CustomBigImagePreview(Context context) {
        super(context);
    }

    public CustomBigImagePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the source coordinate at the view centre into out, or into a new point when out is
     * null. Before the image is ready the point is left as it is.
     */
    public PointF getCenterPoint(PointF out) {
        PointF result = out != null ? out : new PointF();
        PointF center = getCenter();
        if (center != null) {
            result.set(center.x, center.y);
        }
        return result;
    }

    public void setScaleCentered(float scale, PointF center) {
        setScaleAndCenter(scale, center);
    }

    /**
     * Pans the image by the given distance in view pixels at the current scale.
     */
    public void setPanOffset(float dx, float dy) {
        PointF center = getCenter();
        float scale = getScale();
        if (center == null || scale == 0f) {
            return;
        }
        setScaleAndCenter(scale, new PointF(center.x + dx / scale, center.y + dy / scale));
    }
}
