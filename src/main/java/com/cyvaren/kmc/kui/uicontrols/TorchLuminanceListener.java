package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

/**
 * Receives the measured brightness of the preview and the torch state.
 */
public interface TorchLuminanceListener extends EventListener {
    void onTorchLuminance(TorchLuminanceEvent event);
}
