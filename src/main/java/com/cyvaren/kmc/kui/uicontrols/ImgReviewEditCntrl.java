/*
 * Shows an Image, fitted into the view and centred, with an optional crop tetragon drawn over it:
 * four lines and a handle on each corner. A corner is moved by touching near it and dragging; it
 * stays inside the image. The tetragon is kept in the image's pixel coordinates.
 */
package com.cyvaren.kmc.kui.uicontrols;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.Image;

/**
 * Drawing and touch handling share imageRect, which layoutImage recomputes at the start of both
 * onDraw and onTouchEvent, so the mapping between image pixels and view pixels always follows the
 * current view size.
 */
public class ImgReviewEditCntrl extends View {

    /** How the crop lines are drawn. */
    public enum Line_Style_Solid {
        LINE_STYLE_SOLID,
        LINE_STYLE_DASHED
    }

    private static final float LINE_WIDTH_DP = 2f;
    private static final float CORNER_RADIUS_DP = 10f;
    /**
     * A touch grabs a corner only within this distance, in dp, of the corner's drawn centre; it is
     * four times the handle radius, so a finger need not land on the small circle.
     */
    private static final float TOUCH_RADIUS_DP = 40f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF imageRect = new RectF();

    private Image image;
    private BoundingTetragon cropTetragon;
    private boolean cropRectangleShown;
    /**
     * Index in corners() order (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left) of the
     * corner being dragged, or -1 when no drag is under way.
     */
    private int draggedCorner = -1;

    public ImgReviewEditCntrl(Context context) {
        super(context);
        init();
    }

    public ImgReviewEditCntrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImgReviewEditCntrl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(LINE_WIDTH_DP));
        linePaint.setColor(Color.YELLOW);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setColor(Color.YELLOW);
    }

    private float dp(float value) {
        // Converts dp to pixels for the current screen density; for example, at density 2 the 2 dp
        // line width becomes 4 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows the image; its bitmap must have been read. The crop tetragon starts at its corners. */
    public void setImage(Image image) {
        this.image = image;
        final Bitmap bitmap = image != null ? image.getImageBitmap() : null;
        if (bitmap != null) {
            // Corners sit at width and height rather than width-1 and height-1, which are the same
            // bounds that ACTION_MOVE clamps a dragged corner to.
            final BoundingTetragon whole = new BoundingTetragon();
            whole.setTopLeft(new Point(0, 0));
            whole.setTopRight(new Point(bitmap.getWidth(), 0));
            whole.setBottomRight(new Point(bitmap.getWidth(), bitmap.getHeight()));
            whole.setBottomLeft(new Point(0, bitmap.getHeight()));
            cropTetragon = whole;
        } else {
            cropTetragon = null;
        }
        invalidate();
    }

    public Image getImage() {
        return image;
    }

    /** The crop tetragon in image pixels, as a copy. */
    public BoundingTetragon getCropTetragon() {
        return cropTetragon != null ? new BoundingTetragon(cropTetragon) : null;
    }

    public void setCropTetragon(BoundingTetragon tetragon) {
        this.cropTetragon = tetragon != null ? new BoundingTetragon(tetragon) : null;
        invalidate();
    }

    public void showCropRectangle(boolean show) {
        this.cropRectangleShown = show;
        invalidate();
    }

    public void setCropLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setCropCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    public void setCropLineStyle(Line_Style_Solid style) {
        if (style == Line_Style_Solid.LINE_STYLE_DASHED) {
            final float dash = dp(8);
            // Dash length is 8 dp and the gap is half of that; at density 2 this gives 16 px
            // dashes with 8 px gaps.
            linePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash / 2}, 0));
        } else {
            linePaint.setPathEffect(null);
        }
        invalidate();
    }

    private Bitmap bitmap() {
        return image != null ? image.getImageBitmap() : null;
    }

    /** Fits the bitmap into the view, keeping its proportions, and centres it. */
    private boolean layoutImage() {
        final Bitmap bitmap = bitmap();
        // A zero-sized view has not been laid out yet; going on would give a scale of 0, and
        // onTouchEvent would then divide by it.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // The smaller ratio makes the whole bitmap fit. For a 1080x1920 view and a 2000x1000
        // bitmap: scale = min(0.54, 1.92) = 0.54, so w = 1080 and h = 540, left = 0 and top = 690.
        final float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        final float w = bitmap.getWidth() * scale;
        final float h = bitmap.getHeight() * scale;
        final float left = (getWidth() - w) / 2f;
        final float top = (getHeight() - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        return true;
    }

    private float scale() {
        final Bitmap bitmap = bitmap();
        // Depends on imageRect having been set by layoutImage. The width ratio alone is enough
        // because layoutImage keeps the bitmap's proportions. Returns 1 when there is no bitmap.
        return bitmap == null ? 1f : imageRect.width() / bitmap.getWidth();
    }

    private Point[] corners() {
        // This order sets the order in which the outline is drawn and what each draggedCorner
        // index means.
        return new Point[]{cropTetragon.getTopLeft(), cropTetragon.getTopRight(),
                cropTetragon.getBottomRight(), cropTetragon.getBottomLeft()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutImage()) {
            return;
        }
        // A null source rectangle draws the whole bitmap, scaled into imageRect.
        canvas.drawBitmap(bitmap(), null, imageRect, bitmapPaint);
        if (!cropRectangleShown || cropTetragon == null) {
            return;
        }
        final float s = scale();
        final Point[] corners = corners();
        path.reset();
        for (int i = 0; i < corners.length; i++) {
            // Image pixels map to view pixels as left + x*s and top + y*s. With the example above,
            // corner (2000, 1000) lands at (1080, 1230).
            final float x = imageRect.left + corners[i].x * s;
            final float y = imageRect.top + corners[i].y * s;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closing adds the fourth edge, from bottom-left back to top-left.
        path.close();
        canvas.drawPath(path, linePaint);
        final float radius = dp(CORNER_RADIUS_DP);
        // Handles are drawn after the lines so they cover the line ends.
        for (Point corner : corners) {
            canvas.drawCircle(imageRect.left + corner.x * s, imageRect.top + corner.y * s, radius, cornerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no crop overlay the event goes to the default handling, and this view does not grab
        // the gesture.
        if (!cropRectangleShown || cropTetragon == null || !layoutImage()) {
            return super.onTouchEvent(event);
        }
        final float s = scale();
        final Bitmap bitmap = bitmap();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Cleared at each new gesture so that a stale index from an earlier gesture cannot
                // move a corner.
                draggedCorner = -1;
                float best = dp(TOUCH_RADIUS_DP);
                final Point[] corners = corners();
                for (int i = 0; i < corners.length; i++) {
                    final float d = (float) Math.hypot(imageRect.left + corners[i].x * s - event.getX(),
                            imageRect.top + corners[i].y * s - event.getY());
                    // Keeps the nearest corner within the touch radius. Because the test is <=, an
                    // equal distance goes to the later corner.
                    if (d <= best) {
                        best = d;
                        draggedCorner = i;
                    }
                }
                if (draggedCorner >= 0) {
                    // Stops a parent such as a scroll container from taking over the gesture while
                    // a corner is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                // If no corner is near and the default handling does not consume the down event,
                // the rest of this gesture is not delivered to this view.
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner >= 0) {
                    // Reverses the mapping used in onDraw. With the example above, a touch at
                    // (540, 960) gives ((540-0)/0.54, (960-690)/0.54) = (1000, 500) in image
                    // pixels.
                    final int x = Math.round((event.getX() - imageRect.left) / s);
                    final int y = Math.round((event.getY() - imageRect.top) / s);
                    // Clamping to 0..width and 0..height pins a corner to the image edge when the
                    // finger goes past it.
                    corners()[draggedCorner].set(Math.max(0, Math.min(bitmap.getWidth(), x)),
                            Math.max(0, Math.min(bitmap.getHeight(), y)));
                    invalidate();
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner >= 0) {
                    // Ends the drag, so later moves without a new down event leave the corners as
                    // they are.
                    draggedCorner = -1;
                    return true;
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
