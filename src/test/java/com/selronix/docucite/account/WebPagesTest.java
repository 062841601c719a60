/*
 * Opens the menu's Customer Workflow and Payment History entries and checks that each WebView was
 * loaded with the stored token in its URL. It also checks that the back button on the workflow
 * page returns to the menu. The last test overwrites the token with one the server never issued
 * and expects the payment page to send the user back to login.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selronix.docucite.R;
import com.selronix.docucite.customer.workflow.screen.view.CustomerWorkFlowActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.payment.history.screen.view.PaymentHistoryActivity;
import com.selronix.docucite.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The menu's web pages (customer workflow, payment history): loaded with the token, cookie read. */
@RunWith(AppHostRunner.class)
public class WebPagesTest {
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
    public void customerWorkflowOpensWithTheTokenAndBackLeaves() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Customer Workflow");
        host.waitFor(CustomerWorkFlowActivity.class, 10000);

        // Taps.page waits until the WebView has a URL, which assertOpenedWithTheToken then reads.
        Taps.page(host);
        assertOpenedWithTheToken();
        // the page's cookie says it is the list, not an order's details: back leaves the page
        host.current().findViewById(R.id.mto_back).performClick();
        host.waitFor(MenuScreenActivity.class, 10000);
    }

    @Test
    public void paymentHistoryOpensWithTheToken() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Payment History");
        host.waitFor(PaymentHistoryActivity.class, 10000);

        Taps.page(host);
        assertOpenedWithTheToken();
    }

    private void assertOpenedWithTheToken() {
        // The token comes from the app's stored sign-in, so it must be non-empty and appear in the
        // URL the WebView loaded.
        String token = Taps.storedToken();
        assertFalse(token.isEmpty());
        assertTrue(host.pageUrl(), host.pageUrl().contains(token));
    }

    @Test
    public void aTokenThePageRefusesAsksToSignInAgain() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        // The saved token is replaced with one the server did not issue, so only the server's
        // refusal can end the session.
        AppUtils.saveAuthPrefs(RuntimeEnvironment.getApplication(), "a-token-the-server-never-issued", "3600", "Bearer");
        Taps.menu(host, "Payment History");

        host.waitFor(LoginMVVMActivity.class, 10000);
    }
}
