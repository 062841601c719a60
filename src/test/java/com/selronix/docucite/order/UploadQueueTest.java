/*
 * Exercises the upload queue after a failed upload: each test submits paper orders, makes the back
 * end unreachable and runs the scheduled jobs, so the upload fails and the order stays at status
 * 1. The queue screen is then opened through the failure notification. The retry dialog's positive
 * button leaves the order queued until the server is reachable and the upload job runs. The
 * negative button deletes the order row and every image and document file recorded for it. The
 * third test checks that the negative answer acts only on the order the question named, even when
 * that order is gone before the answer.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.databinding.ThankYouMsgBinding;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;
import com.selronix.docucite.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * Watch and retry the upload queue: an upload that fails while the server is out stays queued,
 * the failure notice opens the queue with the order's row; Yes to the retry sends the order once
 * the server is back, No deletes it and its pages.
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
    public void yesToTheRetryUploadsTheFailedOrderOnceTheServerIsBack() throws Exception {
        failedUploadInTheQueue();
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        // Settling lets the dialog's handler finish; with the server still unreachable, the order
        // must remain at status 1 and must not fall back to status 0.
        host.settle(500);
        assertEquals("still queued", 1, PaperSteps.db().orderDao().getOrdersByStatus(1).size());
        assertTrue("not a draft", PaperSteps.db().orderDao().getOrdersByStatus(0).isEmpty());

        // The upload job runs only after the server is reachable again; the status 1 queue must
        // then be empty and the server must hold the order with its single page.
        host.server().setReachable(true);
        PaperSteps.runUploadJob(host);
        assertTrue("the order left the queue", PaperSteps.db().orderDao().getOrdersByStatus(1).isEmpty());
        Store.Order sent = PaperSteps.serverOrder(host, "ANA LOPEZ");
        synchronized (host.server().store()) {
            assertEquals(1, sent.documents.size());
        }
    }

    @Test
    public void noToTheRetryDeletesTheFailedOrderAndItsPages() throws Exception {
        failedUploadInTheQueue();
        // The file paths are copied before the answer, because the rows that hold them are deleted
        // with the order. Both image and document paths are gathered, and the first one must
        // exist, so the later absence checks show a real deletion.
        int orderId = PaperSteps.db().orderDao().getOrdersByStatus(1).get(0).getOrderId();
        List<String> files = new ArrayList<>(PaperSteps.db().orderDetailsDao().getImagePaths(orderId));
        files.addAll(PaperSteps.db().orderDetailsDao().getDocumentPaths(orderId));
        assertTrue(files.toString(), !files.isEmpty() && new File(files.get(0)).exists());

        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.settle(500);
        assertNull(PaperSteps.db().orderDao().getOrderById(orderId));
        for (String file : files) {
            assertFalse(file, new File(file).exists());
        }
        // Reachability is restored and the jobs are run anyway, to show that no copy of the
        // deleted order reaches the server afterwards: no stored order may carry its name.
        host.server().setReachable(true);
        host.runScheduledJobs();
        host.settle(2000);
        Store store = host.server().store();
        synchronized (store) {
            for (Store.Order order : store.orders.values()) {
                assertNotEquals("ANA LOPEZ", order.fields.get("fullName").getAsString());
            }
        }
    }

    @Test
    public void noToTheRetryDeletesTheOrderThatItNamedThoughTheQueueChangedMeanwhile() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        ConfirmMessageActivity thanks = PaperSteps.submitWithoutPayment(host);
        DataBindingUtil.<ThankYouMsgBinding>findBinding(thanks.findViewById(R.id.thankyou_bg_ll)).imageView.performClick();
        host.waitFor(HomeScreenActivity.class, 5000);
        PaperSteps.startNewOrder(host, "Luis", "Perez");
        PaperSteps.capturePage(host);
        PaperSteps.submitWithoutPayment(host);
        host.server().setReachable(false);
        host.runScheduledJobs();
        host.settle(2000);
        host.tapNotification("The upload of order ANA LOPEZ failed.");
        host.waitFor(UploadQueueActivity.class, 5000);
        assertTrue(host.describe(), host.describe().contains("Upload Queue (2)"));

        // while the question about Ana's order is open, her order goes out as the upload job
        // sends it, and the queue shows Luis's order alone
        int ana = PaperSteps.db().orderDao().getOrdersByStatus(1).get(0).getOrderId();
        // The first status 1 row is the order the notification named; deleting it here removes it
        // from under the open dialog, leaving the second order alone in the queue.
        AppUtils.deleteOrderLocally(ana, RuntimeEnvironment.getApplication());
        host.settle(500);
        // The negative answer now finds its order already gone and must delete nothing more: the
        // unnamed second order stays as the only status 1 row.
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.settle(500);
        List<OrderRecord> queued = PaperSteps.db().orderDao().getOrdersByStatus(1);
        assertEquals(1, queued.size());
        assertTrue(queued.get(0).getFullName(), "LUIS PEREZ".equalsIgnoreCase(queued.get(0).getFullName()));
    }

    /**
     * A paper order submitted while the server is out: the upload job fails, and the failure
     * notice opens the queue with the order's row and the retry question.
     */
    private void failedUploadInTheQueue() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.submitWithoutPayment(host);

        // The server is cut only after submission, so the order is queued locally first and the
        // job's upload attempt is what fails; the 2 second settle gives the job time to end and
        // post its failure notice.
        host.server().setReachable(false);
        host.runScheduledJobs();
        host.settle(2000);
        assertEquals("still queued", 1, PaperSteps.db().orderDao().getOrdersByStatus(1).size());

        host.tapNotification("The upload of order ANA LOPEZ failed.");
        host.waitFor(UploadQueueActivity.class, 5000);
        String queue = host.describe();
        assertTrue(queue, queue.contains("Upload Queue (1)") && queue.contains("ANA LOPEZ") && queue.contains("Upload Failed"));
    }
}
