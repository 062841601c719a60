/*
 * Checks where a new launch goes after the app is closed: to login after Sign Out, which also
 * clears the token, and to Home when the sign-in was kept.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;

import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Sign out from the menu, and the app's start afterwards. */
@RunWith(AppHostRunner.class)
public class SignOutTest {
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
    public void signOutReturnsToLoginWithoutTheToken() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Sign Out");

        host.waitFor(LoginMVVMActivity.class, 10000);
        assertEquals("", Taps.storedToken());
        // closeApp followed by launch starts again from the launcher, so the first screen depends
        // only on what the app has stored.
        host.closeApp();
        host.launch();
        host.waitFor(LoginMVVMActivity.class, 10000);
    }

    @Test
    public void laterRunWithTheSignInKeptGoesToHome() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        host.closeApp();

        host.launch();
        // With the token still kept, the new launch skips login.
        host.waitFor(HomeScreenActivity.class, 10000);
    }
}
