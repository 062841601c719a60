/*
 * Starts and stops the flow of a camera view's preview frames to a capture's listener.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import com.cyvaren.kmc.kui.uicontrols.PreviewCallbackListener;
import com.cyvaren.mobile.sdk._internal.camera.CaptureViewController;

public interface CaptureStarter {
    void start(CaptureViewController view, PreviewCallbackListener listener);

    /** Stops the frames; nothing happens when none flow. */
    void stop();
}
