package com.selronix.docucite.host;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selronix.docucite.R;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;

import java.time.Duration;

/** What a user does on the way to a job: the first run, the sign-in, dialogs. */
public final class Steps {
    private Steps() {
    }

    /**
     * The first run from the launcher: English in the language choice, no to the location
     * settings, the camera allowed; the app then opens the sign-in screen.
     */
    public static LoginMVVMActivity firstRun(AppHost host) throws Exception {
        return firstRun(host, "English");
    }

    /** The first run, with this language chosen in the language choice. */
    public static LoginMVVMActivity firstRun(AppHost host, String language) throws Exception {
        host.launch();
        host.settle(2500);
        chooseInDialog(host, language);
        host.settle(200);
        clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.settle(200);
        host.answerPermissions(true);
        return host.waitFor(LoginMVVMActivity.class, 5000);
    }

    /** Types the user's name and password on the sign-in screen and taps Login. */
    public static void typeSignIn(AppHost host, String user, String password) throws Exception {
        Activity login = host.waitFor(LoginMVVMActivity.class, 5000);
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** From the launcher to Home: the first run, the sign-in, and the licence when it is asked. */
    public static HomeScreenActivity signIn(AppHost host, String user, String password) throws Exception {
        return signIn(host, user, password, "English");
    }

    /** As {@link #signIn(AppHost, String, String)}, with this language chosen on the first run. */
    public static HomeScreenActivity signIn(AppHost host, String user, String password, String language) throws Exception {
        firstRun(host, language);
        typeSignIn(host, user, password);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            host.settle(200);
            Activity a = host.current();
            if (a instanceof HomeScreenActivity) {
                return (HomeScreenActivity) a;
            }
            if (a instanceof EndUserLicenseAgreementActivity) {
                ((CheckBox) a.findViewById(R.id.accept_checkbox)).setChecked(true);
                a.findViewById(R.id.btn_agree).performClick();
                host.settle(500);
            }
        }
        return host.waitFor(HomeScreenActivity.class, 1);
    }

    /** Taps a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog in front. */
    public static void clickDialogButton(AppHost host, int which) {
        Dialog d = host.dialog();
        assertNotNull("a dialog shows\n" + host.describe(), d);
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        }
    }

    /** Taps the item with this text in the list of the dialog in front. */
    public static void chooseInDialog(AppHost host, String text) {
        Dialog d = host.dialog();
        assertNotNull("a dialog shows\n" + host.describe(), d);
        CharSequence[] items = null;
        android.widget.ListAdapter adapter = ((AlertDialog) d).getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                shadowOf((AlertDialog) d).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no item " + text + " in\n" + host.describe());
    }

    /**
     * Taps the visible text on the screen in front, as a finger does: the tap lands on the
     * nearest view around the text that takes clicks.
     */
    public static void tapShown(AppHost host, String text) {
        View v = shownView(host.current().getWindow().getDecorView(), text);
        while (v != null && !v.isClickable()) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                // a row of a list: the list takes the tap for its row
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no tappable " + text + " in\n" + host.describe());
        }
        v.performClick();
    }

    /** Lets the app run until the screen in front (or its dialog, or web page) shows the text. */
    public static void waitForText(AppHost host, String text, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!host.describe().contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + text + " in\n" + host.describe());
            }
            host.settle(100);
        }
    }

    /** The visible text view showing this text, under v (its text trimmed). */
    public static View shownView(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a picture button with a finger: it must show (a picture of some size, on the screen in
     * front), and the touch goes to the screen's window at the middle of what shows of it, so it
     * lands on whatever the user sees there.
     */
    public static void tapPicture(AppHost host, android.widget.ImageView view) throws Exception {
        assertNotNull("no picture on the button\n" + host.describe(), view.getDrawable());
        tap(host, view);
    }

    /** Taps a view with a finger, as {@link #tapPicture} does. */
    public static void tap(AppHost host, View view) throws Exception {
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("the button does not show (" + view.getWidth() + "x" + view.getHeight() + ")\n" + host.describe());
        }
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        long down = SystemClock.uptimeMillis();
        Activity a = host.current();
        a.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle(300);
    }

    /** Taps the picture button with this id on the screen in front (see {@link #tapPicture}). */
    public static void tapPicture(AppHost host, int id) throws Exception {
        android.widget.ImageView view = host.current().findViewById(id);
        assertNotNull("no button " + id + "\n" + host.describe(), view);
        tapPicture(host, view);
    }

    /**
     * Swipes the view to the left with a finger, as a user opens a row's hidden actions: the
     * touch goes to the screen's window at the view's place, so the views around it see it too.
     */
    public static void swipeLeft(AppHost host, View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() - 5;
        float to = at[0] + view.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        Activity a = host.current();
        a.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // frames are drawn while the finger moves
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            a.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 10, y, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, to, y, 0));
        host.settle(500);
    }
}
