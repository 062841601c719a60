/*
 * The overlay of a capture screen: it holds the capture's messages (the user instruction, the
 * guidance messages and the captured message) and shows over the camera view the document's edges
 * and one message at a time.
 */
package com.cyvaren.mobile.sdk._internal.view;

import android.view.View;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;

public interface IOverlayView {
    View get();

    /** Shows the message, or no message for null. */
    void showMessage(CaptureMessage message);

    /** Draws the document's edges, given in a frame of frameWidth x frameHeight; null clears them. */
    void showDocumentBounds(BoundingTetragon edges, int frameWidth, int frameHeight);

    CaptureMessage getInstructionMsg();

    void setInstructionMsg(CaptureMessage message);

    CaptureMessage getCenterMsg();

    void setCenterMsg(CaptureMessage message);

    CaptureMessage getZoomInMsg();

    void setZoomInMsg(CaptureMessage message);

    CaptureMessage getZoomOutMsg();

    void setZoomOutMsg(CaptureMessage message);

    CaptureMessage getHoldParallelMsg();

    void setHoldParallelMsg(CaptureMessage message);

    CaptureMessage getRotateMsg();

    void setRotateMsg(CaptureMessage message);

    CaptureMessage getSteadyMsg();

    void setSteadyMsg(CaptureMessage message);

    CaptureMessage getCapturedMsg();

    void setCapturedMsg(CaptureMessage message);

    CaptureMessage getTutorialDismissMsg();

    void setTutorialDismissMsg(CaptureMessage message);
}
