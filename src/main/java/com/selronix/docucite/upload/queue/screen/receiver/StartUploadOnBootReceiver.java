/*
 * Schedules the upload job through AppNotifier.scheduleUploadJob whenever this receiver gets a
 * broadcast; the intent's action and extras are never read.
 */
package com.selronix.docucite.upload.queue.screen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selronix.docucite.utils.AppNotifier;

public class StartUploadOnBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        AppNotifier.scheduleUploadJob(context);

    }
}
