package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.selronix.docucite.R;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.utils.BadgeTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The count of orders awaiting the distributor's approval, on Home. */
@RunWith(AppHostRunner.class)
public class ApprovalBadgeTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** The text of the visible count badge of the screen in front, or "" when none shows. */
    private String badge() {
        return badge(host.current().getWindow().getDecorView());
    }

    private static String badge(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof BadgeTextView) {
            return ((BadgeTextView) v).getText().toString();
        }
        String found = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found += badge(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    /** Lets the app run until the count badge reads this ("" for none shown). */
    private void waitForBadge(String expected) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!badge().equals(expected) && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        assertEquals(expected, badge());
    }

    @Test
    public void badgeShowsTheServersCountAndFollowsIt() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        // the seed holds one order awaiting D100's approval (order 1002, Robert Chen)
        waitForBadge("1");

        // D100 approves it on the server (from another device); Home refreshes when it shows again
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + AppHost.PORT
                + "/api/V1/OrderApprovals(1002)").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + Taps.storedToken());
        c.getOutputStream().write("{\"apiOrderId\":\"1002\",\"status\":\"APPROVED\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        Taps.menu(host);
        host.current().findViewById(R.id.headerMenuCloseRL).performClick();
        host.waitFor(HomeScreenActivity.class, 10000);
        waitForBadge("");
        assertEquals(0, Taps.prefs().getInt("Order_Approval_HOME_Screen_Badge_Count", -1));
    }
}
