/*
 * Delivers a camera view's preview frames to one capture listener at a time, through a wrapper
 * that keeps attaching, detaching and delivery from overlapping.
 */
package com.cyvaren.mobile.sdk.assist;

import com.cyvaren.kmc.kui.uicontrols.PreviewCallbackListener;
import com.cyvaren.mobile.sdk._internal.camera.CaptureViewController;
import com.cyvaren.mobile.sdk._internal.capture.CaptureStarter;

public class CaptureSourceImpl implements CaptureStarter {
    private PreviewListenerWrapper wrapper;

    @Override
    public synchronized void start(CaptureViewController view, PreviewCallbackListener listener) {
        stop();
        wrapper = new PreviewListenerWrapper(listener);
        wrapper.attach(view);
    }

    @Override
    public synchronized void stop() {
        if (wrapper != null) {
            wrapper.stopListening();
            wrapper = null;
        }
    }
}
