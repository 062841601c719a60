package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Store;

/**
 * Watch and retry the upload queue: an upload that fails while the server is out stays queued,
 * the failure notice opens the queue with the order's row, and Yes to the retry gives the order
 * back for sending again.
 */
@RunWith(AppHostRunner.class)
public class UploadQueueTest {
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
    public void failedUploadWaitsInTheQueueUntilRetried() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.submitWithoutPayment(host);

        host.server().setReachable(false);
        host.runScheduledJobs();
        host.settle(2000);
        assertEquals("still queued", 1, PaperSteps.db().orderDao().getOrdersByStatus(1).size());

        host.tapNotification("The upload of order ANA LOPEZ failed.");
        host.waitFor(UploadQueueActivity.class, 5000);
        String queue = host.describe();
        assertTrue(queue, queue.contains("Upload Queue (1)") && queue.contains("ANA LOPEZ") && queue.contains("Upload Failed"));

        host.server().setReachable(true);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(500);
        host.current().findViewById(R.id.mto_back).performClick();
        host.waitFor(OrderMainScreenActivity.class, 5000);
        assertTrue(host.describe(), host.describe().contains("1 Document"));
        PaperSteps.submitWithoutPayment(host);
        PaperSteps.runUploadJob(host);

        Store.Order sent = PaperSteps.serverOrder(host, "ANA LOPEZ");
        synchronized (host.server().store()) {
            assertEquals(1, sent.documents.size());
        }
    }
}
