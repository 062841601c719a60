/*
 * Signs in, opens the order history, takes one customer's row and taps its resend button, which
 * leads to the order review screen. There the document count, customer and salesperson are
 * checked. Tapping the first cover then opens the zoom screen, whose big image must reach the size
 * of the page that the back end serves.
 */
package com.selronix.docucite.history;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.HistoryItemBinding;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.image.zoom.screen.view.ImageZoomMainActivity;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;
import com.selronix.docucite.order.review.view.OrderReviewActivity;
import com.selronix.docucite.utils.CoverFlow;
import com.selronix.docucite.utils.CustomBigImagePreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The salesperson looks up a paper order in the history and opens its document. */
@RunWith(AppHostRunner.class)
public class OrderHistoryTest {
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
    public void paperOrderOpensItsDocumentFromTheServer() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.openMenu(host, "Order History");
        host.waitFor(OrderHistoryNewActivity.class, 5000);
        // The binding comes from the row view that ListSteps finds for the customer, so the row's
        // buttons can be tapped directly.
        HistoryItemBinding row = DataBindingUtil.getBinding(ListSteps.row(host, R.id.oh_list_view, "Robert Chen"));
        ListSteps.waitForText(host, R.id.oh_OrdersCount, "Orders  (4)");

        row.esignResendButton.performClick();
        host.waitFor(OrderReviewActivity.class, 5000);
        // Each wait retries until the text shows, since the review screen fills its fields after
        // it opens.
        ListSteps.waitForText(host, R.id.txtORDocumentCount, "1 of 1");
        ListSteps.waitForText(host, R.id.txtORCustomerName, "Robert Chen");
        ListSteps.waitForText(host, R.id.txtORSalesPersonCode, "Sam Lee - S200");

        CoverFlow covers = host.current().findViewById(R.id.cover_flow_OR);
        // Taps the selected cover as position and id 0, the first of the order's documents.
        covers.performItemClick(covers.getSelectedView(), 0, 0);
        ImageZoomMainActivity zoom = host.waitFor(ImageZoomMainActivity.class, 5000);
        CustomBigImagePreview page = zoom.findViewById(R.id.iv_big_image);
        // The width stays 0 until the image has loaded, so the size is checked only once it turns
        // positive.
        ListSteps.await(host, "the page", () -> page.getSWidth() > 0);
        // the server's picture of the order's page is 120 x 160
        assertEquals(120, page.getSWidth());
        assertEquals(160, page.getSHeight());
    }
}
