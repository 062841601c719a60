package com.selronix.docucite.message;

import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.order.orderapprovalreturn.view.OrderApprovalReturnActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A message's action: the message of a returned order opens that order, with the note, to resubmit it. */
@RunWith(AppHostRunner.class)
public class MessageActionsTest {
    private static final String TEXT = "Order 5000003 for Linda Park was returned: see the note.";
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
    public void aReturnedOrdersMessageOpensTheOrderToResubmit() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        openReturnedOrderFromItsMessage(host);
        Steps.waitForText(host, "Please add the signed second page of the application.", 5000);
    }

    /**
     * From Home: the push message that order 1003 (Linda Park, S200's) was returned, the inbox,
     * the message, its order approval action; until the returned order shows.
     */
    public static OrderApprovalReturnActivity openReturnedOrderFromItsMessage(AppHost host) throws Exception {
        host.deliverPush(MessagesTest.push(TEXT, "WebNote", "Returned", "1003", "1"));
        host.current().findViewById(R.id.home_screen_email_img).performClick();
        host.waitFor(NotificationsActivity.class, 5000);
        Steps.waitForText(host, TEXT, 5000);
        Steps.tapShown(host, TEXT);
        host.waitFor(SwipeViewActivity.class, 5000);
        Steps.waitForText(host, TEXT, 5000);
        host.current().findViewById(R.id.msdOrderApproval).performClick();
        return host.waitFor(OrderApprovalReturnActivity.class, 10000);
    }
}
