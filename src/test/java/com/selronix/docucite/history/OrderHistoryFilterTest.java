/*
 * Signs in as distributor D100 and checks that the history first shows its empty-state text for
 * the distributor's salespersons. It then checks that choosing one salesperson in the filter panel
 * lists only that salesperson's order. Filter entries are matched by their string form, which
 * joins country, code and name with dashes.
 */
package com.selronix.docucite.history;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The distributor's history opens on his own orders; the filter picks one salesperson's orders
 * from the salespeople the server lists.
 */
@RunWith(AppHostRunner.class)
public class OrderHistoryFilterTest {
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
    public void filterShowsOneSalespersonsOrders() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        ListSteps.openMenu(host, "Order History");
        OrderHistoryNewActivity history = host.waitFor(OrderHistoryNewActivity.class, 5000);
        ListSteps.waitForText(host, R.id.oh_empty_text, "There are no orders for your salespersons.");

        history.findViewById(R.id.selection_filter).performClick();
        host.settle(300);
        ListView filters = history.findViewById(R.id.oh_list_view_filter);
        // Stays -1 when no entry matches; if several entries match, the last one found wins.
        int item = -1;
        for (int i = 0; i < filters.getAdapter().getCount(); i++) {
            if ("MX - S201 - Rita Gomez".equals(String.valueOf(filters.getAdapter().getItem(i)))) {
                item = i;
            }
        }
        assertTrue("the filter offers the salesperson\n" + host.describe(), item >= 0);
        // A null view is enough for the item click, and the list position doubles as the id.
        filters.performItemClick(null, item, item);
        history.findViewById(R.id.sliding_panel_layout_done_button).performClick();

        // The count label switches to the chosen code with its order count. That is awaited before
        // the rows are searched, and another salesperson's customer must not show.
        ListSteps.waitForText(host, R.id.oh_OrdersCount, "S201  (1)");
        ListSteps.row(host, R.id.oh_list_view, "Jorge Ramirez Soto");
        assertFalse(ListSteps.shows(host, "Robert Chen"));
    }
}
