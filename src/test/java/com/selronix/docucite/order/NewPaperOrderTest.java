/*
 * Checks that starting a new order from Home saves exactly one draft (status 0) for the customer
 * and shows it on the order's main screen with no documents yet.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** Create a paper order: Home, Start New Order, the customer form, the order's main screen. */
@RunWith(AppHostRunner.class)
public class NewPaperOrderTest {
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
    public void newOrderIsKeptAsADraftForTheCustomer() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");

        String screen = host.describe();
        // The screen shows the names in capitals and a count of 0 documents.
        assertTrue(screen, screen.contains("ANA") && screen.contains("LOPEZ") && screen.contains("0 Documents"));
        List<OrderRecord> drafts = PaperSteps.db().orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        OrderRecord order = drafts.get(0);
        assertEquals("NEW", order.getActionType());
        assertEquals("1001", order.getDistributorNumber());
        assertEquals("Northwind Home Supply", order.getDistributorName());
        // The full name is the first and last name joined by a space, in capitals.
        assertEquals("ANA LOPEZ", order.getFullName());
    }
}
