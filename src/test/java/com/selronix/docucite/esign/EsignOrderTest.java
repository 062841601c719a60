package com.selronix.docucite.esign;

import static com.selronix.docucite.esign.EsignSteps.coSigner;
import static com.selronix.docucite.esign.EsignSteps.customer;
import static com.selronix.docucite.esign.EsignSteps.address;
import static com.selronix.docucite.esign.EsignSteps.ok;
import static com.selronix.docucite.esign.EsignSteps.pickOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A new e-sign order, from Home through the steps to the order's main screen. */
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
    public void coSignerOrderOfAChosenSalespersonReachesOrderMainWithItsSigners() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Steps.tapShown(host, "New eSign Order");
        host.waitFor(EsignStepOneActivity.class, 5000);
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

        host.waitFor(OrderMainScreenActivity.class, 10000);
        String screen = host.describe();
        assertTrue(screen, screen.contains("Start eSign Order") && screen.contains("MARIA") && screen.contains("LOPEZ"));
        List<OrderRecord> drafts = SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        List<String> signers = new ArrayList<>();
        for (OrderEsignatureModel s : drafts.get(0).getOrderESignatures()) {
            signers.add(s.getRoutingOrder() + " " + s.getRole() + " " + s.getEmailAddress());
        }
        assertEquals(Arrays.asList("1 Salesperson sam.lee@northwind-supply.example", "2 Customer maria.lopez@example.com",
                "3 CoSigner pedro.lopez@example.com", "4 Distributor orders@northwind-supply.example"), signers);
    }
}
