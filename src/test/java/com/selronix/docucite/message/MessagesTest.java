/*
 * Follows one push message through the app under Robolectric, from delivery to deletion, checking
 * the system notification, the message table and the screens at each step. Each test gets a fresh
 * AppHost from startHost and stops it in stopHost, so no state carries from one test to the next.
 * The static helpers build the push payload and reach the notification DAO and the system
 * NotificationManager that the assertions read.
 */
package com.selronix.docucite.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.dao.NotificationDao;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages: a push message reaches the inbox, where its row swipes open to its actions, and is
 * read in the message detail, marked and deleted.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesTest {
    /**
     * The push's message text; the test finds the inbox row and the detail screen by this exact
     * string, and the posted notification must carry it unchanged.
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
    }

    @Test
    public void aPushMessageIsReadMarkedUnreadAndDeleted() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        // Per push, the parameters mark this as an API message of type WebNote with action
        // Returned, for API order 1003 and note 1.
        host.deliverPush(push(TEXT, "WebNote", "Returned", "1003", "1"));

        // Robolectric's shadow lists what the app posted; one notification plus one unviewed row
        // show that the push was both shown and stored.
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(TEXT, String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, messages().getUnviewedCount());

        host.current().findViewById(R.id.home_screen_email_img).performClick();
        host.waitFor(NotificationsActivity.class, 5000);
        Steps.waitForText(host, TEXT, 5000);
        assertEquals("opening the inbox clears the posted notification", 0, shadowOf(notifications()).size());

        // The inbox list's first child is the only message's row, a SwipeLayout whose action views
        // stay off screen until it is swiped.
        SwipeLayout row = (SwipeLayout) ((ViewGroup) host.current().findViewById(R.id.my_recycler_view)).getChildAt(0);
        View more = row.findViewById(R.id.more);
        // getGlobalVisibleRect returns false while no part of the More view is on screen, so it
        // tells an open row from a closed one.
        assertFalse("a closed row shows its message only", more.getGlobalVisibleRect(new Rect()));
        Steps.swipeLeft(host, row);
        assertTrue("a finger swiped to the left opens the row's actions", more.getGlobalVisibleRect(new Rect()));
        // More lists the message's actions; Done, with Cancel chosen, closes the list
        Steps.tap(host, more);
        // The actions list is up once its Order Approval entry shows; the settle after Done lets
        // it close before the message is tapped.
        Steps.waitForText(host, "Order Approval", 2000);
        host.current().findViewById(R.id.sliding_panel_layout_done_button).performClick();
        host.settle(300);

        Steps.tapShown(host, TEXT);
        host.waitFor(SwipeViewActivity.class, 5000);
        Steps.waitForText(host, TEXT, 5000);
        // Showing the message in the detail screen marks its row viewed, so the count drops from 1
        // to 0.
        assertEquals("an opened message is read", 0, messages().getUnviewedCount());

        // emailBtn marks the message unviewed again: the count goes back to 1 and emailBtn1 is
        // shown.
        host.current().findViewById(R.id.emailBtn).performClick();
        assertEquals(1, messages().getUnviewedCount());
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.emailBtn1).getVisibility());

        // Delete asks first; the positive button removes the only row and returns to the inbox,
        // which then shows its empty view.
        host.current().findViewById(R.id.deleteButton).performClick();
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        NotificationsActivity inbox = host.waitFor(NotificationsActivity.class, 5000);
        host.settle(300);
        assertEquals(0, messages().getCount());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * parameters holds a JSON object as a string with messageSource fixed to Api; push(TEXT,
     * "WebNote", "Returned", "1003", "1") gives
     * {"messageType":"WebNote","appActionTypes":"Returned","messageSource":"Api","apiOrderId":"1003","noteId":"1"}.
     */
    static Map<String, String> push(String text, String type, String actions, String apiOrderId, String noteId) {
        Map<String, String> data = new HashMap<>();
        data.put("message", text);
        data.put("parameters", "{\"messageType\":\"" + type + "\",\"appActionTypes\":\"" + actions
                + "\",\"messageSource\":\"Api\",\"apiOrderId\":\"" + apiOrderId + "\",\"noteId\":\"" + noteId + "\"}");
        return data;
    }

    /**
     * Reads the app's own Room database through the test application, so counts reflect what the
     * app itself wrote.
     */
    static NotificationDao messages() {
        return SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).notificationDao();
    }

    /**
     * The NotificationManager of the Robolectric application; shadowOf wraps it to list and count
     * posted notifications.
     */
    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
