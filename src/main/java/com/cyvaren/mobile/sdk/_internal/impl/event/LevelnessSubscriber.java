/*
 * Forwards each LevelChangedEvent to a LevelnessListener as a LevelnessEvent, dropping the
 * velocities and handing any listener exception to handleError.
 */
package com.cyvaren.mobile.sdk._internal.impl.event;

import com.cyvaren.kmc.kui.uicontrols.LevelnessEvent;
import com.cyvaren.kmc.kui.uicontrols.LevelnessListener;
import com.squareup.otto.Subscribe;

public final class LevelnessSubscriber extends ListenerAdapter<LevelnessListener> {

    public LevelnessSubscriber(LevelnessListener branch)
    {
        super(branch, LevelnessListener.class);
    }

    @Subscribe
    public void onLevelnessChanged(LevelChangedEvent evt)
    {
        try {
            // The int casts truncate toward zero, so a pitch of -2.7 becomes -2 and 2.7 becomes 2.
            listener.onLevelness(new LevelnessEvent(this, (int) evt.pitch, (int) evt.roll));
        } catch (Exception ex)
        {
            handleError(ex);
        }
    }
}
