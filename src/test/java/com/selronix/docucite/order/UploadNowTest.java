/*
 * Drives one paper order through sign-in, customer entry, one captured page and confirmation, then
 * answers the payment prompt with the positive button and waits for the payment web page. It then
 * reads the back end's stored copy of the order: payment still pending, exactly one document of
 * type tiff whose bytes pass the page-picture check, and no draft left in the local database. A
 * new AppHost is started before the test and stopped after it, so each run begins from the host's
 * starting state.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.Store;

/**
 * Upload the order at once: the payment prompt answered Yes sends the order from the thank-you
 * screen, then the payment page opens.
 */
@RunWith(AppHostRunner.class)
public class UploadNowTest {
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
    public void paymentNowSendsTheOrderWithItsPageAndOpensThePaymentPage() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        PaperSteps.capturePage(host);
        PaperSteps.confirm(host);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        // The payment page opens after the thank-you screen's send, so waiting here, for up to 10
        // seconds, places the server checks after the upload.
        host.waitFor(PaymentDetailWebViewActivity.class, 10000);

        Store.Order sent = PaperSteps.serverOrder(host, "ANA LOPEZ");
        // The order's fields and documents are read while holding the store's monitor, so these
        // reads do not interleave with other code that locks the same store.
        synchronized (host.server().store()) {
            assertTrue("payment pending", sent.fields.get("isPaymentPending").getAsBoolean());
            assertEquals(1, sent.documents.size());
            assertEquals("tiff", sent.documents.get(0).fileType);
            PaperSteps.pagePicture(sent.documents.get(0).bytes);
        }
        // Status 0 holds orders still on the device as drafts; an empty list here shows the
        // uploaded order was removed locally.
        assertTrue("the order left the device", PaperSteps.db().orderDao().getOrdersByStatus(0).isEmpty());
    }
}
