package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

/**
 * Receives the camera's preview frames.
 */
public interface PreviewCallbackListener extends EventListener {
    void onPreviewFrame(PreviewFrameEvent event);
}
