/*
 * Callback interface through which pitch and roll readings arrive as LevelnessEvent objects.
 */
package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

public interface LevelnessListener extends EventListener {
    void onLevelness(LevelnessEvent event);
}
