/*
 * Drives the running app through AppHost. It signs in, opens Camera Settings from the menu, clicks
 * radio buttons and then OK or Back. It then checks the stored cam_mode and flash_mode preferences
 * and the screen's checked buttons. The preferences hold enum ordinals, and the -1 read default
 * marks a key that was never written.
 */
package com.selronix.docucite.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.RadioButton;

import com.selronix.docucite.R;
import com.selronix.docucite.camera.settings.screen.view.CameraSettingsActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;
import com.selronix.docucite.host.Steps;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Camera settings from the menu: what capture reads (cam_mode, flash_mode) and the screen shows. */
@RunWith(AppHostRunner.class)
public class CameraSettingsTest {
    /**
     * A fresh host is started before each test and stopped after it.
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

    /**
     * Waits up to 10 seconds for the settings screen to come to the front.
     */
    private CameraSettingsActivity open() throws Exception {
        return host.waitFor(CameraSettingsActivity.class, 10000);
    }

    @Test
    public void choiceIsSavedAndShownAgain() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Camera Settings");
        CameraSettingsActivity settings = open();
        // Manual capture and flash on, then OK, which should return to the menu.
        settings.findViewById(R.id.btnManualCS).performClick();
        settings.findViewById(R.id.btnOnFCS).performClick();
        settings.findViewById(R.id.mto_ok).performClick();
        host.waitFor(MenuScreenActivity.class, 10000);

        // Both choices are stored as the ordinals of PreferenceManager's enums.
        assertEquals(PreferenceManager.CaptureMode.MANUAL.ordinal(), Taps.prefs().getInt("cam_mode", -1));
        assertEquals(PreferenceManager.FlashMode.ON.ordinal(), Taps.prefs().getInt("flash_mode", -1));
        // Reopens from the menu screen that is already showing, by the item's text.
        Taps.text(host, "Camera Settings");
        settings = open();
        assertTrue(((RadioButton) settings.findViewById(R.id.btnManualCS)).isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.btnOnFCS)).isChecked());
    }

    @Test
    public void backAsksAndLeavesTheSettingUnchanged() throws Exception {
        Steps.signIn(host, "D100", "Distrib-2024");
        Taps.menu(host, "Camera Settings");
        CameraSettingsActivity settings = open();
        // Flash off followed by Back should raise a confirm dialog. The host's description must
        // contain "dialog:", and it serves as the failure message.
        settings.findViewById(R.id.btnOFF_CS).performClick();
        settings.findViewById(R.id.mto_back).performClick();
        host.settle(300);
        assertTrue(host.describe(), host.describe().contains("dialog:"));
        Steps.clickDialogButton(host, AlertDialog.BUTTON_POSITIVE); // Yes: leave without saving

        host.waitFor(MenuScreenActivity.class, 10000);
        // Leaving through Yes must never write flash_mode.
        assertEquals(-1, Taps.prefs().getInt("flash_mode", -1));
    }
}
