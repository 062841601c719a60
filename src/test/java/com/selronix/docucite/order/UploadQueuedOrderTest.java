/*
 * Checks the scheduled upload job from two sides. The first test queues a paper order, runs the
 * job through PaperSteps.runUploadJob, and checks the server copy: distributor number, sales code
 * and salesperson name, and one page captured in AUTO mode. It also checks the text of the success
 * notification. The second test builds the job service with Robolectric, calls onStartJob itself
 * and polls the shadow until the job reports finished. A second instance, started once the queue
 * is empty, must return false from onStartJob.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.upload.queue.screen.services.UploadQueueJobScheduleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * Upload a queued order: the upload job, run as the system runs it, sends the order, its
 * salesperson and its page.
 */
@RunWith(AppHostRunner.class)
public class UploadQueuedOrderTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    @Test
    public void uploadJobSendsTheQueuedOrderWithItsPage() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.submitWithoutPayment(host);
        PaperSteps.runUploadJob(host);

        // An empty status 1 list shows the job removed the order from the local queue after
        // sending it.
        assertTrue("the order left the queue", PaperSteps.db().orderDao().getOrdersByStatus(1).isEmpty());
        Store.Order sent = PaperSteps.serverOrder(host, "ANA LOPEZ");
        synchronized (host.server().store()) {
            assertEquals("1001", sent.fields.get("distributorNumber").getAsString());
            assertEquals("S200", sent.fields.get("salesCode").getAsString());
            assertEquals("S200", sent.fields.get("salesPersonName").getAsString());
            assertEquals(1, sent.documents.size());
            assertEquals("AUTO", sent.documents.get(0).captureMode);
            PaperSteps.pagePicture(sent.documents.get(0).bytes);
        }
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every posted notification's text is joined with newlines, so a failed assertion prints
        // all texts the app posted and the check passes whatever the order of the notices.
        String told = "";
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            told += n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\n";
        }
        assertTrue(told, told.contains("ANA LOPEZ was uploaded successfully."));
    }

    @Test
    public void uploadJobEndsOnceItsPassIsOver() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.submitWithoutPayment(host);

        // The service is created outside any system scheduler and given null job parameters; a
        // true result from onStartJob means, under JobService rules, that the work goes on after
        // the call returns.
        UploadQueueJobScheduleService job = Robolectric.buildService(UploadQueueJobScheduleService.class).create().get();
        assertTrue("the upload goes on after the start", job.onStartJob(null));
        // Polls for at most 15 seconds, settling the host in 200 ms steps so the job's background
        // work and callbacks can run, and stops early once the shadow records that jobFinished was
        // called.
        long end = System.currentTimeMillis() + 15000;
        while (!shadowOf(job).getIsJobFinished() && System.currentTimeMillis() < end) {
            host.settle(200);
        }
        assertTrue("the order left the queue", PaperSteps.db().orderDao().getOrdersByStatus(1).isEmpty());
        assertTrue("the job told the system it is done", shadowOf(job).getIsJobFinished());

        // With nothing left at status 1, a false result tells the system there is no ongoing work
        // to wait for.
        UploadQueueJobScheduleService idle = Robolectric.buildService(UploadQueueJobScheduleService.class).create().get();
        assertFalse("with nothing queued the job is done at its start", idle.onStartJob(null));
    }
}
