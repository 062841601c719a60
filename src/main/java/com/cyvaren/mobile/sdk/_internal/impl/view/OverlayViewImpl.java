/*
 * The overlay of a capture screen, laid over the camera view. It holds the capture's messages and
 * is made of the layers the injector hands it: the message screen (ViewConfig), on which each
 * message shown is drawn and announced, and the animator that draws the document's edges
 * (ViewAnimator2), with the other layers (message animator and holder, captured image, progress)
 * stacked under them.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;

/**
 * A FrameLayout whose children are the layer views set through OverlayViewInjector, which writes
 * the package-private layer fields directly. It also stores the nine capture messages that the
 * capture flow reads and replaces through the getters and setters. showMessage forwards to the
 * message screen and showDocumentBounds forwards to the edge animator, so those two layers must be
 * injected before either call.
 */
public class OverlayViewImpl extends FrameLayout implements IOverlayView {

    ViewConfig viewConfig;
    ViewHolder viewHolder;
    ViewController viewController;
    ViewAnimator viewAnimator;
    CaptureConfig captureConfig;
    ViewPresenter viewPresenter;
    ViewAnimator2 viewAnimator2;

    /**
     * Each default message is a new CaptureMessage with only its text set. A getter returns the
     * stored object itself, so changing it in place changes the overlay's message.
     */
    private CaptureMessage instructionMsg = message("Fit the document in the frame");
    private CaptureMessage centerMsg = message("Center the document");
    private CaptureMessage zoomInMsg = message("Move closer");
    private CaptureMessage zoomOutMsg = message("Move back");
    private CaptureMessage holdParallelMsg = message("Hold the device level");
    private CaptureMessage rotateMsg = message("Rotate the device");
    private CaptureMessage steadyMsg = message("Hold steady");
    private CaptureMessage capturedMsg = message("Done");
    private CaptureMessage tutorialDismissMsg = message("Tap to dismiss");

    public OverlayViewImpl(Context context) {
        super(context);
    }

    /**
     * Builds one default message; any property other than the text keeps whatever CaptureMessage
     * starts with.
     */
    private static CaptureMessage message(String text) {
        final CaptureMessage message = new CaptureMessage();
        message.setMessage(text);
        return message;
    }

    /** Stacks a layer's view over those added before it. */
    void addLayer(View layer) {
        // A null layer is skipped, and so is a view that already has a parent, because addView
        // throws for a child that is attached elsewhere. Each layer is laid out to fill the
        // overlay.
        if (layer != null && layer.getParent() == null) {
            addView(layer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public View get() {
        return this;
    }

    @Override
    public void showMessage(CaptureMessage message) {
        viewConfig.showMessage(message);
    }

    @Override
    public void showDocumentBounds(BoundingTetragon edges, int frameWidth, int frameHeight) {
        // The data is passed on even when edges is null; in that case the layer is hidden rather
        // than cleared. frameWidth and frameHeight give the coordinate space of the tetragon's
        // points.
        viewAnimator2.setBoundsData(edges, frameWidth, frameHeight);
        viewAnimator2.setVisible(edges != null);
    }

    @Override
    public CaptureMessage getInstructionMsg() {
        return instructionMsg;
    }

    @Override
    public void setInstructionMsg(CaptureMessage message) {
        // Each setter stores the given object as is, null included, and does not redraw anything.
        instructionMsg = message;
    }

    @Override
    public CaptureMessage getCenterMsg() {
        return centerMsg;
    }

    @Override
    public void setCenterMsg(CaptureMessage message) {
        centerMsg = message;
    }

    @Override
    public CaptureMessage getZoomInMsg() {
        return zoomInMsg;
    }

    @Override
    public void setZoomInMsg(CaptureMessage message) {
        zoomInMsg = message;
    }

    @Override
    public CaptureMessage getZoomOutMsg() {
        return zoomOutMsg;
    }

    @Override
    public void setZoomOutMsg(CaptureMessage message) {
        zoomOutMsg = message;
    }

    @Override
    public CaptureMessage getHoldParallelMsg() {
        return holdParallelMsg;
    }

    @Override
    public void setHoldParallelMsg(CaptureMessage message) {
        holdParallelMsg = message;
    }

    @Override
    public CaptureMessage getRotateMsg() {
        return rotateMsg;
    }

    @Override
    public void setRotateMsg(CaptureMessage message) {
        rotateMsg = message;
    }

    @Override
    public CaptureMessage getSteadyMsg() {
        return steadyMsg;
    }

    @Override
    public void setSteadyMsg(CaptureMessage message) {
        steadyMsg = message;
    }

    @Override
    public CaptureMessage getCapturedMsg() {
        return capturedMsg;
    }

    @Override
    public void setCapturedMsg(CaptureMessage message) {
        capturedMsg = message;
    }

    @Override
    public CaptureMessage getTutorialDismissMsg() {
        return tutorialDismissMsg;
    }

    @Override
    public void setTutorialDismissMsg(CaptureMessage message) {
        tutorialDismissMsg = message;
    }
}
