/*
 * Wraps each RealtimeVideoEvent in a PreviewFrameEvent with this subscriber as source and passes
 * it to a PreviewCallbackListener; any exception while building or delivering it goes to
 * handleError.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kui.uicontrols.PreviewCallbackListener;
import com.cyvaren.kmc.kui.uicontrols.PreviewFrameEvent;
import com.squareup.otto.Subscribe;

public final class PreviewFrameSubscriber extends ListenerAdapter<PreviewCallbackListener> {

    public PreviewFrameSubscriber(PreviewCallbackListener branch)
    {
        super(branch, PreviewCallbackListener.class);
    }

    @Subscribe
    public void onRealtimeVideo(RealtimeVideoEvent evt)
    {
        try {
            listener.onPreviewFrame(new PreviewFrameEvent(this, evt));
        } catch (Exception ex)
        {
            handleError(ex);
        }
    }
}
