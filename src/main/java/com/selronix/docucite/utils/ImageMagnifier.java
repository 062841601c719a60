/*
 * Draws a red outline rectangle over the image, centred on the point last touched or dragged and
 * sized by widthRect and heightRect. A touch only records the centre and asks for a redraw, and
 * onDraw does the drawing after the image itself. Nothing is drawn until an image is set, a touch
 * has landed and both sizes are positive.
 */
package com.selronix.docucite.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail of the whole image with a rectangle marking the part shown in the zoomed view. A touch
 * moves the rectangle's centre to the touch point; the paddings are the margins around the fitted
 * thumbnail.
 */
public class ImageMagnifier extends AppCompatImageView {

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float leftPadding;
    private float topPadding;
    private float widthRect;
    private float heightRect;
    /**
     * -1 means no touch yet, and onDraw draws nothing while either coordinate is negative. A drag
     * that goes past the left or top edge also gives negative coordinates, which hides the
     * rectangle until the finger comes back.
     */
    private float centerX = -1f;
    private float centerY = -1f;

    public ImageMagnifier(Context context) {
        super(context);
        init();
    }

    public ImageMagnifier(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageMagnifier(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Stroke only, so the image under the rectangle stays visible.
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.RED);
        rectPaint.setStrokeWidth(3f);
    }

    public float getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(float leftPadding) {
        this.leftPadding = leftPadding;
    }

    public float getTopPadding() {
        return topPadding;
    }

    public void setTopPadding(float topPadding) {
        this.topPadding = topPadding;
    }

    public float getWidthRect() {
        return widthRect;
    }

    public void setWidthRect(float widthRect) {
        // The redraw makes a new size show at once, without waiting for a new touch.
        this.widthRect = widthRect;
        invalidate();
    }

    public float getHeightRect() {
        return heightRect;
    }

    public void setHeightRect(float heightRect) {
        this.heightRect = heightRect;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so it neither moves the rectangle nor consumes the
        // gesture.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        // DOWN and MOVE both move the centre, so the rectangle follows the finger, while UP and
        // other actions leave it where it was.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            centerX = event.getX();
            centerY = event.getY();
            invalidate();
        }
        // Android sends the later MOVE events of a gesture to this view only because it returns
        // true for DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so that the rectangle lies on top of it.
        super.onDraw(canvas);
        if (getDrawable() == null || centerX < 0f || centerY < 0f || widthRect <= 0f || heightRect <= 0f) {
            return;
        }
        // For example, a centre of (100, 80) with width 40 and height 30 gives a rectangle from
        // (80, 65) to (120, 95).
        canvas.drawRect(centerX - widthRect / 2f, centerY - heightRect / 2f,
                centerX + widthRect / 2f, centerY + heightRect / 2f, rectPaint);
    }
}
