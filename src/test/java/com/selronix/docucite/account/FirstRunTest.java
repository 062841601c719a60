/*
 * Runs the app's first launch through its setup dialogs: a language choice, a refusal of the
 * location settings prompt, and an answer to the camera permission request. The settle calls give
 * the splash screen and each dialog time to appear, because each step looks for its dialog on the
 * screen in front. One test grants the camera and checks the chosen language and the setup flags
 * in the default preferences. The other refuses it, follows the Go to Settings dialog, and comes
 * back with the permission granted.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;

import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.splash.screen.view.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The first run from the launcher: language, location prompt, camera permission. */
@RunWith(AppHostRunner.class)
public class FirstRunTest {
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
    public void setupEndsAtLoginWithTheChosenLanguage() throws Exception {
        host.launch();
        // The 2500 ms settle lets the splash screen reach its language dialog before the dialog is
        // searched.
        host.settle(2500);
        Steps.chooseInDialog(host, "Espa\u00f1ol");
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE); // location settings: no
        host.settle(200);
        // answerPermissions returns whether a permission request was pending, so true shows the
        // camera was asked for.
        assertTrue("the camera permission is asked", host.answerPermissions(true));

        LoginMVVMActivity login = host.waitFor(LoginMVVMActivity.class, 10000);
        assertEquals("es", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The lang preference keeps the dialog's label, while the activity's locale holds the
        // language code es.
        assertEquals("Espa\u00f1ol", Taps.prefs().getString("lang", ""));
        assertTrue(Taps.prefs().getBoolean("splashflag", false));
        assertTrue(Taps.prefs().getBoolean("splash_locationstatus_flag", false));
    }

    @Test
    public void cameraRefusedAsksAgainThroughTheSettings() throws Exception {
        host.launch();
        host.settle(2500);
        Steps.chooseInDialog(host, "English");
        host.settle(200);
        Steps.clickDialogButton(host, AlertDialog.BUTTON_NEGATIVE);
        host.settle(200);
        assertTrue(host.answerPermissions(false));
        host.settle(500);

        // With the camera refused the app stays on SplashActivity and splashflag stays false, so
        // setup is not yet finished.
        assertEquals(SplashActivity.class, host.current().getClass());
        assertTrue(host.describe(), host.describe().contains("Go to Settings"));
        assertFalse("the setup is not done", Taps.prefs().getBoolean("splashflag", false));
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE);
        host.settle(500);
        // in the app's settings page the user allows the camera, then comes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // backFromOtherApp returns whether another app's screen had been opened; once back with
        // the permission now granted, the app goes on to login and marks setup done.
        assertTrue("the app's settings page was opened", host.backFromOtherApp(Activity.RESULT_CANCELED));
        host.waitFor(LoginMVVMActivity.class, 10000);
        assertTrue(Taps.prefs().getBoolean("splashflag", false));
    }
}
