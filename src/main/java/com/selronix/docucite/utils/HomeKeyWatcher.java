/*
 * Detects Home and recent-apps presses by listening for the system's close-system-dialogs
 * broadcast and reading its reason extra, then forwards matches to a HomeKeyListener. setListener
 * must be called before register, since register and unregister do nothing while no receiver
 * exists.
 */
package com.selronix.docucite.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyWatcher {
    private final Context context;
    private final IntentFilter intentFilter;
    private HomeKeyReceiver receiver;
    private HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Creates a new receiver on each call. On a registered watcher, call unregister first, or the
     * earlier receiver can no longer be unregistered.
     */
    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        receiver = new HomeKeyReceiver();
    }

    public void register() {
        if (receiver != null)
            context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Call only after register; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public void unregister() {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }

    /**
     * A non-static inner class, so it reads the watcher's current listener on each broadcast.
     */
    class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    if (listener != null) {
                        // Only the reasons homeKey and recentApps are forwarded; any other reason
                        // is logged and ignored.
                        if (reason
                                .equals("homeKey")) {
                            listener.onHomePressed();
                        } else if (reason
                                .equals("recentApps")) {
                            // 长按Home键 或者 activity切换键
                            listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }

    }
}
