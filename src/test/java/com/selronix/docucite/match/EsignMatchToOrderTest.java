/*
 * Signs in as a salesperson, opens the eSign Match to Order list of server orders and picks one
 * customer's order through MatchSteps. The first test chooses the sales-order option and presses
 * OK through each of three step screens. On each screen it first waits for a value that came from
 * the server's order. It then checks Order Main's header and the local OrderRecord that the match
 * stored. The second test opens and closes the sort panel without applying it, and checks that
 * choosing an order still reaches the options screen.
 */
package com.selronix.docucite.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.selronix.docucite.R;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepThreeActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepTwoActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.match.to.order.esignoptions.view.ESignMatchToOrderOptionsActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A new sales order form for an e-sign order of the server: the steps come filled from that order. */
@RunWith(AppHostRunner.class)
public class EsignMatchToOrderTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /**
     * The options screen and each step screen carry a button with the id mto_ok, so one helper
     * advances all of them; the 300 ms settle lets the next screen start before waitFor looks for
     * it.
     */
    private void ok() throws Exception {
        host.current().findViewById(R.id.mto_ok).performClick();
        host.settle(300);
    }

    @Test
    public void aSalesOrderMatchGoesThroughTheFilledStepsToOrderMain() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        MatchSteps.openList(host, "eSign Match to Order", "James Miller");
        MatchSteps.chooseOrder(host, "James Miller");

        host.waitFor(ESignMatchToOrderOptionsActivity.class, 5000);
        ((RadioButton) host.current().findViewById(R.id.salesOrder)).setChecked(true);
        ok();
        host.waitFor(EsignStepOneActivity.class, 5000);
        // Waiting for a value from the server's order shows that the step was filled before OK
        // moves on.
        Steps.waitForText(host, "Cash", 10000);
        ok();
        host.waitFor(EsignStepTwoActivity.class, 5000);
        Steps.waitForText(host, "james.miller@mail.example", 10000);
        ok();
        host.waitFor(EsignStepThreeActivity.class, 10000);
        Steps.waitForText(host, "California", 10000);
        ok();

        host.waitFor(OrderMainScreenActivity.class, 10000);
        String screen = host.describe();
        assertTrue(screen, screen.contains("eSign Match to Order: 5000004") && screen.contains("Sales Order Form"));
        // matched looks the order up by number among the local orders of status 0, so the match
        // must have stored the same number that Order Main shows.
        OrderRecord order = MatchSteps.matched("5000004");
        assertEquals("Match Sales Order", order.getESignMatchType());
        assertEquals("562-010-0777", order.getCustomerHomeCellPhone());
    }

    @Test
    public void okStillMatchesAfterTheSortPanelIsClosedUnapplied() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        MatchSteps.openList(host, "eSign Match to Order", "James Miller");
        // The first tap opens the sort panel, and the second tap on the same control closes it
        // without applying a sort.
        host.current().findViewById(R.id.selection_sorting).performClick();
        host.settle(300);
        host.current().findViewById(R.id.selection_sorting).performClick();
        host.settle(300);
        // Choosing the order after the unapplied panel is the case under test; reaching the
        // options screen is the whole check.
        MatchSteps.chooseOrder(host, "James Miller");
        host.waitFor(ESignMatchToOrderOptionsActivity.class, 5000);
    }
}
