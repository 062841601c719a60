/*
 * Runs the delete-by-swipe path on the approval list against the host's test server. An e-sign
 * order is posted for S200, distributor D100 signs in and opens Order Approval, and the test
 * swipes the order's row open. It then picks the delete entry of the envelope options and
 * confirms. It checks the result on both sides: the list header and row text on screen, and the
 * stored order's e-sign status and deleted flag on the server. Each test gets a fresh AppHost that
 * is started before it and stopped after it.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.databinding.ItemBindingBase;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ServerState;

/**
 * On the approval list, the distributor swipes an e-sign order open, voids its envelope and
 * deletes the order.
 */
@RunWith(AppHostRunner.class)
public class EnvelopeDeleteBySwipeTest {
    /**
     * One running app and test server per test case, created in startHost and released in
     * stopHost.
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
    public void voidedEnvelopeAndDeletedOrderLeaveTheList() throws Exception {
        // The id the server gives the posted order is kept so the same order can be read back from
        // the server after the delete.
        int id = ServerState.post(host.server(), "S200", ApprovalSteps.esignOrderForApproval("Ana", "Lopez"));
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ItemBindingBase row = ApprovalSteps.row(host, "Ana Lopez");

        Steps.swipeLeft(host, row.swipeLayout);
        // A negative left edge means the row's main layout slid left past the list's edge,
        // uncovering the action buttons behind it.
        assertTrue("the row slid open", row.list_item_oa_LL_Main.getLeft() < 0);
        row.thirdRelative.performClick();
        // The click does not show the options dialog at once, so await polls until a dialog
        // holding the delete entry exists.
        ListSteps.await(host, "the envelope's options",
                () -> host.dialog() != null && host.dialog().findViewById(R.id.EnvelopeDeleteTV) != null);
        host.dialog().findViewById(R.id.EnvelopeDeleteTV).performClick();
        // Gives the options dialog time to make way for the confirmation dialog whose positive
        // button is pressed next.
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);

        // Polled rather than read once, since the list reloads after the server call; the header
        // must reach exactly this text, two spaces included.
        ListSteps.waitForText(host, R.id.order_approval_OrdersCount, "All Orders  (2)");
        JsonObject order = ServerState.order(host.server(), id);
        assertEquals("Voided by Distributor", order.get("eSignStatus").getAsString());
        assertTrue(order.get("isDeleted").getAsBoolean());
        assertFalse(ListSteps.shows(host, "Ana Lopez"));
    }
}
