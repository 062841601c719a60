/*
 * Forwards preview frames in which a page was found to a PageDetectionListener, passing the bitmap
 * and bounding tetragon; frames without a detection are dropped silently, and listener exceptions
 * go to handleError.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kui.uicontrols.PageDetectionEvent;
import com.cyvaren.kmc.kui.uicontrols.PageDetectionListener;
import com.squareup.otto.Subscribe;

public final class PageDetectionSubscriber extends ListenerAdapter<PageDetectionListener> {

    public PageDetectionSubscriber(PageDetectionListener branch)
    {
        super(branch, PageDetectionListener.class);
    }

    @Subscribe
    public void onPageDetected(PreviewBitmapEvent evt)
    {
        try {
            if (evt.detected) {
                listener.pageDetected(new PageDetectionEvent(this, evt.bitmap, evt.tetragon));
            }
        } catch (Exception ex) {
            handleError(ex);
        }
    }
}
