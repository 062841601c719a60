package com.selronix.docucite.account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selronix.docucite.R;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.utils.AppUtils;

import org.robolectric.RuntimeEnvironment;

/** The taps of the account jobs: Home's header icons, the menu's entries, Help's close. */
final class Taps {
    private Taps() {
    }

    /** Taps the view of the screen in front that shows this text. */
    static void text(AppHost host, String text) throws Exception {
        View v = find(host.current().getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on\n" + host.describe(), v);
        v.performClick();
        host.settle(300);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView
                && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Home's header: help is its first icon, the menu its last (activity_homescreen). */
    static HelpActivity homeHelp(AppHost host) throws Exception {
        ((ViewGroup) host.current().findViewById(R.id.relHMenu)).getChildAt(0).performClick();
        return host.waitFor(HelpActivity.class, 10000);
    }

    /** Opens the menu from Home. */
    static MenuScreenActivity menu(AppHost host) throws Exception {
        ((ViewGroup) host.current().findViewById(R.id.relHMenu)).getChildAt(4).performClick();
        return host.waitFor(MenuScreenActivity.class, 10000);
    }

    /** Opens the menu from Home and taps its entry with this text. */
    static void menu(AppHost host, String entry) throws Exception {
        menu(host);
        text(host, entry);
    }

    /** Help's close icon (the one view of its header). */
    static void closeHelp(AppHost host) throws Exception {
        Activity help = host.waitFor(HelpActivity.class, 1);
        ((ViewGroup) help.findViewById(R.id.label)).getChildAt(0).performClick();
        host.settle(300);
    }

    /** Waits until the WebView of the screen in front has loaded its page; the page's text. */
    static String page(AppHost host) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (host.pageUrl() == null && System.currentTimeMillis() < end) {
            host.settle(100);
        }
        host.settle(300);
        return host.describe();
    }

    /** The app's sign-in token, empty when it has none that is still valid. */
    static String storedToken() {
        String token = AppUtils.getValidAuthToken(RuntimeEnvironment.getApplication());
        return token == null ? "" : token;
    }

    /** The app's default preferences (utils.PreferenceManager). */
    static SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
