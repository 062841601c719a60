package com.cyvaren.mobile.sdk._internal.camera;

import com.cyvaren.kmc.kui.uicontrols.PreviewCallbackListener;

/**
 * A capture view that hands its preview frames to listeners.
 */
public interface CaptureViewController {
    void addPreviewCallbackListener(PreviewCallbackListener listener);

    void removePreviewCallbackListener(PreviewCallbackListener listener);
}
