/*
 * The capture controller. While capture runs, each preview frame of the camera view goes to the
 * frame detector; the document's edges are drawn on the overlay, with one message: when the frame
 * is not ready, the user instruction (no document, shown only while the tutor is on) or the first
 * guidance the document needs (zoom in, zoom out, center, rotate); when it is ready, hold parallel
 * while the device is not level, hold steady while it is not steady or not in focus, as the
 * capture criteria ask. Stability is judged over the recent readings (StabilityMonitor) against
 * the stability threshold; before any reading or levelness arrives, the device counts as steady
 * and level. Once all is met the captured message is shown and the capture handler takes the
 * picture; the next picture is looked for after a short pause once this one arrived, or after a
 * timeout when it does not.
 */
package com.cyvaren.mobile.sdk.assist;

import android.os.SystemClock;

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
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.capture.CaptureCriteria;
import com.cyvaren.mobile.sdk._internal.capture.CaptureHandler;
import com.cyvaren.mobile.sdk._internal.capture.CaptureStarter;
import com.cyvaren.mobile.sdk._internal.capture.DetectionFrame;
import com.cyvaren.mobile.sdk._internal.capture.FrameData;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;

public class CaptureCallbackImpl implements Capture {

    private static final long PAUSE_AFTER_CAPTURE_MS = 1500;
    private static final long CAPTURE_TIMEOUT_MS = 5000;

    private final CaptureHandler handler;
    private final CaptureStarter starter;
    private final StabilityMonitor stabilityMonitor = new StabilityMonitor();

    private ImageCaptureView view;
    private IOverlayView overlay;
    private FrameDetector detector;
    private CaptureCriteria criteria = new CaptureCriteria();

    private boolean capturing;
    private boolean waitingForImage;
    private long captureRequestedAt;
    private long resumeAt;
    private boolean animationTutor = true;

    private boolean hasLevel;
    private int pitch;
    private int roll;
    private boolean hasStability;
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
            stabilityMonitor.update(criteria.getStabilityThreshold(), event.getStability());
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

    public CaptureCallbackImpl(CaptureHandler handler, CaptureStarter starter) {
        this.handler = handler;
        this.starter = starter;
    }

    @Override
    public void attach(ImageCaptureView view, IOverlayView overlay, FrameDetector detector) {
        detach();
        this.view = view;
        this.overlay = overlay;
        this.detector = detector;
        detector.attach(this);
        view.addLevelnessListener(levelnessListener);
        view.addStabilityDelayListener(stabilityListener);
        view.addOnAutoFocusResultListener(focusListener);
        view.addOnImageCapturedListener(capturedListener);
        starter.start(view, frameListener);
    }

    @Override
    public void detach() {
        if (view == null) {
            return;
        }
        stopCapture();
        starter.stop();
        view.removeLevelnessListener(levelnessListener);
        view.removeStabilityDelayListener(stabilityListener);
        view.removeOnAutoFocusResultListener(focusListener);
        view.removeOnImageCapturedListener(capturedListener);
        view = null;
    }

    @Override
    public void setCaptureCriteria(CaptureCriteria criteria) {
        this.criteria = criteria != null ? criteria : new CaptureCriteria();
    }

    @Override
    public void takePictureContinually() {
        capturing = true;
        waitingForImage = false;
        resumeAt = 0;
        clearOverlay();
    }

    @Override
    public void stopCapture() {
        capturing = false;
        waitingForImage = false;
        clearOverlay();
    }

    @Override
    public void enableAnimationTutor(boolean enabled) {
        animationTutor = enabled;
    }

    @Override
    public void setVibrationEnabled(boolean enabled) {
        handler.setVibrationEnabled(enabled);
    }

    /** The guidance shown was found with the old settings: it is taken down until the next frame. */
    @Override
    public void onSettingsChanged() {
        clearOverlay();
    }

    private void clearOverlay() {
        if (overlay != null) {
            overlay.showDocumentBounds(null, 0, 0);
            overlay.showMessage(null);
        }
    }

    private void onFrame(PreviewFrameEvent event) {
        if (!capturing || view == null) {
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
        final DetectionFrame frame = detector.detectFrame(event);
        final FrameData data = frame.getFrameData();
        overlay.showDocumentBounds(data.getEdges(), data.getWidth(), data.getHeight());
        final CaptureMessage message;
        if (!frame.isReady(criteria.isOrientationEnabled())) {
            message = frame.hasEdges() ? guidance(frame) : animationTutor ? overlay.getInstructionMsg() : null;
        } else if (hasLevel && !criteria.isLevel(pitch, roll, view.getDeviceDeclinationPitch(),
                view.getDeviceDeclinationRoll())) {
            message = overlay.getHoldParallelMsg();
        } else if (!criteria.isSteady(!hasStability || stabilityMonitor.isActive(), focused)) {
            message = overlay.getSteadyMsg();
        } else {
            overlay.showMessage(overlay.getCapturedMsg());
            waitingForImage = true;
            captureRequestedAt = now;
            handler.takePicture(view);
            return;
        }
        overlay.showMessage(message);
    }

    /** The message of the first guidance issue of a frame whose document was found. */
    private CaptureMessage guidance(DetectionFrame frame) {
        if (frame.needsZoomIn()) {
            return overlay.getZoomInMsg();
        }
        if (frame.needsZoomOut()) {
            return overlay.getZoomOutMsg();
        }
        if (frame.isMisaligned()) {
            return overlay.getCenterMsg();
        }
        return overlay.getRotateMsg();
    }
}
