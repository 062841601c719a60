/*
 * Runs the payment flow against a back end whose charge always records an approved payment and
 * reports SUCCESS. A distributor signs in, opens Process Payment, switches the filter to one
 * salesperson's orders, picks an order and submits card details in the web form; declining another
 * payment returns Home. The test then polls the store until the order's isPaymentPending flag
 * clears, and checks that exactly one payment was recorded, for order 1005. The PayingBackend is
 * already listening when AppHost.start receives it.
 */
package com.selronix.docucite.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.process.payment.screen.view.ProcessPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import backend.Store;

/**
 * A payment that goes through. The replacement back end takes no money; in this test only, its
 * payment page's billing is a test-side one that accepts the card.
 */
@RunWith(AppHostRunner.class)
public class PaidPaymentTest {
    private AppHost host;

    /** The back end, with a billing that accepts every card (this test's own). */
    private static final class PayingBackend extends BackendServer {
        /**
         * Binds to AppHost.PORT and starts listening in the constructor, so the server is ready to
         * serve before the host starts; an IOException from binding propagates to the setup
         * method.
         */
        PayingBackend() throws IOException {
            super(AppHost.PORT);
            listen();
        }

        @Override
        protected String charge(Store.Order order, String cardNumber, double amount) {
            JsonObject payment = new JsonObject();
            payment.addProperty("MobileOrderNo", String.valueOf(order.id));
            payment.addProperty("Amount", amount);
            payment.addProperty("PaymentStatus", "Approved");
            store.payments.add(payment);
            return "SUCCESS";
        }
    }

    @Before
    public void startHost() throws IOException {
        host = AppHost.start(new PayingBackend());
    }

    @After
    public void stopHost() {
        host.stop();
    }

    @Test
    public void aPaidOrderIsNoLongerPendingOnTheServer() throws Exception {
        Store store = host.server().store();
        // Order 1005 must start with a pending payment, so the cleared flag at the end can only
        // come from the app's requests.
        Store.Order order = store.orders.get(1005);
        assertTrue(order.fields.get("isPaymentPending").getAsBoolean());
        Steps.signIn(host, "D100", "Distrib-2024");
        Steps.tapShown(host, "Process Payment");
        host.waitFor(ProcessPaymentActivity.class, 5000);
        // a distributor's list starts with their own orders: the filter shows a salesperson's
        Steps.waitForText(host, "There are no orders", 10000);
        // The filter panel is opened, one salesperson's entry picked and the panel's done button
        // pressed; only then can the list show that salesperson's orders.
        host.current().findViewById(R.id.selection_filter).performClick();
        host.settle(300);
        Steps.tapShown(host, "MX - S201 - Rita Gomez");
        host.current().findViewById(R.id.sliding_panel_layout_done_button).performClick();
        ProcessPaymentTest.choose(host, "Jorge Ramirez Soto");

        host.submitWebForm(ProcessPaymentTest.card("120.50", "5500 0000 0000 0004"));
        Steps.waitForText(host, RuntimeEnvironment.getApplication()
                .getString(R.string.payment_detail_payment_process_another_payment_message_string), 5000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.waitFor(HomeScreenActivity.class, 5000);

        // Polls for up to 5 seconds in 100 ms settles, because the request that clears the pending
        // flag can arrive after Home appears.
        long end = System.currentTimeMillis() + 5000;
        while (pending(store, order) && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        assertFalse("the app tells the server that the payment is no longer pending", pending(store, order));
        synchronized (store) {
            assertEquals(1, store.payments.size());
            assertEquals("1005", store.payments.get(0).get("MobileOrderNo").getAsString());
        }
    }

    /**
     * Reads the flag under the store's lock, so the polling loop does not race other code that
     * locks the same store.
     */
    private static boolean pending(Store store, Store.Order order) {
        synchronized (store) {
            return order.fields.get("isPaymentPending").getAsBoolean();
        }
    }
}
