/*
 * Covers what a salesperson S200 sees for an order the distributor returned. The first two tests
 * use a returned order that the server already holds, with server id 1003, two documents and a
 * return note. The third test posts its own e-sign order with one witness and returns it through
 * ServerState.decide. Each test opens the return screen from the approval list. The tests check
 * where the note is shown and that confirming the return creates one local draft linked to the
 * server order. The first test also checks that the draft keeps the order's documents.
 */
package com.selronix.docucite.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.databinding.ReturnMessageBinding;
import com.selronix.docucite.history.ListSteps;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.order.orderapprovalreturn.view.OrderApprovalReturnActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import backend.ServerState;

/**
 * The salesperson opens his order that the distributor returned, reads the note, and takes the
 * order back into editing with its documents.
 */
@RunWith(AppHostRunner.class)
public class ReeditReturnedOrderTest {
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
    public void returnedOrderOpensForEditingWithItsDocuments() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        // The Home tile badge is read before the list is opened, so the returned order is already
        // counted at sign-in.
        assertEquals("the Home tile counts the returned order", "1", ApprovalSteps.homeBadge(host));
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Linda Park");

        OrderApprovalReturnActivity returned = host.waitFor(OrderApprovalReturnActivity.class, 5000);
        // On failure, host.describe() puts the screen's contents into the message.
        assertTrue(host.describe(), ListSteps.shows(host, "Please add the signed second page of the application."));
        // Confirming the return screen is what takes the order back into editing.
        returned.findViewById(R.id.mto_ok).performClick();

        OrderMainScreenActivity order = host.waitFor(OrderMainScreenActivity.class, 10000);
        // The documents count on the order main screen shows the pages that came back with the
        // order.
        ListSteps.waitForText(host, R.id.order_main_screen_documents_count, "2 Documents");
        List<OrderRecord> drafts = SelronixApp.getDatabase(order).orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        // This order is not posted by the test, so the id comes from the server's starting data.
        assertEquals("1003", drafts.get(0).getApiOrderId());
        // The draft's local order id, not the server id, keys its document rows, and there must be
        // exactly two.
        assertEquals(2, SelronixApp.getDatabase(order).orderDetailsDao()
                .getDocumentsByOrderId(drafts.get(0).getOrderId()).size());
    }

    @Test
    public void theReturnNoteShowsInTheMessageFieldNotTheDateField() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Linda Park");

        OrderApprovalReturnActivity returned = host.waitFor(OrderApprovalReturnActivity.class, 5000);
        // findBinding searches up from the OK button to the layout root, returning the binding of
        // the whole return message.
        ReturnMessageBinding binding = DataBindingUtil.findBinding(returned.findViewById(R.id.mto_ok));
        assertEquals("Please add the signed second page of the application.", binding.distributorMessageText.getText().toString());
        // The date field must not show any part of the note text.
        assertFalse(binding.returnDateText.getText().toString().contains("signed second page"));
    }

    @Test
    public void returnedEsignOrderWithOneWitnessOpensForEditing() throws Exception {
        JsonObject body = ApprovalSteps.esignOrderForApproval("Ana", "Lopez");
        // A witnesses array with a single entry is added to the body, so the returned order
        // carries one witness.
        body.add("witnesses", JsonParser.parseString("[{\"witnessNumber\":1,\"firstName\":\"Wendy\","
                + "\"lastName\":\"Hale\",\"fullName\":\"Wendy Hale\"}]"));
        int id = ServerState.post(host.server(), "S200", body);
        // D100 returns the order on the server directly, with a note, so the test does not go
        // through the distributor's screens.
        ServerState.decide(host.server(), "D100", id, "RETURNED", "Please sign again.");
        Steps.signIn(host, "S200", "Sales-2024");
        ListSteps.tap(host, "Order Approval");
        host.waitFor(OrderApprovalListActivity.class, 5000);
        ApprovalSteps.openRow(host, "Ana Lopez");
        OrderApprovalReturnActivity returned = host.waitFor(OrderApprovalReturnActivity.class, 5000);
        returned.findViewById(R.id.mto_ok).performClick();

        OrderMainScreenActivity order = host.waitFor(OrderMainScreenActivity.class, 10000);
        List<OrderRecord> drafts = SelronixApp.getDatabase(order).orderDao().getOrdersByStatus(0);
        // The draft found must be the one linked to the order posted here.
        assertEquals(String.valueOf(id), drafts.get(0).getApiOrderId());
    }
}
