/*
 * Voids the envelope of an order from its review screen, choosing delete in the void dialog and
 * confirming. It then checks the server's record and the history list. The server must mark the
 * order Voided, voided by the salesperson and deleted. The history count must then read 3, with
 * the order's row gone.
 */
package com.selronix.docucite.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.databinding.HistoryItemBinding;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.esignreview.view.OrderEsignReviewActivity;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.ServerState;

/** The salesperson voids the envelope of an e-sign order and deletes the order. */
@RunWith(AppHostRunner.class)
public class EnvelopeVoidTest {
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
    public void voidedEnvelopeAndDeletedOrderLeaveTheHistory() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.openMenu(host, "Order History");
        host.waitFor(OrderHistoryNewActivity.class, 5000);
        HistoryItemBinding row = DataBindingUtil.getBinding(ListSteps.row(host, R.id.oh_list_view, "James Miller"));

        row.trashButton.performClick();
        host.waitFor(OrderEsignReviewActivity.class, 5000);
        ListSteps.waitForText(host, R.id.esignstatusValue, "Pending Salesperson Signature");
        host.current().findViewById(R.id.voidenvelopeBtn).performClick();
        host.settle(200);
        // EnvelopeDeleteTV chooses deleting the order along with the void; the positive button of
        // the next dialog confirms it.
        host.dialog().findViewById(R.id.EnvelopeDeleteTV).performClick();
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);

        host.waitFor(OrderHistoryNewActivity.class, 10000);
        // The server record is read only once the app is back on the history, after the void call
        // has run.
        JsonObject order = ServerState.order(host.server(), 1004);
        assertEquals("Voided", order.get("docuSignStatus").getAsString());
        assertEquals("Voided by Salesperson", order.get("eSignStatus").getAsString());
        assertTrue(order.get("isDeleted").getAsBoolean());
        // Waited for because the list reloads after the return; the two spaces match the label's
        // own format.
        ListSteps.waitForText(host, R.id.oh_OrdersCount, "Orders  (3)");
        assertFalse(ListSteps.shows(host, "James Miller"));
    }
}
