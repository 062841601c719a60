/*
 * Draws the rectangle of a face found in the preview, in view pixels, with the given line
 * thickness and colour; nothing while no face rectangle is set.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.cyvaren.mobile.sdk._internal.view.ViewState;

/**
 * Keeps the face rectangle and one stroke paint; each setter changes one of them and calls
 * postInvalidate, which may be called from any thread, so the next onDraw shows the change. The
 * rectangle is drawn as given, with no scaling, so callers must pass it in this view's own pixel
 * coordinates.
 */
public class OverlayView extends View implements ViewState {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect faceRect;

    public OverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        // Clears the will-not-draw flag so that onDraw is run for this view.
        setWillNotDraw(false);
    }

    @Override
    public int getFaceRectThickness() {
        // The paint holds a float width, so it is rounded: a width of 4.6 reads back as 5.
        return Math.round(paint.getStrokeWidth());
    }

    @Override
    public void setFaceRectThickness(int faceRectThickness) {
        paint.setStrokeWidth(faceRectThickness);
        postInvalidate();
    }

    @Override
    public int getFaceRectColor() {
        return paint.getColor();
    }

    @Override
    public void setFaceRectColor(int faceRectColor) {
        paint.setColor(faceRectColor);
        postInvalidate();
    }

    @Override
    public void setFaceRect(Rect faceRect) {
        // The Rect object itself is stored, not copied, so a caller that changes it later changes
        // what the next redraw draws; null clears the box.
        this.faceRect = faceRect;
        postInvalidate();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (faceRect != null) {
            canvas.drawRect(faceRect, paint);
        }
    }
}
