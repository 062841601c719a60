/*
 * Automatic document capture over an ImageCaptureView. While capture runs, every preview frame is
 * searched for the document (DocumentDetector); the document's outline and one guidance message
 * are drawn over the camera view. The first condition not met picks the message: no document
 * (user instruction), document too small (zoom in), off centre (center), turned across the frame
 * (rotate), device not level (hold parallel), not steady or not in focus (hold steady). When every
 * condition of the capture criteria is met, the picture is taken and the captured message shown;
 * takePictureContinually then goes on to the next picture after a short pause.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.kui.uicontrols.AutoFocusResultEvent;
import com.cyvaren.kmc.kui.uicontrols.AutoFocusResultListener;
import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedEvent;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.kmc.kui.uicontrols.LevelnessEvent;
import com.cyvaren.kmc.kui.uicontrols.LevelnessListener;
import com.cyvaren.kmc.kui.uicontrols.PreviewCallbackListener;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.kmc.kui.uicontrols.StabilityDelayEvent;
import com.cyvaren.kmc.kui.uicontrols.StabilityDelayListener;

public class DocumentCaptureExperience {

    private static final long PAUSE_AFTER_CAPTURE_MS = 1500;
    private static final long CAPTURE_TIMEOUT_MS = 5000;
    private static final double ORIENTATION_RATIO = 1.15;

    private final ImageCaptureView view;
    private final OverlayView overlay;
    private final DocumentDetector detector = new DocumentDetector();
    private DocumentCaptureExperienceCriteriaHolder criteria = new DocumentCaptureExperienceCriteriaHolder();

    private final CaptureMessage userInstructionMessage = new CaptureMessage("Fit the document in the frame");
    private final CaptureMessage centerMessage = new CaptureMessage("Center the document");
    private final CaptureMessage zoomInMessage = new CaptureMessage("Move closer");
    private final CaptureMessage holdSteadyMessage = new CaptureMessage("Hold steady");
    private final CaptureMessage holdParallelMessage = new CaptureMessage("Hold the device level");
    private final CaptureMessage rotateMessage = new CaptureMessage("Rotate the device");
    private final CaptureMessage capturedMessage = new CaptureMessage("Done");

    private boolean capturing;
    private boolean waitingForImage;
    private long captureRequestedAt;
    private long resumeAt;
    private boolean animationTutor = true;
    private boolean vibrationEnabled = true;
    private boolean destroyed;

    private boolean hasLevel;
    private int pitch;
    private int roll;
    private boolean hasStability;
    private int stability;
    private boolean focused;

    private final PreviewCallbackListener frameListener = new PreviewCallbackListener() {
        @Override
        public void onPreviewFrame(PreviewFrameEvent event) {
            onFrame(event);
        }
    };

    private final LevelnessListener levelnessListener = new LevelnessListener() {
        @Override
        public void onLevelness(LevelnessEvent event) {
            hasLevel = true;
            pitch = event.getPitch();
            roll = event.getRoll();
        }
    };

    private final StabilityDelayListener stabilityListener = new StabilityDelayListener() {
        @Override
        public void onStabilityDelay(StabilityDelayEvent event) {
            hasStability = true;
            stability = event.getStability();
        }
    };

    private final AutoFocusResultListener focusListener = new AutoFocusResultListener() {
        @Override
        public void onAutoFocus(AutoFocusResultEvent event) {
            focused = event.getSuccess();
        }
    };

    private final ImageCapturedListener capturedListener = new ImageCapturedListener() {
        @Override
        public void onImageCaptured(ImageCapturedEvent event) {
            if (waitingForImage) {
                waitingForImage = false;
                resumeAt = SystemClock.uptimeMillis() + PAUSE_AFTER_CAPTURE_MS;
            }
        }
    };

    public DocumentCaptureExperience(ImageCaptureView view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        this.view = view;
        overlay = new OverlayView(view.getContext());
        view.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.addPreviewCallbackListener(frameListener);
        view.addLevelnessListener(levelnessListener);
        view.addStabilityDelayListener(stabilityListener);
        view.addOnAutoFocusResultListener(focusListener);
        view.addOnImageCapturedListener(capturedListener);
    }

    /** The criteria are used as they are, so later changes to the holder take effect at once. */
    public void setCaptureCriteria(DocumentCaptureExperienceCriteriaHolder criteria) {
        this.criteria = criteria != null ? criteria : new DocumentCaptureExperienceCriteriaHolder();
    }

    public void addOnImageCapturedListener(ImageCapturedListener listener) {
        view.addOnImageCapturedListener(listener);
    }

    public void removeOnImageCapturedListener(ImageCapturedListener listener) {
        view.removeOnImageCapturedListener(listener);
    }

    /** Starts capturing: a picture is taken each time the criteria are met. */
    public void takePictureContinually() {
        if (destroyed) {
            return;
        }
        capturing = true;
        waitingForImage = false;
        resumeAt = 0;
        overlay.show(null, null, false);
    }

    public void stopCapture() {
        capturing = false;
        waitingForImage = false;
        overlay.show(null, null, false);
    }

    /** Stops capturing and takes the experience off its view. */
    public void destroy() {
        stopCapture();
        destroyed = true;
        view.removePreviewCallbackListener(frameListener);
        view.removeLevelnessListener(levelnessListener);
        view.removeStabilityDelayListener(stabilityListener);
        view.removeOnAutoFocusResultListener(focusListener);
        view.removeOnImageCapturedListener(capturedListener);
        view.removeView(overlay);
    }

    /** Whether the user instruction is shown while no document is found. */
    public void enableAnimationTutor(boolean enabled) {
        animationTutor = enabled;
    }

    /** Whether the device vibrates when a picture is taken. */
    public void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    public CaptureMessage getUserInstructionMessage() {
        return userInstructionMessage;
    }

    public CaptureMessage getCenterMessage() {
        return centerMessage;
    }

    public CaptureMessage getZoomInMessage() {
        return zoomInMessage;
    }

    public CaptureMessage getHoldSteadyMessage() {
        return holdSteadyMessage;
    }

    public CaptureMessage getHoldParallelMessage() {
        return holdParallelMessage;
    }

    public CaptureMessage getRotateMessage() {
        return rotateMessage;
    }

    public CaptureMessage getCapturedMessage() {
        return capturedMessage;
    }

    // ---------------------------------------------------------------- the capture decision

    private void onFrame(PreviewFrameEvent frame) {
        if (!capturing) {
            return;
        }
        final long now = SystemClock.uptimeMillis();
        if (waitingForImage) {
            if (now - captureRequestedAt < CAPTURE_TIMEOUT_MS) {
                return;
            }
            waitingForImage = false;
        }
        if (now < resumeAt) {
            return;
        }
        final int rotation = ((frame.getRotation() % 360) + 360) % 360;
        final boolean quarter = rotation == 90 || rotation == 270;
        final int uprightWidth = quarter ? frame.getHeight() : frame.getWidth();
        final int uprightHeight = quarter ? frame.getWidth() : frame.getHeight();
        final BoundingTetragon found = detector.detect(frame.getData(), frame.getWidth(), frame.getHeight());
        if (found == null) {
            overlay.show(null, animationTutor ? userInstructionMessage : null, false);
            return;
        }
        final Point[] corners = {
                upright(found.getTopLeft(), rotation, frame.getWidth(), frame.getHeight()),
                upright(found.getTopRight(), rotation, frame.getWidth(), frame.getHeight()),
                upright(found.getBottomRight(), rotation, frame.getWidth(), frame.getHeight()),
                upright(found.getBottomLeft(), rotation, frame.getWidth(), frame.getHeight())};
        final float[] outline = toView(corners, uprightWidth, uprightHeight);

        final DocumentDetectionSettings settings = criteria.getDetectionSettings() != null
                ? criteria.getDetectionSettings() : new DocumentDetectionSettings();
        final double area = polygonArea(corners);
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        double cx = 0, cy = 0;
        for (Point p : corners) {
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
            cx += p.x / 4.0;
            cy += p.y / 4.0;
        }
        final double boxWidth = maxX - minX;
        final double boxHeight = maxY - minY;

        final CaptureMessage message;
        if (area < settings.getMinFillFraction() * uprightWidth * uprightHeight) {
            message = zoomInMessage;
        } else if (Math.abs(cx - uprightWidth / 2.0) > settings.getCenterToleranceFraction() * uprightWidth
                || Math.abs(cy - uprightHeight / 2.0) > settings.getCenterToleranceFraction() * uprightHeight) {
            message = centerMessage;
        } else if (criteria.isOrientationEnabled() && acrossFrame(boxWidth, boxHeight, uprightWidth, uprightHeight)) {
            message = rotateMessage;
        } else if (!level()) {
            message = holdParallelMessage;
        } else if (!steady()) {
            message = holdSteadyMessage;
        } else {
            message = null;
        }
        if (message != null) {
            overlay.show(outline, message, false);
            return;
        }
        overlay.show(outline, capturedMessage, true);
        waitingForImage = true;
        captureRequestedAt = now;
        vibrate();
        view.forceTakePicture();
    }

    private boolean level() {
        if (!hasLevel) {
            return true;
        }
        if (criteria.isPitchThresholdEnabled()
                && Math.abs(pitch - view.getDeviceDeclinationPitch()) > criteria.getPitchThreshold()) {
            return false;
        }
        return !criteria.isRollThresholdEnabled()
                || Math.abs(roll - view.getDeviceDeclinationRoll()) <= criteria.getRollThreshold();
    }

    private boolean steady() {
        if (criteria.isStabilityThresholdEnabled() && hasStability && stability < criteria.getStabilityThreshold()) {
            return false;
        }
        return !criteria.isFocusEnabled() || focused;
    }

    private static boolean acrossFrame(double boxWidth, double boxHeight, int frameWidth, int frameHeight) {
        final boolean documentWide = boxWidth > boxHeight * ORIENTATION_RATIO;
        final boolean documentTall = boxHeight > boxWidth * ORIENTATION_RATIO;
        final boolean frameWide = frameWidth > frameHeight;
        return (documentWide && !frameWide) || (documentTall && frameWide);
    }

    /** A point of the camera frame, in the frame turned upright by the clockwise rotation. */
    private static Point upright(Point p, int rotation, int width, int height) {
        switch (rotation) {
            case 90:
                return new Point(height - 1 - p.y, p.x);
            case 180:
                return new Point(width - 1 - p.x, height - 1 - p.y);
            case 270:
                return new Point(p.y, width - 1 - p.x);
            default:
                return new Point(p.x, p.y);
        }
    }

    private float[] toView(Point[] corners, int frameWidth, int frameHeight) {
        final float sx = (float) overlay.getWidth() / frameWidth;
        final float sy = (float) overlay.getHeight() / frameHeight;
        final float[] result = new float[corners.length * 2];
        for (int i = 0; i < corners.length; i++) {
            result[2 * i] = corners[i].x * sx;
            result[2 * i + 1] = corners[i].y * sy;
        }
        return result;
    }

    private static double polygonArea(Point[] p) {
        double twice = 0;
        for (int i = 0; i < p.length; i++) {
            final Point a = p[i];
            final Point b = p[(i + 1) % p.length];
            twice += (double) a.x * b.y - (double) b.x * a.y;
        }
        return Math.abs(twice) / 2.0;
    }

    private void vibrate() {
        if (!vibrationEnabled) {
            return;
        }
        try {
            final Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(100);
            }
        } catch (SecurityException e) {
            // the app may not vibrate
        }
    }

    // ---------------------------------------------------------------- drawing

    /** Draws the document outline and the current message over the camera preview. */
    private static final class OverlayView extends View {

        private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private float[] outline;
        private CaptureMessage message;
        private boolean ready;

        OverlayView(Context context) {
            super(context);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(dp(3));
            boxPaint.setColor(0x99000000);
            textPaint.setTextAlign(Paint.Align.CENTER);
            setWillNotDraw(false);
        }

        void show(float[] outline, CaptureMessage message, boolean ready) {
            this.outline = outline;
            this.message = message;
            this.ready = ready;
            invalidate();
        }

        private float dp(float value) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (outline != null) {
                path.reset();
                path.moveTo(outline[0], outline[1]);
                for (int i = 2; i < outline.length; i += 2) {
                    path.lineTo(outline[i], outline[i + 1]);
                }
                path.close();
                outlinePaint.setColor(ready ? Color.GREEN : Color.WHITE);
                canvas.drawPath(path, outlinePaint);
            }
            final CaptureMessage shown = message;
            if (shown == null || !shown.isVisible() || shown.getMessage().length() == 0) {
                return;
            }
            textPaint.setColor(shown.getTextColor());
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, shown.getTextSize(),
                    getResources().getDisplayMetrics()));
            final String text = shown.getMessage();
            final Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            final float padding = dp(12);
            final float x = shown.getPosX() != -1 ? shown.getPosX() : getWidth() / 2f;
            final float y = shown.getPosY() != -1 ? shown.getPosY() : getHeight() / 2f;
            canvas.save();
            canvas.rotate(rotationDegrees(shown.getOrientation()), x, y);
            final RectF box = new RectF(x - bounds.width() / 2f - padding, y - bounds.height() / 2f - padding,
                    x + bounds.width() / 2f + padding, y + bounds.height() / 2f + padding);
            final Drawable background = shown.getBackground();
            if (background != null) {
                background.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
                background.draw(canvas);
            } else {
                canvas.drawRoundRect(box, dp(6), dp(6), boxPaint);
            }
            canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            canvas.restore();
        }

        private int rotationDegrees(CaptureMessage.KUIMessageOrientation orientation) {
            if (orientation == null || orientation == CaptureMessage.KUIMessageOrientation.UNKNOWN) {
                return 0;
            }
            final boolean portraitScreen = getHeight() >= getWidth();
            final boolean portraitMessage = orientation == CaptureMessage.KUIMessageOrientation.PORTRAIT
                    || orientation == CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT;
            int degrees = portraitScreen == portraitMessage ? 0 : 90;
            if (orientation == CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT
                    || orientation == CaptureMessage.KUIMessageOrientation.REVERSELANDSCAPE) {
                degrees += 180;
            }
            return degrees;
        }
    }
}
