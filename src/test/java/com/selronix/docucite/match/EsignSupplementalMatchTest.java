/*
 * Signs in, picks a server order from the eSign Match to Order list and chooses supplemental
 * documents on the options screen. A single OK then leads straight to Order Main, with none of the
 * step screens that the sales-order match passes through. The test checks the header, an empty
 * documents count and the match type stored on the local order.
 */
package com.selronix.docucite.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.selronix.docucite.R;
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

/** Supplemental documents for an e-sign order of the server skip the order steps. */
@RunWith(AppHostRunner.class)
public class EsignSupplementalMatchTest {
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
    public void supplementalDocumentsOpenTheOrderOnOrderMainAtOnce() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        MatchSteps.openList(host, "eSign Match to Order", "James Miller");
        MatchSteps.chooseOrder(host, "James Miller");

        host.waitFor(ESignMatchToOrderOptionsActivity.class, 5000);
        ((RadioButton) host.current().findViewById(R.id.supplementalOrder)).setChecked(true);
        // The click leads directly into the wait for Order Main; no step screen is expected in
        // between.
        host.current().findViewById(R.id.mto_ok).performClick();

        host.waitFor(OrderMainScreenActivity.class, 5000);
        String screen = host.describe();
        // Both texts must appear: the order number in the match header and a
        // supplemental-documents count of zero.
        assertTrue(screen, screen.contains("eSign Match to Order: 5000004") && screen.contains("0 Supplemental Documents"));
        OrderRecord order = MatchSteps.matched("5000004");
        // The expected string must equal the app's stored match type character for character.
        assertEquals("Match_Supplymentary_Documents", order.getESignMatchType());
    }
}
