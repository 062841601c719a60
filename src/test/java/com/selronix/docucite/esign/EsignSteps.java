package com.selronix.docucite.esign;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selronix.docucite.R;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.Steps;

/** What a user does on the e-sign order steps: typing into fields and choosing in the slide-in pickers. */
final class EsignSteps {
    private EsignSteps() {
    }

    /**
     * The first run in this app language, then the sign-in of a user whose password expires soon:
     * "Not Now" (in the chosen language) to the warning, and on to Home (the licence, when asked,
     * is accepted as {@link Steps#signIn} does).
     */
    static void signInPastExpiryWarning(AppHost host, String language, String user, String password) throws Exception {
        host.launch();
        host.settle(2500);
        Steps.chooseInDialog(host, language);
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.settle(200);
        host.answerPermissions(true);
        Steps.typeSignIn(host, user, password);
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !(host.current() instanceof HomeScreenActivity)) {
            host.settle(200);
            if (host.dialog() != null && host.describe().contains(host.current().getString(R.string.not_now_message))) {
                Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
            }
            if (host.current() instanceof EndUserLicenseAgreementActivity) {
                ((CheckBox) host.current().findViewById(R.id.accept_checkbox)).setChecked(true);
                tap(host, R.id.btn_agree);
            }
        }
        host.waitFor(HomeScreenActivity.class, 1);
    }

    static void type(AppHost host, int field, String text) {
        ((EditText) host.current().findViewById(field)).setText(text);
    }

    /** Types key by key, so that the field's formatting (dashes, spaces) runs as for a user. */
    static void typeKeys(AppHost host, int field, String keys) throws Exception {
        EditText et = host.current().findViewById(field);
        for (char c : keys.toCharArray()) {
            et.getText().append(c);
        }
        host.settle(100);
    }

    static void tap(AppHost host, int view) throws Exception {
        host.current().findViewById(view).performClick();
        host.settle(300);
    }

    /** Taps the OK arrow of the step in front. */
    static void ok(AppHost host) throws Exception {
        tap(host, R.id.mto_ok);
    }

    /**
     * Opens the picker of a field, taps the row that shows this text, and closes it with Done. A
     * list that the server fills may not be there yet: then the picker is closed and opened again.
     */
    static void pick(AppHost host, int field, int list, int done, String row) throws Exception {
        Activity a = host.current();
        long end = System.currentTimeMillis() + 10000;
        do {
            tap(host, field);
            ListView lv = a.findViewById(list);
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                View v = lv.getAdapter().getView(i, null, lv);
                if (text(v).contains(row)) {
                    lv.performItemClick(v, i, lv.getAdapter().getItemId(i));
                    host.settle(200);
                    tap(host, done);
                    return;
                }
            }
            tap(host, done);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no row " + row + " in the picker\n" + host.describe());
    }

    static void pickOne(AppHost host, int field, String row) throws Exception {
        pick(host, field, R.id.esign_step_one_customer_list_view, R.id.esign_step_one_sliding_panel_layout_done_button, row);
    }

    static void pickTwo(AppHost host, int field, String row) throws Exception {
        pick(host, field, R.id.esign_step_two_customer_states_list_view, R.id.esign_step_two_sliding_panel_layout_done_button, row);
    }

    static void pickThree(AppHost host, int field, String row) throws Exception {
        pick(host, field, R.id.esign_step_three_customer_list_view, R.id.esign_step_three_sliding_panel_layout_done_button, row);
    }

    /** Step 2 for a US customer: names, preferred language and the e-mail twice. */
    static void customer(AppHost host, String first, String last, String email) throws Exception {
        type(host, R.id.esign_step_two_customer_first_name_et, first);
        type(host, R.id.esign_step_two_customer_last_name_et, last);
        type(host, R.id.esign_step_two_esign_email_et, email);
        type(host, R.id.esign_step_two_esign_confirm_email_et, email);
        pickTwo(host, R.id.esign_step_two_pref_lang_et, "English");
    }

    /** Step 3 for a US address, reached by home or cell phone. */
    static void address(AppHost host, String state, String phoneDigits) throws Exception {
        type(host, R.id.esign_step_three_customer_address_et, "12 Main Street");
        type(host, R.id.esign_step_three_customer_city_et, "Austin");
        type(host, R.id.esign_step_three_dist_customer_postalcode_et, "73301");
        pickThree(host, R.id.esign_step_three_dist_customer_state_et, state);
        pickThree(host, R.id.esign_step_three_wheretocontact_et, "Home or Cell Phone");
        typeKeys(host, R.id.esign_step_three_esign_home_cell_et, phoneDigits);
    }

    /** Step 4: the co-signer's names, e-mail twice and cell phone. */
    static void coSigner(AppHost host, String first, String last, String email, String phoneDigits) throws Exception {
        type(host, R.id.esign_step_three_cosigner_first_name_et, first);
        type(host, R.id.esign_step_three_cosigner_last_name_et, last);
        type(host, R.id.esign_step_three_esign_email_et, email);
        type(host, R.id.esign_step_three_esign_confirm_email_et, email);
        typeKeys(host, R.id.esign_step_four_esign_cell_phone_et, phoneDigits);
    }

    /** Waits until the screen or the dialog in front shows this message. */
    static void expectMessage(AppHost host, String message) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !host.describe().contains(message)) {
            host.settle(100);
        }
        assertTrue("the message \"" + message + "\" shows\n" + host.describe(), host.describe().contains(message));
    }

    private static String text(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
