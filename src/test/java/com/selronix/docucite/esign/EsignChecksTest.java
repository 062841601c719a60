/*
 * Covers the server checks that the e-sign steps call for a customer's contact details. Each test
 * signs in as S200, starts a new e-sign order and takes step one as a cash order up to step two.
 * It then enters an e-mail or a phone number that the test server already knows. After the
 * server's message is shown, the test waits and checks that the app stays on the same step. One
 * case taps OK a second time to show that the server is asked again and still refuses.
 */
package com.selronix.docucite.esign;

import static com.selronix.docucite.esign.EsignSteps.address;
import static com.selronix.docucite.esign.EsignSteps.customer;
import static com.selronix.docucite.esign.EsignSteps.expectMessage;
import static com.selronix.docucite.esign.EsignSteps.ok;
import static com.selronix.docucite.esign.EsignSteps.pickOne;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepThreeActivity;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepTwoActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The server's checks that the e-sign steps rest on: a customer's e-mail or phone that is taken stops the step. */
@RunWith(AppHostRunner.class)
public class EsignChecksTest {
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

    /** Step 1 as S200 for a cash order, up to step 2. */
    private void toStepTwo() throws Exception {
        // Shared start of every case, so all checks run as the same salesperson on a cash order.
        Steps.signIn(host, "S200", "Sales-2024");
        Steps.tapShown(host, "New eSign Order");
        host.waitFor(EsignStepOneActivity.class, 5000);
        // Cash is the only choice needed on step one for OK to go on to step two.
        pickOne(host, R.id.esign_step_one_customer_order_type_et, "Cash");
        ok(host);
        host.waitFor(EsignStepTwoActivity.class, 5000);
    }

    @Test
    public void aCustomerEmailThatTheServerKnowsIsReportedTakenOnStepTwo() throws Exception {
        toStepTwo();
        // This e-mail is already known to the test server, so step two's check reports it as
        // taken.
        customer(host, "Maria", "Lopez", "orders@northwind-supply.example");
        ok(host);

        expectMessage(host, "This email address is already in use.");
        // The settle gives any wrongful navigation time to happen before the screen is checked.
        host.settle(1000);
        assertTrue(host.current() instanceof EsignStepTwoActivity);
    }

    @Test
    public void aCustomerEmailReportedTakenStaysTakenWhenOkIsTappedAgain() throws Exception {
        toStepTwo();
        customer(host, "Maria", "Lopez", "orders@northwind-supply.example");
        ok(host);
        expectMessage(host, "This email address is already in use.");
        // Dismisses the message, leaving the same details in the form.
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(300);

        // The second OK sends the same e-mail again and must give the same answer.
        ok(host);
        expectMessage(host, "This email address is already in use.");
        host.settle(1000);
        assertTrue(host.describe(), host.current() instanceof EsignStepTwoActivity);
    }

    @Test
    public void aPhoneThatTheServerKnowsIsReportedTakenOnStepThree() throws Exception {
        toStepTwo();
        // An e-mail the server does not know lets step two through to step three.
        customer(host, "Maria", "Lopez", "maria.lopez@example.com");
        ok(host);
        host.waitFor(EsignStepThreeActivity.class, 5000);
        // This phone number is the one the server already knows, so step three's check stops here.
        address(host, "Texas", "5550100142");
        ok(host);

        expectMessage(host, "This phone number is already in use.");
        host.settle(1000);
        assertTrue(host.current() instanceof EsignStepThreeActivity);
    }
}
