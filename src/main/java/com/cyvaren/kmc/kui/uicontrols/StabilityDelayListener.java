/*
 * Callback interface that receives StabilityDelayEvent notifications through its onStabilityDelay
 * method.
 */
package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

public interface StabilityDelayListener extends EventListener {
    void onStabilityDelay(StabilityDelayEvent event);
}
