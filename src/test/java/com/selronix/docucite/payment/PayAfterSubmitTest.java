/*
 * Drives a paper order through the real screens: sign-in, customer names typed into the form, the
 * capture screen, confirmation and the positive answer to the payment prompt. Instead of a camera
 * shot, storeCapturedPage writes a white page's TIFF and PNG files and its document row through
 * the app's own helpers while the capture screen is open, so the order screen then counts one
 * document. Once the payment page shows the customer, the test checks that the server copy is
 * payment-pending and that exactly one notification was posted and also kept unviewed in the
 * database. It then submits a card, waits for the failure message, leaves to Home and polls until
 * the server's pending flag clears and no status 0 order remains.
 */
package com.selronix.docucite.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.confirm.order.screen.view.ConfirmOrderActivity;
import com.selronix.docucite.create.or.edit.order.view.DistributorCustomerActivity;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.document.capture.screen.view.DocumentCaptureActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;
import com.selronix.docucite.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import backend.Store;

/**
 * Pay after submitting: a small paper order is confirmed with a payment; the thank-you screen
 * uploads it and opens its payment page (which takes no money here); leaving it returns Home. The
 * camera's part is stood in for: the page that a capture stores (its files and row) is stored
 * through the app's own code while the capture screen is open.
 */
@RunWith(AppHostRunner.class)
public class PayAfterSubmitTest {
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
    public void aSubmittedOrderIsUploadedThenOffersItsPaymentAndReturnsHome() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        Steps.tapShown(host, "Start New Order");
        Activity customer = host.waitFor(DistributorCustomerActivity.class, 5000);
        ((EditText) customer.findViewById(R.id.dist_customer_first_name_et)).setText("Ana");
        ((EditText) customer.findViewById(R.id.dist_customer_last_name_et)).setText("Lopez");
        customer.findViewById(R.id.mto_ok).performClick();
        // The arc menu on the order screen is what opens the capture screen.
        host.waitFor(OrderMainScreenActivity.class, 5000).findViewById(R.id.order_main_screen_arcMenu).performClick();
        Activity capture = host.waitFor(DocumentCaptureActivity.class, 5000);
        // The page must be stored while the capture screen is open, before its back button returns
        // to the order screen, which then has to show 1 Document.
        storeCapturedPage(capture);
        capture.findViewById(R.id.camera_back).performClick();
        host.waitFor(OrderMainScreenActivity.class, 5000);
        Steps.waitForText(host, "1 Document", 5000);
        host.current().findViewById(R.id.order_main_screen_pButton).performClick();
        host.waitFor(ConfirmOrderActivity.class, 5000).findViewById(R.id.mto_ok).performClick();
        Steps.waitForText(host, "Would you like to take a payment for this order now?", 5000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);

        // the thank-you screen uploads the order, tells of it, and opens the order's payment page
        host.waitFor(PaymentDetailWebViewActivity.class, 10000);
        Steps.waitForText(host, "Customer ANA LOPEZ", 10000);
        Store store = host.server().store();
        // uploaded throws when no server order has this full name, so a missing upload fails here
        // with a clear message instead of later on a null.
        Store.Order order = uploaded(store, "ANA LOPEZ");
        assertTrue(pending(store, order));
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification: the upload notice, with its full text compared, and one
        // unviewed row for it in the app's notification table.
        assertEquals(1, posted.size());
        assertEquals("Order ANA LOPEZ was uploaded successfully.",
                String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("the notice is kept in the inbox too", 1,
                SelronixApp.getDatabase(host.current()).notificationDao().getUnviewedCount());

        host.submitWebForm(ProcessPaymentTest.card("49.90", "4111 1111 1111 1111"));
        Steps.waitForText(host, RuntimeEnvironment.getApplication().getString(R.string.payment_detail_payment_fail_message_string), 5000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.waitFor(HomeScreenActivity.class, 5000);
        // Polls for up to 5 seconds in 100 ms settles, since the request that clears the pending
        // flag can arrive after Home appears.
        long end = System.currentTimeMillis() + 5000;
        while (pending(store, order) && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        assertFalse("leaving the payment page tells the server that no payment is pending", pending(store, order));
        assertTrue("the uploaded order is no longer kept on the device",
                SelronixApp.getDatabase(host.current()).orderDao().getOrdersByStatus(0).isEmpty());
    }

    /**
     * Scans every stored order under the store's lock and returns the first whose fullName matches
     * exactly; the AssertionError is thrown only after the lock is released.
     */
    private static Store.Order uploaded(Store store, String fullName) {
        synchronized (store) {
            for (Store.Order o : store.orders.values()) {
                if (fullName.equals(o.fields.get("fullName").getAsString())) {
                    return o;
                }
            }
        }
        throw new AssertionError("the server has no order of " + fullName);
    }

    private static boolean pending(Store store, Store.Order order) {
        synchronized (store) {
            return order.fields.get("isPaymentPending").getAsBoolean();
        }
    }

    /** What the capture leaves for a page it took: its files and its row (QuickPreviewAndProcess). */
    private static void storeCapturedPage(Activity capture) {
        // Takes the first status 0 order, which is the single new order this test has started.
        int orderId = SelronixApp.getDatabase(capture).orderDao().getOrdersByStatus(0).get(0).getOrderId();
        // An 850 by 1100 ARGB bitmap painted white serves as the page; the row below records the
        // same 1100 height and 850 width.
        Bitmap page = Bitmap.createBitmap(850, 1100, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        // The PNG name uses now + 1 so the two cached files get different base names even within
        // one millisecond, e.g. 1000.tiff and 1001.png.
        long now = System.currentTimeMillis();
        String tiff = AppUtils.getCachedImagePath(capture, now + ".tiff");
        String png = AppUtils.getCachedImagePath(capture, (now + 1) + ".png");
        // The PNG is written from a copy scaled to 20 percent with false as the third argument,
        // and the TIFF from the full-size page with true.
        AppUtils.prepareImageFile(new Image(AppUtils.scaleBitmapByPercent(page, 20)), png, false, capture);
        AppUtils.prepareImageFile(new Image(page), tiff, true, capture);
        // The row links both paths to the order and takes its file name from the TIFF path's last
        // segment.
        SelronixApp.getDatabase(capture).orderDetailsDao().insert(
                new DocumentEntity(0, orderId, 1100, 850, tiff, png, "Document", 0, new File(tiff).getName(), 0));
    }
}
