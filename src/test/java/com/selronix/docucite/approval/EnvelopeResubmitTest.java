/*
 * Covers the void-and-resubmit path for an e-sign order that waits for distributor approval. The
 * order is posted to the test server for S200, and D100 opens it from the approval list into the
 * e-sign review screen. The test then voids the envelope and picks resubmit from the dialog that
 * follows. It checks that the server records both void statuses. It also checks that the local
 * Room database holds exactly one draft linked to the server id and marked as a resubmission.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.esignorderapprovalreview.view.OrderApprovalEsignReviewActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.ServerState;

/**
 * The distributor voids the envelope of an e-sign order that waits for his approval, and takes
 * the order into editing to send it again.
 */
@RunWith(AppHostRunner.class)
public class EnvelopeResubmitTest {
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
    public void voidedEnvelopeReopensTheOrderForResubmission() throws Exception {
        // The server's id for the order is used later to read the order back and to match the
        // local draft.
        int id = ServerState.post(host.server(), "S200", ApprovalSteps.esignOrderForApproval("Ana", "Lopez"));
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Ana Lopez");

        // The review activity is kept because the void button sits on it, not in a dialog.
        OrderApprovalEsignReviewActivity review = host.waitFor(OrderApprovalEsignReviewActivity.class, 5000);
        ListSteps.waitForText(host, R.id.txtOrderApprovalESignStatus, "Needs Approval");
        // The review screen opens with a dialog over it, and that dialog is dismissed before the
        // void button is pressed.
        host.dialog().findViewById(R.id.okBtn).performClick();
        review.findViewById(R.id.voidenvelopeBtn).performClick();
        host.settle(200);
        // Resubmit sits in the dialog that voiding opens; settle gives that dialog time to appear.
        host.dialog().findViewById(R.id.EnvelopeResubmitTV).performClick();

        // A longer wait than for the other screens, since the order main screen only opens after
        // the server calls finish.
        OrderMainScreenActivity order = host.waitFor(OrderMainScreenActivity.class, 10000);
        JsonObject sent = ServerState.order(host.server(), id);
        assertEquals("Voided", sent.get("docuSignStatus").getAsString());
        assertEquals("Voided by Distributor", sent.get("eSignStatus").getAsString());
        // Drafts are orders with status 0; the activity serves as the Context for the app's
        // database.
        List<OrderRecord> drafts = SelronixApp.getDatabase(order).orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        // The draft keeps the server's order id as text, so the link back to the server order
        // survives the edit.
        assertEquals(String.valueOf(id), drafts.get(0).getApiOrderId());
        assertEquals("Order Esign Resubmit", drafts.get(0).getActionType());
    }
}
