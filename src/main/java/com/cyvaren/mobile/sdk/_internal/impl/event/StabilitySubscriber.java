/*
 * Turns each StabilityEvent into a StabilityDelayEvent with this subscriber as source and hands it
 * to a StabilityDelayListener, passing the stability value through unchanged; listener exceptions
 * go to handleError.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kui.uicontrols.StabilityDelayEvent;
import com.cyvaren.kmc.kui.uicontrols.StabilityDelayListener;
import com.squareup.otto.Subscribe;

public final class StabilitySubscriber extends ListenerAdapter<StabilityDelayListener> {

    public StabilitySubscriber(StabilityDelayListener branch)
    {
        super(branch, StabilityDelayListener.class);
    }

    @Subscribe
    public void onStabilityChanged(StabilityEvent evt)
    {
        try {
            listener.onStabilityDelay(new StabilityDelayEvent(this, evt.stability));
        } catch (Exception ex)
        {
            handleError(ex);
        }
    }
}
