package com.selronix.docucite.utils;

/**
 * Told by a ScreenWatcher when the user leaves the screen through the system keys.
 */
public interface ScreenWatcherListener {

    /**
     * The home key was pressed.
     */
    void onCloseRequested();

    /**
     * The recent-apps key was pressed.
     */
    void onSecondaryEvent();
}
