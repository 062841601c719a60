/*
 * Covers signing in. It checks what a successful sign-in leaves in the local database, the
 * preferences and the test server's device records, and that a wrong password shows the server's
 * message. It also checks that the expiry warning can be dismissed with Not Now, and that a
 * joint-venture flag on the server's user changes the menu. Server state is read and written
 * inside synchronized blocks on host.server().store. Steps.signIn goes all the way to Home, while
 * firstRun followed by typeSignIn stops after the typed sign-in, so the test can watch what
 * follows.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.database.room.entity.ProfileEntity;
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

import java.util.List;

/** Log in from the launcher: the token, the profile, the device, and the password rules. */
@RunWith(AppHostRunner.class)
public class SignInTest {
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
    public void signInStoresTheProfileAndRegistersTheDevice() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");

        assertFalse("a token is kept", Taps.storedToken().isEmpty());
        List<ProfileEntity> profiles = SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).profileDao().getAll();
        // Exactly one profile row is kept: the signed-in sales code, flagged as a distributor,
        // with the local test server's address as its value.
        assertEquals(1, profiles.size());
        assertEquals("D100", profiles.get(0).getSalesCode());
        assertEquals(1, profiles.get(0).getIsDistributor());
        assertEquals("http://localhost:" + AppHost.PORT, profiles.get(0).getProfileValue());
        // After this user's sign-in the distributor table holds two rows.
        assertEquals(2, SelronixApp.getDatabase(RuntimeEnvironment.getApplication()).distributorDao().getAll().size());

        // The device record on the server is looked up by the ANDROID_ID of this device.
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        JsonObject device;
        synchronized (host.server().store) {
            device = host.server().store.devices.get(deviceId);
        }
        assertNotNull("the server knows the device", device);
        assertEquals("D100", device.get("salesCode").getAsString());
        // The push id saved under notificationid must be non-empty and equal the one the server
        // stored for the device.
        String pushToken = Taps.prefs().getString("notificationid", "");
        assertTrue(pushToken.length() > 0);
        assertEquals(pushToken, device.get("pushNotificationServiceId").getAsString());
        // no fingerprint hardware here: biometric sign-in is never offered
        assertEquals(-1, Taps.prefs().getInt("biometric_enabled", -1));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Steps.firstRun(host);
        Steps.typeSignIn(host, "D100", "Distrib-2023");

        Steps.waitForText(host, "The user name or password is incorrect.", 15000);
        // A 1 ms wait only checks that the login screen is already in front.
        LoginMVVMActivity login = host.waitFor(LoginMVVMActivity.class, 1);
        // After the refusal the password field is cleared and no token is stored.
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertEquals("", Taps.storedToken());
    }

    @Test
    public void passwordExpiringSoonWarnsAndNotNowGoesOn() throws Exception {
        Steps.firstRun(host);
        Steps.typeSignIn(host, "S201", "Ventas-2024");

        Steps.waitForText(host, "Your password will expire in 5 days.", 15000);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE); // Not Now
        // Not Now skips the change and goes on to the licence screen of this user's first sign-in.
        host.waitFor(EndUserLicenseAgreementActivity.class, 10000);
    }

    @Test
    public void jointVentureSalespersonGetsTheCustomerWorkflow() throws Exception {
        synchronized (host.server().store) {
            // The flag is set on the server's user before signing in, so the sign-in already sees
            // it.
            host.server().store.user("S200").isjv = 1;
        }
        Steps.signIn(host, "S200", "Sales-2024");
        Taps.menu(host);
        // describe lists the text on screen, so the menu must offer a Customer Workflow entry.
        assertTrue(host.describe(), host.describe().contains("Customer Workflow"));
    }
}
