/*
 * Callbacks for Home and recent-apps key presses, reported by HomeKeyWatcher.
 */
package com.selronix.docucite.utils;

public interface HomeKeyListener {
    void onHomePressed();

    void onRecentAppsPressed();
}
