/*
 * Signs in as a distributor, taps Home's help icon, and checks that the Help page text holds both
 * the home screen's tip and a line naming the user's role and sales code.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertTrue;

import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Help tips: Home's help icon opens the tips page of the home screen. */
@RunWith(AppHostRunner.class)
public class HelpTipsTest {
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
    public void homeHelpShowsTheHomeTips() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.homeHelp(host);

        // Taps.page waits for the WebView to load before it reads the screen's text.
        String page = Taps.page(host);
        assertTrue(page, page.contains("Home: start a new order, match documents to an order, or review approvals."));
        assertTrue(page, page.contains("For Distributors, D100"));
    }
}
