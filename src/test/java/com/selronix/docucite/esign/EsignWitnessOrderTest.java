/*
 * Creates a financed e-sign order as salesperson S202 with witnesses, walking steps one to three
 * and then the two witness screens. It checks the saved order: the witnesses' names and e-mails in
 * their own fields, and five signers in routing order. The typing helpers are called one by one
 * instead of customer and address. Step two is filled with a cell phone and no language pick, and
 * step three gets only a state. Every step waits for its activity first, since the helpers act on
 * the activity in front.
 */
package com.selronix.docucite.esign;

import static com.selronix.docucite.esign.EsignSteps.ok;
import static com.selronix.docucite.esign.EsignSteps.pickOne;
import static com.selronix.docucite.esign.EsignSteps.pickThree;
import static com.selronix.docucite.esign.EsignSteps.type;
import static com.selronix.docucite.esign.EsignSteps.typeKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepFiveWitnessOneActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepSixWitnessTwoActivity;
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

/** A financed e-sign order of a Brazil distributor, with its two witnesses. */
@RunWith(AppHostRunner.class)
public class EsignWitnessOrderTest {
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
    public void financedBrazilOrderTakesBothWitnessesToOrderMain() throws Exception {
        Steps.signIn(host, "S202", "Vendas-2024");
        Steps.tapShown(host, "New eSign Order");
        host.waitFor(EsignStepOneActivity.class, 5000);
        // No salesperson is picked here; the salesperson signer checked later comes without a
        // pick. The witness answer Yes goes with the two witness screens this flow walks after
        // step three.
        pickOne(host, R.id.esign_step_one_customer_order_type_et, "Financing");
        pickOne(host, R.id.esign_step_one_order_deliveredby_et, "Yes");
        pickOne(host, R.id.esign_step_one_order_witness_et, "Yes");
        ok(host);

        host.waitFor(EsignStepTwoActivity.class, 5000);
        type(host, R.id.esign_step_two_customer_first_name_et, "Ana");
        type(host, R.id.esign_step_two_customer_last_name_et, "Costa");
        type(host, R.id.esign_step_two_esign_email_et, "ana.costa@example.com");
        type(host, R.id.esign_step_two_esign_confirm_email_et, "ana.costa@example.com");
        // typeKeys rather than type, so the phone field's per-key formatting runs as it would for
        // a user.
        typeKeys(host, R.id.esign_step_two_cell_phone_et, "11912345678");
        ok(host);

        host.waitFor(EsignStepThreeActivity.class, 5000);
        // Only the state is set on step three for this order before moving on.
        pickThree(host, R.id.esign_step_three_dist_customer_state_et, "Sao Paulo");
        ok(host);

        host.waitFor(EsignStepFiveWitnessOneActivity.class, 5000);
        type(host, R.id.esign_step_five_witness_one_customer_first_name_et, "Joao");
        type(host, R.id.esign_step_five_witness_one_customer_last_name_et, "Silva");
        type(host, R.id.esign_step_five_witness_one_esign_email_et, "joao.silva@example.com");
        type(host, R.id.esign_step_five_witness_one_esign_confirm_email_et, "joao.silva@example.com");
        ok(host);

        host.waitFor(EsignStepSixWitnessTwoActivity.class, 5000);
        // The second witness is typed into the field ids named for witness one. type looks them up
        // in the activity in front, which is now the step-six screen.
        type(host, R.id.esign_step_five_witness_one_customer_first_name_et, "Lucia");
        type(host, R.id.esign_step_five_witness_one_customer_last_name_et, "Alves");
        type(host, R.id.esign_step_five_witness_one_esign_email_et, "lucia.alves@example.com");
        type(host, R.id.esign_step_five_witness_one_esign_confirm_email_et, "lucia.alves@example.com");
        ok(host);

        host.waitFor(OrderMainScreenActivity.class, 10000);
        String screen = host.describe();
        // Names show upper-cased on the order main screen; the screen dump is the failure message.
        assertTrue(screen, screen.contains("Start eSign Order") && screen.contains("ANA") && screen.contains("COSTA"));
        // Exactly one local order of status 0 must exist after the last step.
        List<OrderRecord> drafts = SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        OrderRecord order = drafts.get(0);
        // Witness names are stored upper-cased and their e-mails as typed. The expected string
        // joins witness one and witness two with a comma.
        assertEquals("JOAO SILVA joao.silva@example.com, LUCIA ALVES lucia.alves@example.com",
                order.getWitnessOneFirstName() + " " + order.getWitnessOneLastName() + " " + order.getWitnessOneEmail() + ", "
                        + order.getWitnessTwoFirstName() + " " + order.getWitnessTwoLastName() + " " + order.getWitnessTwoEmail());
        List<String> signers = new ArrayList<>();
        for (OrderEsignatureModel s : order.getOrderESignatures()) {
            signers.add(s.getRoutingOrder() + " " + s.getRole() + " " + s.getEmailAddress());
        }
        // The witnesses take routing orders 3 and 4, between customer and distributor, with roles
        // Witness 1 and Witness 2. That makes five signers in all.
        assertEquals(Arrays.asList("1 Salesperson paulo.souza@northwind-casa.example", "2 Customer ana.costa@example.com",
                "3 Witness 1 joao.silva@example.com", "4 Witness 2 lucia.alves@example.com",
                "5 Distributor pedidos@northwind-casa.example"), signers);
    }
}
