/*
 * Converts each TorchLuminanceData into a TorchLuminanceEvent with this subscriber as source,
 * copying luminance, saturated and stable in that order, and delivers it to a
 * TorchLuminanceListener; any exception is passed to handleError.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kui.uicontrols.TorchLuminanceEvent;
import com.cyvaren.kmc.kui.uicontrols.TorchLuminanceListener;
import com.squareup.otto.Subscribe;

public final class TorchLuminanceSubscriber extends ListenerAdapter<TorchLuminanceListener> {

    public TorchLuminanceSubscriber(TorchLuminanceListener branch)
    {
        super(branch, TorchLuminanceListener.class);
    }

    @Subscribe
    public void onTorchLuminance(TorchLuminanceData evt)
    {
        try {
            listener.onTorchLuminance(new TorchLuminanceEvent(this, evt.luminance, evt.saturated, evt.stable));
        } catch (Exception ex)
        {
            handleError(ex);
        }
    }
}
