/*
 * Tests paying from Home's Process Payment list against the default back end, whose payment page
 * records each attempt without charging. The first test submits a card for one customer's order,
 * waits for the failure message, returns Home, and checks the single stored payment: its order id,
 * Declined status and last four digits. The second picks an order, re-sorts the list oldest first,
 * and checks that OK then asks for an order again instead of opening a payment page. The static
 * helpers openPaymentPage, choose and card are also used by the other payment tests in this
 * package.
 */
package com.selronix.docucite.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;
import com.selronix.docucite.process.payment.screen.view.ProcessPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Store;

/** Pay for an order from Home's Process Payment: the payment page takes no money here. */
@RunWith(AppHostRunner.class)
public class ProcessPaymentTest {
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
    public void aDeclinedPaymentShowsTheFailureAndReturnsHome() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        openPaymentPage(host, "James Miller");
        // host.dialog() is null while no dialog is up; checking it before submitting shows that
        // opening the page alone raises no outcome dialog.
        assertNull("nothing is paid when the page opens, so no outcome shows", host.dialog());

        host.submitWebForm(card("25.00", "4111 1111 1111 1111"));
        Steps.waitForText(host, RuntimeEnvironment.getApplication().getString(R.string.payment_detail_payment_fail_message_string), 5000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.waitFor(HomeScreenActivity.class, 5000);

        Store store = host.server().store();
        synchronized (store) {
            // A single record means one attempt for one submission; it must belong to order 1004,
            // the one picked from the list.
            assertEquals(1, store.payments.size());
            JsonObject payment = store.payments.get(0);
            assertEquals("1004", payment.get("MobileOrderNo").getAsString());
            assertEquals("Declined", payment.get("PaymentStatus").getAsString());
            assertEquals("1111", payment.get("PaymentAccountLast4").getAsString());
        }
    }

    @Test
    public void resortingAfterPickingAnOrderAsksForAnOrderAgain() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        Steps.tapShown(host, "Process Payment");
        host.waitFor(ProcessPaymentActivity.class, 5000);
        Steps.waitForText(host, "James Miller", 10000);
        Steps.tapShown(host, "James Miller");
        // the newest order first by default: now the oldest first, so the picked row moves
        host.current().findViewById(R.id.selection_sorting).performClick();
        host.settle(300);
        // Asc followed by the sort panel's done button applies the ascending order; each settle
        // lets the panel's UI work finish before the next click.
        host.current().findViewById(R.id.sliding_panel_layout_btnAsc).performClick();
        host.current().findViewById(R.id.sliding_panel_layout_sort_done_button).performClick();
        host.settle(300);
        // After the re-sort, OK must show the select-an-order message, proving the choice was
        // cleared rather than carried to whichever row now sits in its place.
        host.current().findViewById(R.id.mto_ok).performClick();
        Steps.waitForText(host, RuntimeEnvironment.getApplication().getString(R.string.process_payment_select_an_order), 5000);
        assertTrue("no other order's payment page opens", host.current() instanceof ProcessPaymentActivity);
    }

    /** From Home: Process Payment, the customer's order, OK; until the payment page shows. */
    static void openPaymentPage(AppHost host, String customer) throws Exception {
        Steps.tapShown(host, "Process Payment");
        host.waitFor(ProcessPaymentActivity.class, 5000);
        choose(host, customer);
    }

    /** On Process Payment: the customer's order, OK; until the payment page shows. */
    static void choose(AppHost host, String customer) throws Exception {
        // Waits up to 10 seconds for the customer's row since the list loads from the server, then
        // for the form's Card number label, so callers can submit the form as soon as this
        // returns.
        Steps.waitForText(host, customer, 10000);
        Steps.tapShown(host, customer);
        host.current().findViewById(R.id.mto_ok).performClick();
        host.waitFor(PaymentDetailWebViewActivity.class, 5000);
        Steps.waitForText(host, "Card number", 10000);
    }

    /**
     * Builds the form values keyed by the web form's field names amount and cardNumber, the shape
     * host.submitWebForm takes; amounts are passed as text such as 25.00.
     */
    static Map<String, String> card(String amount, String number) {
        Map<String, String> typed = new HashMap<>();
        typed.put("amount", amount);
        typed.put("cardNumber", number);
        return typed;
    }
}
