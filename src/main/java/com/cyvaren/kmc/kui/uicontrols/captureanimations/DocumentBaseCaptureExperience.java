/*
 * Base of the document capture experiences: automatic capture over an ImageCaptureView. Its
 * capture controller and overlay come from the SDK's injector, its frame detector from the
 * subclass. When capture first starts, the overlay is laid over the camera view and the capture
 * controller is attached to it (see Capture). The messages that guide the user are the overlay's.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;

public abstract class DocumentBaseCaptureExperience {

    Capture captureController;
    IDocumentBaseOverlayView overlayViewInternal;

    protected final ImageCaptureView view;
    private boolean attached;
    private boolean destroyed;

    protected DocumentBaseCaptureExperience(ImageCaptureView view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        this.view = view;
    }

    /** The detector that looks for the document in the preview frames. */
    protected abstract FrameDetector frameDetector();

    private void attach() {
        attached = true;
        view.addView(overlayViewInternal.get(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        captureController.attach(view, overlayViewInternal, frameDetector());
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
        if (!attached) {
            attach();
        }
        captureController.takePictureContinually();
    }

    public void stopCapture() {
        captureController.stopCapture();
    }

    /** Stops capturing and takes the experience off its view. */
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (attached) {
            captureController.detach();
            view.removeView(overlayViewInternal.get());
        }
        frameDetector().doCleanUp();
    }

    /** Whether the user instruction is shown while no document is found. */
    public void enableAnimationTutor(boolean enabled) {
        captureController.enableAnimationTutor(enabled);
    }

    /** Whether the device vibrates when a picture is taken. */
    public void setVibrationEnabled(boolean enabled) {
        captureController.setVibrationEnabled(enabled);
    }

    public CaptureMessage getUserInstructionMessage() {
        return overlayViewInternal.getInstructionMsg();
    }

    public CaptureMessage getCenterMessage() {
        return overlayViewInternal.getCenterMsg();
    }

    public CaptureMessage getZoomInMessage() {
        return overlayViewInternal.getZoomInMsg();
    }

    public CaptureMessage getHoldSteadyMessage() {
        return overlayViewInternal.getSteadyMsg();
    }

    public CaptureMessage getHoldParallelMessage() {
        return overlayViewInternal.getHoldParallelMsg();
    }

    public CaptureMessage getRotateMessage() {
        return overlayViewInternal.getRotateMsg();
    }

    public CaptureMessage getCapturedMessage() {
        return overlayViewInternal.getCapturedMsg();
    }
}
