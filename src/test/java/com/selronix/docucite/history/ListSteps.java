package com.selronix.docucite.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.R;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;

import java.util.concurrent.Callable;

/** What a user does on the order lists: taps a text, opens a menu entry, finds a row. */
public final class ListSteps {
    private ListSteps() {
    }

    /** Taps the shown text: the tap lands on the nearest view around it that takes clicks. */
    public static void tap(AppHost host, String text) {
        View v = Steps.shownView(host.current().getWindow().getDecorView(), text);
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap shows " + text + "\n" + host.describe());
        }
        v.performClick();
    }

    /** From Home: the menu button in the top bar, then the menu's entry with this text. */
    public static void openMenu(AppHost host, String entry) throws Exception {
        Activity home = host.current();
        ((ViewGroup) home.findViewById(R.id.relHMenu)).getChildAt(4).performClick();
        host.waitFor(MenuScreenActivity.class, 5000);
        tap(host, entry);
    }

    /**
     * The row of the list that shows this text, scrolled into sight as a user scrolls to it;
     * waits for the list to fill.
     */
    public static View row(AppHost host, int listId, String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            RecyclerView list = host.current().findViewById(listId);
            int count = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                host.settle(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && Steps.shownView(holder.itemView, text) != null) {
                    return holder.itemView;
                }
            }
            host.settle(200);
        }
        throw new AssertionError("no row shows " + text + "\n" + host.describe());
    }

    /** Runs until the view with this id shows the text; the text it shows then. */
    public static String waitForText(AppHost host, int id, String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        String shown = null;
        while (System.currentTimeMillis() < end) {
            View v = host.current() == null ? null : host.current().findViewById(id);
            shown = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : null;
            if (text.equals(shown)) {
                return shown;
            }
            host.settle(100);
        }
        throw new AssertionError("expected " + text + " but it shows " + shown + "\n" + host.describe());
    }

    /** Runs until the condition holds (10 s at most). */
    public static void await(AppHost host, String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + what + "\n" + host.describe());
            }
            host.settle(100);
        }
    }

    /** True while the screen in front shows this text (outside a dialog). */
    public static boolean shows(AppHost host, String text) {
        return Steps.shownView(host.current().getWindow().getDecorView(), text) != null;
    }
}
