/*
 * Walks the distributor's approval path: the count on Home's tile, the approval list, a row's
 * review, Approve with its confirmation, then the thank-you screen and back to the list without
 * the approved order. The second test opens and closes the sort panel without Done before opening
 * a row, and checks that OK still reaches the review. ApprovalSteps.openRow selects a row and taps
 * OK, and ListSteps finds rows and waits for text.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ServerState;

/** The distributor approves a salesperson's order from its review. */
@RunWith(AppHostRunner.class)
public class ApproveOrderTest {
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
    public void approvedOrderLeavesTheApprovalList() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        // homeBadge settles 1500 ms, then reads the tile's visible text with its label removed, so
        // 1 means a single order is waiting.
        assertEquals("the Home tile counts the order waiting for approval", "1", ApprovalSteps.homeBadge(host));

        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Robert Chen");
        host.waitFor(OrderApprovalReviewActivity.class, 5000);
        // The review must show its document count before Approve is tapped.
        ListSteps.waitForText(host, R.id.txtOARDocumentCount, "1 of 1");
        host.current().findViewById(R.id.order_approve_approve_img).performClick();
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);

        host.waitFor(ConfirmMessageActivity.class, 10000);
        ListSteps.waitForText(host, R.id.thank_you_msg, "Thank you! The order has been approved.");
        // The server now holds APPROVED for order 1002, the order opened from the list.
        assertEquals("APPROVED", ServerState.approvalStatus(host.server(), 1002));
        // confirm taps the thank-you screen's image, which returns to the approval list.
        ApprovalSteps.confirm(host);
        host.waitFor(OrderApprovalListActivity.class, 5000);
        // Finding the other order's row first shows the list is filled before the approved order's
        // absence is checked.
        ListSteps.row(host, R.id.order_approval_list_view, "Linda Park");
        assertFalse(ListSteps.shows(host, "Robert Chen"));
    }

    @Test
    public void okOpensTheReviewAfterTheSortPanelIsClosedUnapplied() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        OrderApprovalListActivity list = host.waitFor(OrderApprovalListActivity.class, 5000);
        // The row is found before the sort panel is toggled, so the list has loaded first.
        ListSteps.row(host, R.id.order_approval_list_view, "Robert Chen");
        list.findViewById(R.id.selection_sorting).performClick(); // opens the sort panel
        host.settle(300);
        list.findViewById(R.id.selection_sorting).performClick(); // closes it without Done
        host.settle(300);
        ApprovalSteps.openRow(host, "Robert Chen");
        host.waitFor(OrderApprovalReviewActivity.class, 5000);
    }
}
