/*
 * Submits a captured order through the confirmation and checks where it ends: gone from the drafts
 * (status 0), in the queue (status 1) with a payment status, and with an upload job scheduled. One
 * test answers No to the payment prompt; the other first turns payments off for every distributor
 * in the test server's store, so no prompt appears. queued finds the queued order by full name.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.Context;

import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;
import com.selronix.docucite.upload.queue.screen.services.UploadQueueJobScheduleService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * Confirm and submit an order: the confirmation, the payment prompt answered No, the thanks; an
 * order that can't take a payment gets no prompt.
 */
@RunWith(AppHostRunner.class)
public class ConfirmOrderTest {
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
    public void noPaymentNowThanksTheUserAndQueuesTheOrder() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.confirm(host);

        // host.describe gives the screen's text and doubles as the failure message, so a mismatch
        // shows what was on screen.
        assertTrue(host.describe(), host.describe().contains("Would you like to take a payment for this order now?"));
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.waitFor(ConfirmMessageActivity.class, 5000);

        assertTrue(host.describe(), host.describe().contains("Thank you! Your order has been submitted."));
        assertTrue(PaperSteps.db().orderDao().getOrdersByStatus(0).isEmpty());
        OrderRecord queued = queued("ANA LOPEZ");
        // A declined payment leaves status 0; the second test shows status 2 for an order that
        // can't take a payment.
        assertEquals("payment not taken", 0, queued.getPaymentStatus());
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job with id 0 must exist and must run the upload queue's job service.
        assertNotNull("the upload job is scheduled", jobs.getPendingJob(0));
        assertEquals(UploadQueueJobScheduleService.class.getName(), jobs.getPendingJob(0).getService().getClassName());
    }

    @Test
    public void orderOfADistributorWithoutPaymentsIsThankedWithoutThePrompt() throws Exception {
        // The server's store is changed under its own lock, and before signing in.
        Store store = host.server().store();
        synchronized (store) {
            for (Store.Distributor d : store.distributors) {
                d.clientEnablePayments = 0;
            }
        }
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Luis", "Perez");
        PaperSteps.capturePage(host);
        PaperSteps.confirm(host);

        // No prompt is answered here: confirming leads straight to the thanks.
        host.waitFor(ConfirmMessageActivity.class, 5000);
        assertEquals("not payable", 2, queued("LUIS PEREZ").getPaymentStatus());
    }

    /**
     * Scans the queued orders (status 1) for the first whose full name matches, ignoring case, and
     * fails the test if none does.
     */
    private static OrderRecord queued(String fullName) {
        for (OrderRecord order : PaperSteps.db().orderDao().getOrdersByStatus(1)) {
            if (fullName.equalsIgnoreCase(order.getFullName())) {
                return order;
            }
        }
        throw new AssertionError("no queued order of " + fullName);
    }
}
