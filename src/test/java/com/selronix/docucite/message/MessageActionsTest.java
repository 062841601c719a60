/*
 * Signs in as a salesperson and delivers a push message about a returned order, then follows it
 * from the inbox to the message detail. When the message carries an order id, the detail's order
 * approval action opens the returned order, and the first test waits for its note. When the order
 * id is given as the text "null", the second test taps the payment action instead. It points
 * AppCenter's log URL at the host's port, listens on AppCenter's channel for prepared event logs,
 * and checks the event's name and that its Detail is the device's ANDROID_ID. stopHost clears
 * AppCenter's static instances after each test.
 */
package com.selronix.docucite.message;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.order.orderapprovalreturn.view.OrderApprovalReturnActivity;
import com.selronix.docucite.utils.EnvironmentConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A message's actions: the message of a returned order opens that order, with the note, to
 * resubmit it; one that names no order logs an AppCenter event with the device's id.
 */
@RunWith(AppHostRunner.class)
public class MessageActionsTest {
    /**
     * The same string is delivered, then waited for and tapped in the inbox; tapShown matches the
     * whole trimmed text, so all three uses must agree.
     */
    private static final String TEXT = "Order 5000003 for Linda Park was returned: see the note.";
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
        // AppCenter keeps its state in statics; the next test of this JVM starts without it
        ReflectionHelpers.callStaticMethod(Crashes.class, "unsetInstance");
        ReflectionHelpers.callStaticMethod(Analytics.class, "unsetInstance");
        ReflectionHelpers.callStaticMethod(AppCenter.class, "unsetInstance");
    }

    @Test
    public void aReturnedOrdersMessageOpensTheOrderToResubmit() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        openReturnedOrderFromItsMessage(host);
        Steps.waitForText(host, "Please add the signed second page of the application.", 5000);
    }

    @Test
    public void aReturnedOrdersMessageWithoutItsOrderIdLogsItWithTheDevicesId() throws Exception {
        String text = "Order 5000003 for Linda Park was returned: pay to send it again.";
        Steps.signIn(host, "S200", "Sales-2024");
        // a build with an AppCenter secret, its logs sent to this machine
        EnvironmentConfig.clientId = "00000000-0000-0000-0000-000000000000";
        // AppCenter's uploads go to the host's local port instead of the public service.
        AppCenter.setLogUrl("http://localhost:" + AppHost.PORT);
        // The order id is passed as the text "null", the case that the expected event name
        // describes.
        host.deliverPush(MessagesTest.push(text, "WebNote", "Returned,Pay", "null", "1"));
        host.current().findViewById(R.id.home_screen_email_img).performClick();
        host.waitFor(NotificationsActivity.class, 5000);
        // The listener is attached before the message is opened, so the event from the payment tap
        // is captured; the list is synchronized because the listener may add to it from another
        // thread.
        List<Map<String, String>> events = analyticsEvents();
        Steps.waitForText(host, text, 5000);
        Steps.tapShown(host, text);
        host.waitFor(SwipeViewActivity.class, 5000);
        Steps.waitForText(host, text, 5000);
        host.current().findViewById(R.id.viewMessagePaymentProcessImageView).performClick();
        // Polls in 100 ms settles for up to 5000 ms, because the event reaches the channel after
        // the click has returned.
        long end = System.currentTimeMillis() + 5000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        // Exactly one event is expected, so any other event logged after the listener was attached
        // fails the test.
        assertEquals(1, events.size());
        assertEquals("SwipeViewActivity Android_apiOrderID_is_null", events.get(0).get("Name"));
        // Detail must equal the ANDROID_ID read from the same Robolectric application's settings.
        assertEquals(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID),
                events.get(0).get("Detail"));
    }

    /** The properties of each event that the app gives AppCenter's channel from now on. */
    private List<Map<String, String>> analyticsEvents() throws Exception {
        final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
        Channel channel = null;
        long end = System.currentTimeMillis() + 5000;
        // Reads AppCenter's private mChannel field by reflection for up to 5000 ms, settling 50 ms
        // each time; if it is still null after that, the addListener call below throws a
        // NullPointerException.
        while ((channel = ReflectionHelpers.getField(AppCenter.getInstance(), "mChannel")) == null && System.currentTimeMillis() < end) {
            host.settle(50);
        }
        channel.addListener(new AbstractChannelListener() {
            @Override
            public void onPreparedLog(Log log, String groupName, int flags) {
                // Only EventLog entries are recorded, and each of their properties is read as a
                // StringTypedProperty into a name-to-value map.
                if (log instanceof EventLog) {
                    Map<String, String> properties = new HashMap<>();
                    for (TypedProperty p : ((EventLog) log).getTypedProperties()) {
                        properties.put(p.getName(), ((StringTypedProperty) p).getValue());
                    }
                    events.add(properties);
                }
            }
        });
        return events;
    }

    /**
     * From Home: the push message that order 1003 (Linda Park, S200's) was returned, the inbox,
     * the message, its order approval action; until the returned order shows.
     */
    public static OrderApprovalReturnActivity openReturnedOrderFromItsMessage(AppHost host) throws Exception {
        // Clicks Home's mail image straight after the push, so Home must be in front; callers sign
        // in first.
        host.deliverPush(MessagesTest.push(TEXT, "WebNote", "Returned", "1003", "1"));
        host.current().findViewById(R.id.home_screen_email_img).performClick();
        host.waitFor(NotificationsActivity.class, 5000);
        Steps.waitForText(host, TEXT, 5000);
        Steps.tapShown(host, TEXT);
        host.waitFor(SwipeViewActivity.class, 5000);
        Steps.waitForText(host, TEXT, 5000);
        // The order approval action on the message detail leads to OrderApprovalReturnActivity,
        // which is given up to 10000 ms to come to the front.
        host.current().findViewById(R.id.msdOrderApproval).performClick();
        return host.waitFor(OrderApprovalReturnActivity.class, 10000);
    }
}
