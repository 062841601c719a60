package com.selronix.docucite.match;

import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.match.to.order.view.MatchToOrderActivity;

import org.robolectric.RuntimeEnvironment;

/** What a user does on the Match to Order list. */
final class MatchSteps {
    private MatchSteps() {
    }

    /** Opens a Home item's list of server orders and waits for the list to show this text. */
    static void openList(AppHost host, String homeItem, String shown) throws Exception {
        Steps.tapShown(host, homeItem);
        host.waitFor(MatchToOrderActivity.class, 5000);
        Steps.waitForText(host, shown, 10000);
    }

    /** Taps the order of this customer and confirms it with OK. */
    static void chooseOrder(AppHost host, String customer) throws Exception {
        Steps.tapShown(host, customer);
        host.settle(300);
        host.current().findViewById(R.id.mto_ok).performClick();
    }

    /** The local order that a match made, by the server's order number. */
    static OrderRecord matched(String orderNumber) {
        for (OrderRecord r : SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).orderDao().getOrdersByStatus(0)) {
            if (orderNumber.equals(r.getOrderNumber())) {
                return r;
            }
        }
        throw new AssertionError("no local order " + orderNumber);
    }
}
