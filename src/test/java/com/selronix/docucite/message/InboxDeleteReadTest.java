/*
 * Signs in, delivers two push messages, opens the inbox from Home and works on its rows with
 * finger gestures. The first message's row is swiped open and marked read, which leaves one
 * unviewed message. The delete panel's Delete Read Messages option, Done and the confirming dialog
 * then remove only that message. The remaining unread message goes through its own row's
 * swiped-open Delete, after which the list is empty and its empty view shows. rowOf and contains
 * find a row by the exact text of one of its text views.
 */
package com.selronix.docucite.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The inbox: a message marked read on its row goes with "Delete Read Messages"; unread ones stay,
 * and one goes with its row's Delete.
 */
@RunWith(AppHostRunner.class)
public class InboxDeleteReadTest {
    private static final String FIRST = "Order 5000001 for Maria Jones was received.";
    private static final String SECOND = "Order 5000003 for Linda Park was returned: see the note.";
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
    public void deleteReadMessagesKeepsTheUnreadOnes() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        host.deliverPush(MessagesTest.push(FIRST, "Info", "Review", "1001", ""));
        host.deliverPush(MessagesTest.push(SECOND, "WebNote", "Returned", "1003", "1"));
        host.current().findViewById(R.id.home_screen_email_img).performClick();
        NotificationsActivity inbox = host.waitFor(NotificationsActivity.class, 5000);
        Steps.waitForText(host, FIRST, 5000);

        // swipe the first message's row open and tap Read
        SwipeLayout row = rowOf(inbox.findViewById(R.id.my_recycler_view), FIRST);
        // swipeLeft sends real touch events, so the SwipeLayout opens and shows its actions; tap
        // then requires the Read button to be visible on screen, which it checks through
        // getGlobalVisibleRect.
        Steps.swipeLeft(host, row);
        Steps.tap(host, row.findViewById(R.id.mark));
        host.settle(300);
        // One of the two messages is now viewed, so exactly one remains unviewed.
        assertEquals(1, MessagesTest.messages().getUnviewedCount());

        inbox.findViewById(R.id.allDelete).performClick();
        host.settle(300);
        // Choosing the option alone removes nothing: Done and then the positive button of the
        // dialog that follows apply the delete.
        Steps.tapShown(host, "Delete Read Messages");
        inbox.findViewById(R.id.sliding_panel_layout_done_button).performClick();
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(500);

        // The read message is gone and the unread one stays, so the total count and the unviewed
        // count are both 1.
        assertEquals(1, MessagesTest.messages().getCount());
        assertEquals(1, MessagesTest.messages().getUnviewedCount());
        String shown = host.describe();
        assertFalse(shown, shown.contains(FIRST));
        Steps.waitForText(host, SECOND, 5000);

        // rowOf only looks at the list's current direct children, so the remaining row must be
        // laid out on screen.
        row = rowOf(inbox.findViewById(R.id.my_recycler_view), SECOND);
        Steps.swipeLeft(host, row);
        Steps.tap(host, row.findViewById(R.id.deleteBtn));
        // No extra settle is needed here because tap itself settles 300 ms after the touch.
        assertEquals(0, MessagesTest.messages().getCount());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Casts each direct child to SwipeLayout, so every row of the list must be one; fails with an
     * AssertionError naming the text when no row holds it.
     */
    private static SwipeLayout rowOf(View list, String text) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (contains(rows.getChildAt(i), text)) {
                return (SwipeLayout) rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static boolean contains(View v, String text) {
        // Matches the whole text exactly, without trimming, unlike Steps.shownView; it searches
        // depth first, whether the views are visible or not.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (contains(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
