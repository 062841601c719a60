/*
 * Checks resubmitting a returned order, which resubmitTheReturnedOrder opens from its message with
 * two documents and confirms. The first test adds one approved payment for order 1003 to the
 * server's payments list under the store's lock, then expects ConfirmOrder to show the total paid
 * and the payment's amount, status, card type and last four digits. The second test cuts the
 * server once the payment question shows, answers yes, dismisses the upload error on the thank-you
 * screen, and expects the order to remain as a status 0 record with server order id 1003.
 */
package com.selronix.docucite.payment;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.thankyou.screen.view.PaymentThankYouActivity;
import com.selronix.docucite.R;
import com.selronix.docucite.confirm.order.screen.view.ConfirmOrderActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.message.MessageActionsTest;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * The payment history of a returned order: when a salesperson resubmits it, ConfirmOrder first
 * shows what was paid for it (the server's payments feed) before offering another payment.
 */
@RunWith(AppHostRunner.class)
public class ReturnedOrderPaymentHistoryTest {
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
    public void resubmittingAReturnedOrderShowsItsPayments() throws Exception {
        // a payment taken for the order earlier (the local billing takes none: set here, test-side)
        Store store = host.server().store();
        JsonObject payment = new JsonObject();
        payment.addProperty("MobileOrderNo", "1003");
        payment.addProperty("Amount", 25.5);
        payment.addProperty("PaymentAccountLast4", "1111");
        payment.addProperty("PaymentDate", "2026-01-05T10:00:00Z");
        payment.addProperty("CardNumberObfuscated", "************1111");
        payment.addProperty("CardType", "Visa");
        payment.addProperty("PaymentStatus", "Approved");
        // The payment is added before sign-in, so it is already in the server's feed when
        // ConfirmOrder asks for the order's payments.
        synchronized (store) {
            store.payments.add(payment);
        }

        resubmitTheReturnedOrder();

        // $25.50 is the stored 25.5 amount shown with two decimals; each row pairs amount and
        // status with two spaces and shows the card type with the masked last four digits.
        Steps.waitForText(host, "Payments of $25.50 have already been made for this order.", 10000);
        String shown = host.describe();
        assertTrue(shown, shown.contains("$25.50  Approved") && shown.contains("Visa ****1111"));
    }

    @Test
    public void aResubmittedOrderWhoseUploadFailsIsKeptOnTheDevice() throws Exception {
        resubmitTheReturnedOrder();
        // The payment_new text marks the dialog that offers another payment; the server is cut
        // only now, so the returned order has loaded and been confirmed normally.
        Steps.waitForText(host, RuntimeEnvironment.getApplication().getString(R.string.payment_new), 10000);

        host.server().setReachable(false);
        // The dialog's own yes button is clicked through its view id, since this dialog is not
        // driven through AlertDialog button constants.
        host.dialog().findViewById(R.id.yesBtn).performClick();
        host.waitFor(PaymentThankYouActivity.class, 5000);
        Steps.waitForText(host, RuntimeEnvironment.getApplication()
                .getString(R.string.thank_you_screen_error_uploading_order_message_string), 10000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.waitFor(HomeScreenActivity.class, 5000);
        // ORs a match across every status 0 record, so the order may sit anywhere in the list; it
        // is found by server order id, not by name.
        boolean kept = false;
        for (OrderRecord o : SelronixApp.getDatabase(host.current()).orderDao().getOrdersByStatus(0)) {
            kept |= "1003".equals(o.getApiOrderId());
        }
        assertTrue("the order that could not be sent stays on the device", kept);
    }

    /** Signs in, opens the returned order from its message with its two documents, and confirms it. */
    private void resubmitTheReturnedOrder() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        // The screen returned by openReturnedOrderFromItsMessage is confirmed with OK, and the
        // order screen must list both documents before the order is submitted.
        MessageActionsTest.openReturnedOrderFromItsMessage(host).findViewById(R.id.mto_ok).performClick();
        host.waitFor(OrderMainScreenActivity.class, 10000);
        Steps.waitForText(host, "2 Documents", 10000);
        host.current().findViewById(R.id.order_main_screen_pButton).performClick();
        host.waitFor(ConfirmOrderActivity.class, 5000).findViewById(R.id.mto_ok).performClick();
    }
}
