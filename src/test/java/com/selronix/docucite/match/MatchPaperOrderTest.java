/*
 * Signs in as a distributor, whose Match to Order list starts without orders. The test then opens
 * the filter panel, picks one salesperson's entry and applies the filter with Done. The list must
 * then show that salesperson's paper order, with its numbers and Received status, and no order
 * from outside the filter. Choosing the order opens Order Main, and the stored local record must
 * carry the MATCH order type and the server's order id.
 */
package com.selronix.docucite.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A distributor finds a salesperson's paper order through the list's filter and matches documents to it. */
@RunWith(AppHostRunner.class)
public class MatchPaperOrderTest {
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
    public void aSalespersonsOrderChosenThroughTheFilterOpensOnOrderMain() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        MatchSteps.openList(host, "Match to Order", "There are no orders");

        host.current().findViewById(R.id.selection_filter).performClick();
        host.settle(300);
        ListView filters = host.current().findViewById(R.id.mto_list_view_filter);
        // row stays -1 when no filter entry has the text, which the assertion then reports with
        // the screen's description; if the text repeats, the last matching row wins.
        int row = -1;
        for (int i = 0; i < filters.getAdapter().getCount(); i++) {
            if ("MX - S201 - Rita Gomez".equals(String.valueOf(filters.getAdapter().getItem(i)))) {
                row = i;
            }
        }
        assertTrue(host.describe(), row >= 0);
        // performItemClick needs a row view, which getView builds from the adapter; the position
        // is also passed as the id.
        filters.performItemClick(filters.getAdapter().getView(row, null, filters), row, row);
        host.current().findViewById(R.id.sliding_panel_layout_done_button).performClick();
        // The filtered list is reloaded, so the test waits for the customer's name before reading
        // the list.
        Steps.waitForText(host, "Jorge Ramirez Soto", 10000);
        String list = host.describe();
        // The spaces and the line end around Received tie the check to the way describe lays out
        // that line, not just to the word appearing somewhere.
        assertTrue(list, list.contains("MX-2002") && list.contains("5000005") && list.contains("  Received\n"));
        // An order outside the chosen salesperson's filter must not be shown.
        assertFalse(list, list.contains("Robert Chen"));
        MatchSteps.chooseOrder(host, "Jorge Ramirez Soto");

        host.waitFor(OrderMainScreenActivity.class, 5000);
        String screen = host.describe();
        assertTrue(screen, screen.contains("Match to Order #5000005") && screen.contains("Jorge") && screen.contains("0 Documents"));
        OrderRecord order = MatchSteps.matched("5000005");
        assertEquals("MATCH", order.getOrderType());
        assertEquals("1005", order.getApiOrderId());
    }
}
