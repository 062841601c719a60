/*
 * The guidance frame of a capture: a frame of the given aspect ratio (width to height) centred on
 * the center point (the view's centre until set), as large as fits the view less the padding (in
 * percent of the view's size), drawn in the guidance frame colour, with the view outside it shaded
 * in the outer overlay colour.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.cyvaren.mobile.sdk._internal.view.ViewSurface;

/**
 * Keeps the frame settings as fields and computes the frame afresh in each onDraw from the view's
 * current size, so nothing has to be recomputed on a resize. setPaddingPercent,
 * setOverlayAspectRatio and setCenter each undo clear and bring the frame back; the colour setters
 * redraw without undoing it. Nothing is drawn while the aspect ratio is zero or negative, which is
 * its starting value, so a ratio must be set before the frame appears.
 */
public class ViewSurfaceImpl extends View implements ViewSurface {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint();
    private double paddingPercent = 10;
    /**
     * 0 means unset, and onDraw draws nothing.
     */
    private double aspectRatio = 0;
    /**
     * In view pixels; while null, onDraw uses the view's centre.
     */
    private Point center;
    private boolean cleared;

    public ViewSurfaceImpl(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
        framePaint.setColor(Color.WHITE);
        // Black at alpha 0x80, about half transparent.
        outerPaint.setColor(0x80000000);
        setWillNotDraw(false);
    }

    @Override
    public int getGuidanceFrameColor() {
        return framePaint.getColor();
    }

    @Override
    public void setGuidanceFrameColor(int color) {
        framePaint.setColor(color);
        postInvalidate();
    }

    @Override
    public int getOuterOverlayFrameColor() {
        return outerPaint.getColor();
    }

    @Override
    public void setOuterOverlayFrameColor(int color) {
        outerPaint.setColor(color);
        postInvalidate();
    }

    @Override
    public double getPaddingPercent() {
        return paddingPercent;
    }

    @Override
    public void setPaddingPercent(double failedPaddingPercentValue) {
        // Padding applies on each side, so 10 leaves 80% of each dimension; the value is stored
        // without any range check.
        paddingPercent = failedPaddingPercentValue;
        cleared = false;
        postInvalidate();
    }

    @Override
    public void setOverlayAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        cleared = false;
        postInvalidate();
    }

    @Override
    public void setCenter(Point point) {
        center = point;
        cleared = false;
        postInvalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void clear() {
        cleared = true;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared, unset ratio or no size yet: nothing is drawn, not even the shading.
        if (cleared || aspectRatio <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final double availableWidth = getWidth() * (1 - 2 * paddingPercent / 100);
        final double availableHeight = getHeight() * (1 - 2 * paddingPercent / 100);
        // The frame is first fitted to the full width; if that makes it too tall, it is fitted to
        // the height instead. In a 1080x1920 view with padding 10, the room is 864x1536. A ratio
        // of 1.5 gives 864x576, while 0.5 would need 1728 in height, so it becomes 768x1536.
        double frameWidth = availableWidth;
        double frameHeight = frameWidth / aspectRatio;
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight;
            frameWidth = frameHeight * aspectRatio;
        }
        final float cx = center != null ? center.x : getWidth() / 2f;
        final float cy = center != null ? center.y : getHeight() / 2f;
        final RectF frame = new RectF((float) (cx - frameWidth / 2), (float) (cy - frameHeight / 2),
                (float) (cx + frameWidth / 2), (float) (cy + frameHeight / 2));
        // Shading is drawn as full-width bands above and below the frame and two side pieces
        // between them, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, outerPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), outerPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, outerPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, outerPaint);
        // The stroke is centred on the frame's edge, so half of it falls inside the frame.
        canvas.drawRect(frame, framePaint);
    }
}
