/*
 * Swipes open a returned order's row on the approval list and checks that only the third button,
 * Delete, is visible. It then confirms the delete dialog. Afterwards the list count drops to one,
 * the server marks order 1003 deleted, and only the other order's row remains.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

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

/** The distributor swipes a returned order open on the approval list and deletes it. */
@RunWith(AppHostRunner.class)
public class DeleteApprovalTest {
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
    public void deletedOrderLeavesTheApprovalList() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        // The row's data binding gives access to its swipe layout and its three buttons.
        ItemBindingBase row = ApprovalSteps.row(host, "Linda Park");

        Steps.swipeLeft(host, row.swipeLayout);
        // a returned order offers only Delete
        assertEquals(View.GONE, row.firstButton.getVisibility());
        assertEquals(View.GONE, row.secondButton.getVisibility());
        row.thirdButton.performClick();
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);

        // The count label reads All Orders with two spaces before the bracket; waiting for (1)
        // shows the list has reloaded after the delete.
        ListSteps.waitForText(host, R.id.order_approval_OrdersCount, "All Orders  (1)");
        // Order 1003 is the returned order whose row was deleted.
        assertTrue(ServerState.order(host.server(), 1003).get("isDeleted").getAsBoolean());
        ListSteps.row(host, R.id.order_approval_list_view, "Robert Chen");
        assertFalse(ListSteps.shows(host, "Linda Park"));
    }
}
