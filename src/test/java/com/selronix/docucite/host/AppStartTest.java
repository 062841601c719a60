/*
 * Drives the app from its launcher entry under Robolectric through an AppHost that each test
 * starts in startHost and stops in stopHost. The first test leaves the preferences empty and
 * checks that the splash screen stays in front with a three-item language dialog whose first item
 * is English. The second test writes two preference flags first, so the launch takes the later-run
 * path and ends on the sign-in screen.
 */
package com.selronix.docucite.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.splash.screen.view.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The app's start from the manifest's launcher, on a first run and on a later one. */
@RunWith(AppHostRunner.class)
public class AppStartTest {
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
    public void firstRunAsksForTheLanguage() throws Exception {
        host.launch();
        // Gives the splash screen time to raise its language dialog before the assertions read it.
        host.settle(3000);

        assertEquals(SplashActivity.class, host.current().getClass());
        AlertDialog dialog = (AlertDialog) host.dialog();
        assertNotNull("the language choice shows", dialog);
        ListView list = dialog.getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("English", list.getAdapter().getItem(0));
    }

    @Test
    public void laterRunWithoutSignInGoesToLogin() throws Exception {
        // The flags must be written before launch so that the splash screen sees them; commit
        // writes them synchronously, whereas apply would not.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("splashflag", true)
                .putBoolean("splash_firsttime_flag", true)
                .commit();
        host.launch();
        // No assertion follows: the test's outcome rests on waitFor reaching LoginMVVMActivity
        // within 5000 ms.
        host.waitFor(LoginMVVMActivity.class, 5000);
    }
}
