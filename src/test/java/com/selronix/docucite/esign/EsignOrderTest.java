/*
 * Drives a new e-sign order through the four step screens while signed in as D100, choosing
 * salesperson S200 on step one. It then checks the order twice. First it checks the local
 * database, where the signers must come out in routing order. Then, after confirm and send, it
 * checks the copy the host's server stores. Each step waits for its activity before touching
 * views, because the EsignSteps helpers act on whatever activity is in front.
 */
package com.selronix.docucite.esign;

import static com.selronix.docucite.esign.EsignSteps.coSigner;
import static com.selronix.docucite.esign.EsignSteps.customer;
import static com.selronix.docucite.esign.EsignSteps.address;
import static com.selronix.docucite.esign.EsignSteps.ok;
import static com.selronix.docucite.esign.EsignSteps.pickOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.confirm.order.screen.view.ConfirmOrderActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepFourActivty;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepThreeActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepTwoActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/**
 * A new e-sign order, from Home through the steps to the order's main screen, then confirmed and
 * sent: its salesperson and its distributor each in their own field.
 */
@RunWith(AppHostRunner.class)
public class EsignOrderTest {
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
    public void coSignerOrderOfAChosenSalespersonReachesOrderMainWithItsSignersAndIsSentForThem() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Steps.tapShown(host, "New eSign Order");
        host.waitFor(EsignStepOneActivity.class, 5000);
        // The salesperson comes from a picker list, so pickOne keeps reopening the picker until
        // the S200 row shows or its time runs out. The co-signer order type is what this flow
        // answers later on step four.
        pickOne(host, R.id.esign_step_one_customer_salesperson_et, "S200");
        pickOne(host, R.id.esign_step_one_customer_order_type_et, "Credit with Co-signer");
        pickOne(host, R.id.esign_step_one_order_deliveredby_et, "Yes");
        ok(host);

        host.waitFor(EsignStepTwoActivity.class, 5000);
        customer(host, "Maria", "Lopez", "maria.lopez@example.com");
        ok(host);

        host.waitFor(EsignStepThreeActivity.class, 5000);
        address(host, "Texas", "5125550199");
        ok(host);

        host.waitFor(EsignStepFourActivty.class, 5000);
        coSigner(host, "Pedro", "Lopez", "pedro.lopez@example.com", "5125550123");
        ok(host);

        // The order main screen shows the customer's names in capitals, so the check looks for
        // upper-case text. The full screen dump is the failure message.
        host.waitFor(OrderMainScreenActivity.class, 10000);
        String screen = host.describe();
        assertTrue(screen, screen.contains("Start eSign Order") && screen.contains("MARIA") && screen.contains("LOPEZ"));
        // Exactly one local order of status 0 must exist. Its signers, each rendered as routing
        // order, role and e-mail, must be salesperson, customer, co-signer and distributor,
        // numbered 1 to 4. The test never typed the salesperson's or the distributor's address, so
        // both come from elsewhere.
        List<OrderRecord> drafts = SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        List<String> signers = new ArrayList<>();
        for (OrderEsignatureModel s : drafts.get(0).getOrderESignatures()) {
            signers.add(s.getRoutingOrder() + " " + s.getRole() + " " + s.getEmailAddress());
        }
        assertEquals(Arrays.asList("1 Salesperson sam.lee@northwind-supply.example", "2 Customer maria.lopez@example.com",
                "3 CoSigner pedro.lopez@example.com", "4 Distributor orders@northwind-supply.example"), signers);

        host.current().findViewById(R.id.order_main_screen_pButton).performClick();
        // Waiting for the salesperson's e-mail text to show means the signer data has loaded
        // before the two S200 fields are read.
        ConfirmOrderActivity confirm = host.waitFor(ConfirmOrderActivity.class, 5000);
        Steps.waitForText(host, "sam.lee@northwind-supply.example", 5000);
        assertEquals("S200", ((TextView) confirm.findViewById(R.id.esignature_salesperson_name)).getText().toString());
        assertEquals("S200", ((TextView) confirm.findViewById(R.id.esignature_signer1_salescode)).getText().toString());
        // Confirm, then the negative button of the dialog that follows. Scheduled jobs are run
        // once the thank-you screen shows, and then sent is polled for up to 15000 ms until the
        // server holds the order.
        confirm.findViewById(R.id.mto_ok).performClick();
        host.settle(500);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.waitFor(ConfirmMessageActivity.class, 5000);
        host.runScheduledJobs();
        long end = System.currentTimeMillis() + 15000;
        while (sent(host) == null && System.currentTimeMillis() < end) {
            host.settle(200);
        }
        JsonObject order = sent(host);
        // Reads the returned fields under the store's lock, the same one sent takes. The chosen
        // code must fill both salesCode and salesPersonName, and the distributor keeps its own
        // name field.
        synchronized (host.server().store()) {
            assertEquals("S200", order.get("salesCode").getAsString());
            assertEquals("S200", order.get("salesPersonName").getAsString());
            assertEquals("Dana Ortiz", order.get("distributorName").getAsString());
        }
    }

    /** The fields of the order that the server holds for Maria Lopez, once it has it. */
    private static JsonObject sent(AppHost host) {
        Store store = host.server().store();
        synchronized (store) {
            // Matches on the upper-cased full name of the customer typed on step two. The first
            // match wins, and its own fields object is returned.
            for (Store.Order order : store.orders.values()) {
                if (order.fields.has("fullName") && "MARIA LOPEZ".equals(order.fields.get("fullName").getAsString())) {
                    return order.fields;
                }
            }
        }
        // Null until the server holds such an order; the polling loop in the test waits on exactly
        // this.
        return null;
    }
}
