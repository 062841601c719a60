/*
 * Covers a full e-sign order for a Mexican distributor with the app in Spanish, from sign-in to
 * the order main screen. Labels and messages are read from the app's resources through text(), so
 * the checks hold in the chosen language. Step two uses paternal and maternal names and a cell
 * phone. The first phone is refused by the server and the second one is accepted. The test then
 * checks the order main screen and the one local draft: upper-cased names, split last names and
 * the cell phone as it is stored.
 */
package com.selronix.docucite.esign;

import static com.selronix.docucite.esign.EsignSteps.expectMessage;
import static com.selronix.docucite.esign.EsignSteps.ok;
import static com.selronix.docucite.esign.EsignSteps.pickOne;
import static com.selronix.docucite.esign.EsignSteps.pickThree;
import static com.selronix.docucite.esign.EsignSteps.type;
import static com.selronix.docucite.esign.EsignSteps.typeKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepThreeActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepTwoActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * An e-sign order of a Mexican distributor in Spanish: paternal and maternal names, and the
 * customer's cell phone checked on step 2.
 */
@RunWith(AppHostRunner.class)
public class EsignMexicoOrderTest {
    /**
     * One running app and test server per test case.
     */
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
    public void aTakenCellPhoneIsRefusedAndAFreeOneTakesTheOrderToOrderMain() throws Exception {
        // Chooses Spanish and signs in as S201; the helper also gets past the password expiry
        // warning this account shows.
        EsignSteps.signInPastExpiryWarning(host, "Español", "S201", "Ventas-2024");
        // The button label is taken from resources, so it matches the Spanish text on screen.
        Steps.tapShown(host, text(R.string.new_esign_order));
        host.waitFor(EsignStepOneActivity.class, 5000);
        // Picks the entry at index 1 of the Mexico order types, read in the current language.
        pickOne(host, R.id.esign_step_one_customer_order_type_et, host.current().getResources().getStringArray(R.array.esignordertypesformexico)[1]);
        pickOne(host, R.id.esign_step_one_order_deliveredby_et, text(R.string.yes));
        ok(host);

        host.waitFor(EsignStepTwoActivity.class, 5000);
        type(host, R.id.esign_step_two_customer_first_name_et, "Luis");
        type(host, R.id.esign_step_two_dist_customer_paternal_name_et, "Garcia");
        type(host, R.id.esign_step_two_dist_customer_maternal_name_et, "Soto");
        type(host, R.id.esign_step_two_esign_email_et, "luis.garcia@example.com");
        type(host, R.id.esign_step_two_esign_confirm_email_et, "luis.garcia@example.com");
        // typeKeys sends key presses instead of setting the text; the stored value later comes
        // back formatted as "(33) 1234-5678".
        typeKeys(host, R.id.esign_step_two_cell_phone_et, "5512345678");
        ok(host);
        // This number is taken on the server, so step two stops with the phone-exists message.
        expectMessage(host, text(R.string.phone_number_exists_msg));
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        assertTrue(host.current() instanceof EsignStepTwoActivity);

        // Clears the refused number first, so the new keys don't add to the old ones.
        type(host, R.id.esign_step_two_cell_phone_et, "");
        typeKeys(host, R.id.esign_step_two_cell_phone_et, "3312345678");
        ok(host);
        host.waitFor(EsignStepThreeActivity.class, 10000);
        // pickThree chooses the state on step three.
        pickThree(host, R.id.esign_step_three_dist_customer_state_et, "Jalisco");
        ok(host);

        host.waitFor(OrderMainScreenActivity.class, 10000);
        String screen = host.describe();
        // The names are shown upper-cased on the order main screen.
        assertTrue(screen, screen.contains(text(R.string.start_esign_order)) && screen.contains("LUIS"));
        List<OrderRecord> drafts = SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).orderDao().getOrdersByStatus(0);
        assertEquals(1, drafts.size());
        OrderRecord order = drafts.get(0);
        // The full name joins first, paternal and maternal names in capitals.
        assertEquals("LUIS GARCIA SOTO", order.getFullName());
        // The two last names are stored in separate fields, joined here only to compare them at
        // once.
        assertEquals("GARCIA|SOTO", order.getPaternalLastName() + "|" + order.getMaternalLastName());
        // The phone is stored with the format applied, not as the ten typed digits.
        assertEquals("(33) 1234-5678", order.getCustomerHomeCellPhone());
    }

    /** A text of the app in the language that the user chose. */
    private String text(int id) {
        // Read from the current activity, so the string comes in the language the user chose at
        // sign-in.
        return host.current().getString(id);
    }
}
