/*
 * Fills in only the first name on the new-order customer form and presses OK, then checks that the
 * form refuses it. An error dialog appears, the form stays current after the dialog is dismissed,
 * and no draft order is saved.
 */
package com.selronix.docucite.order;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.selronix.docucite.R;
import com.selronix.docucite.create.or.edit.order.view.DistributorCustomerActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The customer form's rules: an English order needs the customer's first and last name. */
@RunWith(AppHostRunner.class)
public class CustomerFormRulesTest {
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
    public void customerWithoutLastNameIsNotSaved() throws Exception {
        Steps.signIn(host, "S200", "Sales-2024");
        Steps.tapShown(host, "Start New Order");
        Activity form = host.waitFor(DistributorCustomerActivity.class, 5000);
        ((EditText) form.findViewById(R.id.dist_customer_first_name_et)).setText("Ana");
        // The last name is left empty.
        form.findViewById(R.id.mto_ok).performClick();
        host.settle(500);

        // The dialog's text is read through host.describe, which is also the failure message.
        assertTrue(host.describe(), host.describe().contains("Please correct the highlighted fields."));
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(500);
        // After OK on the dialog the app stays on the form instead of opening the order.
        assertTrue(host.current() instanceof DistributorCustomerActivity);
        // Drafts are orders of status 0.
        assertTrue("no order saved", PaperSteps.db().orderDao().getOrdersByStatus(0).isEmpty());
    }
}
