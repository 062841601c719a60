/*
 * Covers the return path on the approval list: distributor D100 swipes an order's row open, taps
 * the return button, types a note and confirms. The order already exists on the server with id
 * 1002. The test checks that the server marks the order RETURNED with exactly the typed note, and
 * that the thank-you screen shows the return message.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.ItemBindingBase;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ServerState;

/** The distributor swipes an order open on the approval list and returns it with a note. */
@RunWith(AppHostRunner.class)
public class ReturnBySwipeTest {
    /**
     * One running app and test server per test case.
     */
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
    public void returnedOrderCarriesTheNote() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        // This order is not posted by the test; the server already holds it, and its id there is
        // 1002.
        ItemBindingBase row = ApprovalSteps.row(host, "Robert Chen");

        Steps.swipeLeft(host, row.swipeLayout);
        assertTrue("the row slid open", row.list_item_oa_LL_Main.getLeft() < 0);
        // The second action button uncovered by the swipe opens the return dialog.
        row.secondButton.performClick();
        // Gives the return dialog time to appear before its note field is looked up.
        host.settle(200);
        ((EditText) host.dialog().findViewById(R.id.alert_order_approval_return_edit_text))
                .setText("Add the customer's signature on page 2.");
        // The positive button sends the return with the typed note.
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);

        host.waitFor(ConfirmMessageActivity.class, 10000);
        // Approval status and note are read from the server, not from the screen, so they show
        // what was actually sent.
        assertEquals("RETURNED", ServerState.approvalStatus(host.server(), 1002));
        assertEquals("Add the customer's signature on page 2.", ServerState.returnNote(host.server(), 1002));
        ListSteps.waitForText(host, R.id.thank_you_msg, "The order has been returned to the salesperson.");
    }
}
