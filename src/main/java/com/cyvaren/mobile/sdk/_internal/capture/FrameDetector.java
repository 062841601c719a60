/*
 * Looks for the document in each preview frame. A detector is attached to the capture that uses
 * it and tells it when its settings change; getTargetFrame is where the document should lie and
 * getMaxFillFraction the largest share of the frame it may fill. doCleanUp releases the detector.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.cyvaren.mobile.sdk.assist.TargetFrame;

public interface FrameDetector {
    void attach(Capture capture);

    DetectionFrame detectFrame(PreviewFrameEvent event);

    TargetFrame getTargetFrame();

    void doCleanUp();

    double getMaxFillFraction();
}
