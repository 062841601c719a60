/*
 * Draws a capture message: its text in its colour and size (scaled pixels), on its background or
 * a dark rounded box, centred on the message's position or, when that is automatic (-1), on the
 * region's centre; within the region less the margins, at the given alpha. A message is shown for
 * MESSAGE_DURATION_MS.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.view.ViewOptions;

/**
 * Not a view: it keeps a message, a region, margins and an alpha set by its caller, and draw
 * paints them onto a canvas the caller supplies, using rect as the area when no region is set. The
 * setters do not trigger a redraw, so the caller must call draw again after changing them.
 * getMessageDuration only reports the fixed MESSAGE_DURATION_MS; this class does not time the
 * message itself.
 */
public class ViewThemeImpl implements ViewOptions {
    private static final int MESSAGE_DURATION_MS = 2000;

    private final DisplayMetrics metrics;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CaptureMessage message;
    private final Rect region = new Rect();
    /**
     * Each side holds an inset from the matching edge, not a coordinate.
     */
    private final Rect margins = new Rect();
    private float alpha = 1f;

    public ViewThemeImpl(Context context) {
        this.metrics = context.getResources().getDisplayMetrics();
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(0x99000000);
    }

    @Override
    public void setMessage(CaptureMessage message) {
        this.message = message;
    }

    @Override
    public CaptureMessage getMessage() {
        return message;
    }

    @Override
    public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        margins.set(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    @Override
    public void setAlpha(float alpha) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
    }

    @Override
    public int getMessageDuration() {
        return MESSAGE_DURATION_MS;
    }

    @Override
    public void setRegion(Rect regionOfInterest) {
        // An empty region makes draw fall back to the rect it is given.
        if (regionOfInterest == null) {
            region.setEmpty();
        } else {
            region.set(regionOfInterest);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    @Override
    public void draw(Canvas canvas, Rect rect) {
        final CaptureMessage shown = message;
        // Nothing is drawn for a missing, hidden or empty message; getMessage must not return
        // null.
        if (shown == null || !shown.isVisible() || shown.getMessage().length() == 0) {
            return;
        }
        // A copy, so the margin insets change neither the region nor the caller's rect. A
        // 0,0,1080,1920 rect with margins 20,100,20,100 gives 20,100,1060,1820, centred at (540,
        // 960).
        final Rect area = new Rect(region.isEmpty() ? rect : region);
        area.left += margins.left;
        area.top += margins.top;
        area.right -= margins.right;
        area.bottom -= margins.bottom;
        final int alphaByte = Math.round(alpha * 255);
        textPaint.setColor(shown.getTextColor());
        // Scales the colour's own alpha: a colour with alpha 200 drawn at alpha 0.5 gives 100.
        textPaint.setAlpha(Math.round(textPaint.getAlpha() * alpha));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, shown.getTextSize(), metrics));
        final String text = shown.getMessage();
        final Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        final float padding = dp(12);
        // A set position is used as given in canvas pixels; neither the area nor the margins apply
        // to it. Only -1 selects the area's centre.
        final float x = shown.getPosX() != -1 ? shown.getPosX() : area.exactCenterX();
        final float y = shown.getPosY() != -1 ? shown.getPosY() : area.exactCenterY();
        // The box is the measured text bounds plus 12 dp of padding on every side, centred on (x,
        // y).
        final RectF box = new RectF(x - bounds.width() / 2f - padding, y - bounds.height() / 2f - padding,
                x + bounds.width() / 2f + padding, y + bounds.height() / 2f + padding);
        final Drawable background = shown.getBackground();
        if (background != null) {
            background.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
            // The alpha is set on the drawable itself and stays there after drawing.
            background.setAlpha(alphaByte);
            background.draw(canvas);
        } else {
            // The default box alpha 0x99 (153) is scaled by alpha: at 0.5 it becomes 77.
            boxPaint.setAlpha(Math.round(0x99 * alpha));
            canvas.drawRoundRect(box, dp(6), dp(6), boxPaint);
        }
        // Since ascent is negative, subtracting half of descent plus ascent moves the baseline so
        // the text is centred vertically on y; CENTER alignment centres it on x.
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
