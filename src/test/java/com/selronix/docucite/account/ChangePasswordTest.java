/*
 * Drives a password change on a web page opened either from Home's menu or from the expiry warning
 * shown after sign-in, and checks the sign-in state that follows. Each test gets its own AppHost
 * from startHost, which stopHost stops, so no screen or session carries over between tests. The
 * shared helper changeOnThePage waits for the Help screen and its loaded page, posts the form
 * fields straight to the page's URL rather than typing into the WebView, and expects the success
 * sentence back. Taps.closeHelp then leaves Help so each test can check the login screen that
 * comes next.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.selronix.docucite.R;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Change password on the identity server's web page, from the menu and from the expiry warning. */
@RunWith(AppHostRunner.class)
public class ChangePasswordTest {
    private AppHost host;

    @Before
    public void startHost() {
        host = AppHost.start();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Fills in and sends the change-password form of the page in front. */
    private void changeOnThePage(String user, String current, String next) throws Exception {
        host.waitFor(HelpActivity.class, 10000);
        // Taps.page waits for the WebView to report a URL before returning the screen text; that
        // text is the assertion message, so a missing form shows what was on screen instead.
        assertTrue(Taps.page(host), host.describe().contains("Confirm new password"));
        // The values are joined without URL encoding, so the user names and passwords passed in
        // must not contain characters such as & or =.
        String answer = AppHost.postPage(host.pageUrl(), "username=" + user + "&currentPassword=" + current
                + "&newPassword=" + next + "&confirmPassword=" + next);
        assertTrue(answer, answer.contains("Your password has been changed."));
    }

    @Test
    public void fromTheMenuTheNewPasswordSignsInAgain() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Change Password");
        changeOnThePage("D100", "Distrib-2024", "Distrib-2025");
        Taps.closeHelp(host);

        host.waitFor(LoginMVVMActivity.class, 10000);
        // After the change the session ends: Taps.storedToken returns empty when the app holds no
        // valid token.
        assertEquals("the old session ends", "", Taps.storedToken());
        Steps.typeSignIn(host, "D100", "Distrib-2025");
        host.waitFor(MenuScreenActivity.class, 15000);
        assertFalse(Taps.storedToken().isEmpty());
    }

    @Test
    public void fromTheExpiryWarningTheNewPasswordNeedsNoWarning() throws Exception {
        Steps.firstRun(host);
        Steps.typeSignIn(host, "S201", "Ventas-2024");
        Steps.waitForText(host, "Your password will expire in 5 days.", 15000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE); // Change Password
        changeOnThePage("S201", "Ventas-2024", "Ventas-2025");
        Taps.closeHelp(host);

        LoginMVVMActivity login = host.waitFor(LoginMVVMActivity.class, 10000);
        // The login form comes back with its password field empty.
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        Steps.typeSignIn(host, "S201", "Ventas-2025");
        // Signing in with the new password goes on to the licence screen with no expiry warning in
        // between, unlike the sign-in with the old password.
        host.waitFor(EndUserLicenseAgreementActivity.class, 15000);
    }

    @Test
    public void leavingThePageUnchangedKeepsTheSignIn() throws Exception {
        Steps.firstRun(host);
        Steps.typeSignIn(host, "S201", "Ventas-2024");
        Steps.waitForText(host, "Your password will expire in 5 days.", 15000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.waitFor(HelpActivity.class, 10000);
        Taps.page(host);
        Taps.closeHelp(host);

        LoginMVVMActivity login = host.waitFor(LoginMVVMActivity.class, 10000);
        // Closing the page without posting the form leaves the typed password in the field and
        // keeps the token, unlike the two tests above.
        assertEquals("Ventas-2024", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertFalse("the session stays", Taps.storedToken().isEmpty());
    }
}
