/*
 * Reacts to a broadcast by checking connectivity. When a network is up, it either schedules the
 * upload job or, if the upload queue screen is on top, sets that screen's refreshing state. With
 * no network it rechecks on short-lived background threads that share the retryCount field.
 * Separately, when the topmost running task belongs to this app, it sends a WifiIconUpdate
 * broadcast.
 */
package com.selronix.docucite.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.AppUtils;

import java.util.List;

public class ConnectionMonitor extends BroadcastReceiver {
    private int retryCount = 0;

    @Override
    public void onReceive(Context context, Intent arg1) {
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rt = mActivityManager.getRunningTasks(Integer.MAX_VALUE);

            // Each broadcast restarts the retry budget before the first check.
            retryCount = 0;
            checkNetwork(context);
            // The WifiIconUpdate broadcast does not depend on the network result; it only needs
            // this app's package at the top of the first running task.
            if ((rt != null) && (!rt.isEmpty()) && (rt.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))) {
                String action = arg1.getAction();
                Intent intent = new Intent("WifiIconUpdate");
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rechecks the connection every two seconds, at most five times, until it is up.
    private void checkNetwork(final Context context) {
        try {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null) {
                final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                if ((activeNetwork != null) && (activeNetwork.isConnected())) {
                    retryCount = 0;
                    // While the upload queue screen is on top, that screen is flagged as
                    // refreshing instead of a job being scheduled.
                    if (!AppUtils.isActivityOnTop("com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity", context)) {
                        AppNotifier.scheduleUploadJob(context);
                    } else {
                        UploadQueueActivity.setRefreshing(true);
                    }
                } else {
                    // Trace with no network: counts 0 through 4 each start one thread, which waits
                    // two seconds, raises the count and checks again. The check made at count 5
                    // starts no thread, so the last check runs about ten seconds after the
                    // broadcast.
                    if (retryCount < 5) {
                        new Thread() {
                            public void run() {
                                try {
                                    sleep(2 * 1000);
                                    retryCount++;
                                    checkNetwork(context);
                                } catch (InterruptedException exp) {
                                    exp.printStackTrace();
                                }
                            }
                        }.start();
                    }
                }
            } else {
                // A missing ConnectivityManager is treated like no connection and uses the same
                // retry budget.
                if (retryCount < 5) {
                    new Thread() {
                        public void run() {
                            try {
                                sleep(2 * 1000);
                                retryCount++;
                                checkNetwork(context);
                            } catch (InterruptedException exp) {
                                exp.printStackTrace();
                            }
                        }
                    }.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
