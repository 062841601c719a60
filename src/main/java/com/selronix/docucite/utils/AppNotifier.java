/*
 * Schedules and cancels the upload-queue job through the system JobScheduler, targeting
 * UploadQueueJobScheduleService.
 */
package com.selronix.docucite.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.selronix.docucite.upload.queue.screen.services.UploadQueueJobScheduleService;

public class AppNotifier {
    public static void scheduleUploadJob(Context context) {
        ComponentName component = new
                ComponentName(context, UploadQueueJobScheduleService.class);

        // Job id 0 is fixed, so scheduling again replaces any pending job with that id rather than
        // adding a second one.
        JobInfo.Builder builder = new JobInfo.Builder(0, component);
        // The job may run no sooner than 1 s after scheduling, and the 3 s override deadline lets
        // it run by then even if its network constraint is unmet.
        builder.setMinimumLatency(1 * 1000);
        builder.setOverrideDeadline(3 * 1000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

        JobScheduler scheduler = (JobScheduler)
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(builder.build());
    }

    public static void cancelUploadJobs(Context context) {
        JobScheduler scheduler = (JobScheduler)
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // cancelAll removes every job this app has scheduled, not only the upload job.
        scheduler.cancelAll();
    }
}
