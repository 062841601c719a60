/*
 * Checks that a user's first sign-in on a device shows the licence screen, and that agreeing
 * before ticking the box only raises a dialog. It then checks that a ticked agreement is recorded
 * on the test server, keyed by user and device. A second sign-in by the same user then goes
 * straight to Home.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.CheckBox;

import com.selronix.docucite.R;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The licence (EULA) on the first sign-in of a user on a device, and not again after. */
@RunWith(AppHostRunner.class)
public class LicenceTest {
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
    public void acceptanceReachesTheServerAndIsNotAskedAgain() throws Exception {
        Steps.firstRun(host);
        Steps.typeSignIn(host, "S200", "Sales-2024");
        EndUserLicenseAgreementActivity eula = host.waitFor(EndUserLicenseAgreementActivity.class, 15000);
        assertTrue(host.describe(), host.describe().contains("End user licence agreement, version 3."));

        eula.findViewById(R.id.btn_agree).performClick(); // not ticked yet: asked to accept first
        host.settle(300);
        // The host's describe text marks an open dialog with dialog:, so this shows that the
        // prompt to accept first is up.
        assertTrue(host.describe().contains("dialog:"));
        Steps.clickDialogButton(host, android.app.AlertDialog.BUTTON_POSITIVE);
        ((CheckBox) eula.findViewById(R.id.accept_checkbox)).setChecked(true);
        eula.findViewById(R.id.btn_agree).performClick();
        host.waitFor(HomeScreenActivity.class, 10000);

        // The server keys acceptances as sales code, a bar, then the device's ANDROID_ID, so the
        // test rebuilds that key from the same setting.
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        synchronized (host.server().store) {
            // The stored value is the licence version, 3, matching the version named on the
            // screen.
            assertEquals("3", host.server().store.eulaAccepted.get("S200|" + deviceId));
        }

        Taps.menu(host, "Sign Out");
        Steps.typeSignIn(host, "S200", "Sales-2024");
        // No licence screen this time, because this user and device already accepted version 3.
        host.waitFor(HomeScreenActivity.class, 15000);
    }
}
