/*
 * Reports home and recent-apps presses to a listener by receiving the close-system-dialogs
 * broadcast and reading its reason extra. setListener must come before startWatching, because
 * setListener creates the receiver and startWatching registers nothing without it. stopWatching
 * unregisters that same receiver.
 */
package com.selronix.docucite.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the system dialogs being closed by the home or recent-apps key while a screen is
 * open, and tells its listener which key it was.
 */
public class ScreenWatcher {

    /**
     * These are the extra's key and the two reasons acted on; any other reason is ignored.
     */
    private static final String REASON_KEY = "reason";
    private static final String REASON_HOME = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final Context context;
    private final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private ScreenWatcherListener listener;
    private BroadcastReceiver receiver;

    public ScreenWatcher(Context context) {
        this.context = context;
    }

    public void setListener(ScreenWatcherListener listener) {
        this.listener = listener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra(REASON_KEY);
                // A broadcast with no reason, or one that arrives while the listener is null, is
                // dropped.
                if (reason == null || ScreenWatcher.this.listener == null) {
                    return;
                }
                if (REASON_HOME.equals(reason)) {
                    ScreenWatcher.this.listener.onCloseRequested();
                } else if (REASON_RECENT_APPS.equals(reason)) {
                    ScreenWatcher.this.listener.onSecondaryEvent();
                }
            }
        };
    }

    public void startWatching() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stopWatching() {
        if (receiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so a stop with no matching start, or a second stop, does nothing.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
        }
    }
}
