/*
 * The capture overlay's drawing layer: the document's bounding tetragon (given in a frame of
 * gestaltWidth x gestaltHeight and scaled to the view), the face and OCR indicators with their
 * messages, lines of debug text, one rectangle and the camera's focus areas (given in a frame of
 * width x height, mirrored when flip is set).
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores its data and calls postInvalidate, and onDraw paints everything from that
 * stored state in one pass: the tetragon outline, the rectangle, the focus areas, and then the
 * text lines. The tetragon and the focus areas each carry their own source size, which onDraw
 * turns into separate x and y scale factors against the view's current size, so both refit after a
 * resize. setVisible only switches between VISIBLE and INVISIBLE and leaves the stored data in
 * place.
 */
public class ViewAnimatorImpl extends View implements ViewAnimator2 {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single path that is reset and rebuilt on every draw.
     */
    private final Path path = new Path();

    private BoundingTetragon bounds;
    private int boundsWidth;
    private int boundsHeight;
    private final List<String> indicators = new ArrayList<String>();
    private String[] debugData = new String[0];
    private Rect rect;
    private List<Rect> focusAreas = new ArrayList<Rect>();
    private int areasWidth;
    private int areasHeight;
    private boolean flipAreas;

    public ViewAnimatorImpl(Context context) {
        super(context);
        // 3 dp converted to pixels for the current display; the focus-area stroke is half of it.
        final float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(stroke);
        outlinePaint.setColor(Color.WHITE);
        areaPaint.setStyle(Paint.Style.STROKE);
        areaPaint.setStrokeWidth(stroke / 2);
        areaPaint.setColor(Color.YELLOW);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setBoundsData(BoundingTetragon tetragon, int gestaltWidth, int gestaltHeight) {
        bounds = tetragon;
        boundsWidth = gestaltWidth;
        boundsHeight = gestaltHeight;
        postInvalidate();
    }

    @Override
    public void setVisible(boolean visible) {
        // INVISIBLE keeps the view's place in the layout, unlike GONE.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showIndicators(boolean displayFaceDetection, String faceDetectionMessage, boolean displayOcr,
            String ocrMessage) {
        // Clearing first makes each call replace the lines; the face line comes before the OCR
        // line when both are shown.
        indicators.clear();
        if (displayFaceDetection) {
            indicators.add(faceDetectionMessage);
        }
        if (displayOcr) {
            indicators.add(ocrMessage);
        }
        postInvalidate();
    }

    @Override
    public void showDebugData(String... data) {
        // A null array becomes an empty one, so the draw loop has nothing to draw; a call with no
        // arguments also yields an empty array.
        debugData = data != null ? data : new String[0];
        postInvalidate();
    }

    @Override
    public void showRect(Rect rect) {
        this.rect = rect;
        postInvalidate();
    }

    @Override
    public void showFocusAreas(List<Rect> focusAreas, int width, int height, boolean flip) {
        // The list is stored, not copied. A width or height of 0 turns off the drawing of focus
        // areas.
        this.focusAreas = focusAreas != null ? focusAreas : new ArrayList<Rect>();
        areasWidth = width;
        areasHeight = height;
        flipAreas = flip;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped while either source size is zero, which avoids dividing by zero. Example: a
        // 1920x1080 frame in a 960x540 view gives sx = sy = 0.5, so a corner at (100, 200) is
        // drawn at (50, 100).
        if (bounds != null && boundsWidth > 0 && boundsHeight > 0) {
            final float sx = (float) getWidth() / boundsWidth;
            final float sy = (float) getHeight() / boundsHeight;
            path.reset();
            path.moveTo(bounds.getTopLeft().x * sx, bounds.getTopLeft().y * sy);
            path.lineTo(bounds.getTopRight().x * sx, bounds.getTopRight().y * sy);
            path.lineTo(bounds.getBottomRight().x * sx, bounds.getBottomRight().y * sy);
            path.lineTo(bounds.getBottomLeft().x * sx, bounds.getBottomLeft().y * sy);
            path.close();
            canvas.drawPath(path, outlinePaint);
        }
        if (rect != null) {
            // The rectangle is not scaled; it is taken to be in view pixels.
            canvas.drawRect(rect, outlinePaint);
        }
        if (areasWidth > 0 && areasHeight > 0) {
            final float sx = (float) getWidth() / areasWidth;
            final float sy = (float) getHeight() / areasHeight;
            for (Rect area : focusAreas) {
                // With flip set, x is mirrored: the scaled right edge is measured back from the
                // view's right side, and the width is kept. With matching 1000-pixel widths, an
                // area from 100 to 300 is drawn from 700 to 900. y is never mirrored.
                final float left = flipAreas ? getWidth() - area.right * sx : area.left * sx;
                canvas.drawRect(new RectF(left, area.top * sy, left + area.width() * sx, area.bottom * sy), areaPaint);
            }
        }
        float y = textPaint.getTextSize() * 1.5f;
        for (String line : indicators) {
            // String.valueOf lets a null message be drawn as the text null instead of failing.
            canvas.drawText(String.valueOf(line), textPaint.getTextSize(), y, textPaint);
            y += textPaint.getTextSize() * 1.3f;
        }
        for (String line : debugData) {
            canvas.drawText(String.valueOf(line), textPaint.getTextSize(), y, textPaint);
            y += textPaint.getTextSize() * 1.3f;
        }
    }
}
