/*
 * Opens an order's approval review as the distributor, then has the server mark that order
 * returned through ServerState.decide before Approve is tapped. The approval is then refused. The
 * test waits for the generic error text and checks that the review screen is still in front. It
 * also checks that the server kept the RETURNED status rather than APPROVED.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ServerState;

/**
 * An approval that the server refuses (the order was returned from another device while the
 * review was open) shows an error and leaves the user on the review.
 */
@RunWith(AppHostRunner.class)
public class ApprovalRefusedTest {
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
    public void refusedApprovalShowsAnErrorAndStays() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Robert Chen");
        host.waitFor(OrderApprovalReviewActivity.class, 5000);
        // Waiting for 1 of 1 makes sure the review has loaded its document before the server state
        // changes under it.
        ListSteps.waitForText(host, R.id.txtOARDocumentCount, "1 of 1");
        // Order 1002 is the order behind the opened row, the same id ApproveOrderTest finds
        // approved after its approval.
        ServerState.decide(host.server(), "D100", 1002, "RETURNED", "Returned on the tablet.");

        host.current().findViewById(R.id.order_approve_approve_img).performClick();
        host.settle(200);
        // The positive button confirms the approval dialog, which sends the request the server now
        // refuses.
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        ListSteps.await(host, "an error", () -> host.describe().contains("Something went wrong. Please try again."));

        assertTrue(host.current() instanceof OrderApprovalReviewActivity);
        assertEquals("RETURNED", ServerState.approvalStatus(host.server(), 1002));
    }
}
