/*
 * Opens a new order with no pages and presses its upload button, then checks that the app refuses.
 * A message asks for a document, the order's main screen stays current, and nothing reaches the
 * queue (status 1).
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertTrue;

import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** An order's rules before it is sent: a paper order without pages can't be uploaded. */
@RunWith(AppHostRunner.class)
public class EmptyOrderRulesTest {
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
    public void orderWithoutPagesIsNotConfirmed() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        PaperSteps.startNewOrder(host, "Ana", "Lopez");
        // The same upload button that leads to the confirmation once pages exist.
        host.current().findViewById(R.id.order_main_screen_pButton).performClick();
        // Gives the app time to show its message.
        host.settle(500);

        assertTrue(host.describe(), host.describe().contains("Please capture at least one document before uploading the order."));
        assertTrue(host.current() instanceof OrderMainScreenActivity);
        assertTrue("nothing queued", PaperSteps.db().orderDao().getOrdersByStatus(1).isEmpty());
    }
}
