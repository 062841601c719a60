/*
 * Camera and security settings screen: onCreate binds the layout, reads the saved capture mode,
 * flash mode and biometric flag from PreferenceManager, checks and colors the matching radio
 * buttons, then attaches listeners to three segmented groups. The listeners only record a pending
 * value and set a per-setting changed flag, and nothing is persisted until the OK image calls
 * saveAndExit, which writes just the flagged settings and finishes. The header back image finishes
 * at once when no flag is set; otherwise it shows a confirmation dialog whose Yes closes without
 * saving. A setup exception opens ErrorScreenActivity, and the shared errorScreenShown guard keeps
 * it from being launched twice.
 */
package com.selronix.docucite.camera.settings.screen.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.binding.contract.BindingContract;
import com.selronix.docucite.binding.impl.ContractBinding;
import com.selronix.docucite.databinding.CameraSettingsBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.BiometricUtils;
import com.selronix.docucite.utils.PreferenceManager;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Passed to ContractBinding as the layout's binding model in onCreate.
 */
public class CameraSettingsActivity extends Activity implements BindingContract {

    /**
     * Built fresh from exitDialogBuilder on each back tap that finds pending changes.
     */
    private AlertDialog exitDialog;
    private AlertDialog.Builder exitDialogBuilder;
    private PreferenceManager settings;
    /**
     * Hold PreferenceManager enum ordinals chosen by the listeners. They are not loaded from the
     * saved values, so they only mean something once the matching changed flag is set.
     */
    private int captureMode, flashMode;
    private Context context;
    private RadioButton flashOnButton, flashOffButton, flashAutoButton, captureManualButton,
            captureAutoButton;
    private RadioButton biometricOnButton, biometricOffButton;
    /**
     * The changed flags are set by the group listeners and cleared in saveAndExit. They decide
     * both which settings get written and whether back asks for confirmation. biometricEnabled
     * starts false and is only set by the biometric listener.
     */
    private boolean captureModeChanged, flashChanged, biometricChanged, biometricEnabled;
    private SegmentedGroup biometricGroup;
    private TextView biometricLabel;
    /**
     * Shared by both catch blocks, so a failure in the version lookup followed by one in the outer
     * setup still launches the error screen only once.
     */
    private boolean errorScreenShown = false;

    /**
     * Writes only the settings whose changed flag is set, so untouched settings keep their stored
     * values. Example: tapping the flash On button sets flashMode to the ON ordinal and
     * flashChanged to true; here "flash_mode" receives that ordinal, the flag is cleared, and the
     * activity finishes. A setting changed and then switched back still counts as changed and is
     * rewritten with the same value.
     */
    private void saveAndExit() {

        if (captureModeChanged) {
            //Save capture mode
            if (captureMode == PreferenceManager.CaptureMode.AUTO.ordinal()) {
                settings.putInt("cam_mode", PreferenceManager.CaptureMode.AUTO.ordinal());
            } else {
                settings.putInt("cam_mode", PreferenceManager.CaptureMode.MANUAL.ordinal());
            }
            captureModeChanged = false;
        }

        if (flashChanged) {
            //Save flash Mode
            if (flashMode == PreferenceManager.FlashMode.AUTO.ordinal()) {
                settings.putInt("flash_mode", PreferenceManager.FlashMode.AUTO.ordinal());
            } else if (flashMode == PreferenceManager.FlashMode.ON.ordinal()) {
                settings.putInt("flash_mode", PreferenceManager.FlashMode.ON.ordinal());
            } else {
                settings.putInt("flash_mode", PreferenceManager.FlashMode.OFF.ordinal());
            }

            flashChanged = false;
        }

        if (biometricChanged) {
            // Stored as 1 for on and 0 for off, matching the check against 1 in onCreate.
            if (biometricEnabled) {
                settings.putInt("biometric_enabled", 1);
            } else {
                settings.putInt("biometric_enabled", 0);
            }
            biometricChanged = false;
        }

        // Runs whether or not anything was written.
        finish();

    }

    /**
     * GONE rather than INVISIBLE, so the hidden row takes no layout space. Only visibility changes
     * here; the stored biometric flag is left as it is. Must run after biometricLabel and
     * biometricGroup are looked up, or both would be null.
     */
    private void updateBiometricVisibility() {

        if (BiometricUtils.isBiometricEnrolled(this)) {
            //show biometrics settings
            biometricLabel.setVisibility(View.VISIBLE);
            biometricGroup.setVisibility(View.VISIBLE);
        } else {
            //remove/hide biometrics settings
            biometricLabel.setVisibility(View.GONE);
            biometricGroup.setVisibility(View.GONE);
        }

    }

    /**
     * On API levels 21 through 25 only, the override configuration is given the locale currently
     * held by the resources before the framework applies it. Other levels pass it through
     * unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Resources for this activity are resolved through the context returned by
     * LocaleContextWrapper.applySettingsLanguage rather than the raw base.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
    }

    /**
     * The system back action is ignored, so the screen closes only through the header back image,
     * the OK image, or the dialog's Yes.
     */
    @Override
    public void onBackPressed() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All setup shares one try. A failure partway leaves the later listeners unattached and
        // falls through to the error screen below.
        try {

            AppUtils.disableScreenshots(this, true);

            CameraSettingsBinding binding =
                    DataBindingUtil.setContentView(this, R.layout.activity_settings_camera);
            // executePendingBindings applies the binding immediately, so the bound layout is in
            // place before the findViewById lookups that follow.
            binding.setModel(new ContractBinding(this));

            binding.executePendingBindings();

            ActivityHelper.startAppCenter(this);

            ImageView headerImgHelp = (ImageView) findViewById(R.id.headerImgHelp);
            // INVISIBLE keeps the help icon's space in the header while hiding it.
            headerImgHelp.setVisibility(View.INVISIBLE);
            ImageView headerImgIcon = (ImageView) findViewById(R.id.headerImgIcon);
            headerImgIcon.setBackgroundResource(R.drawable.v3_header_settings);

            TextView headerTxt = (TextView) findViewById(R.id.headerTextTitle);
            headerTxt.setText(getResources().getString(R.string.settings));
            SegmentedGroup segmentedGroup2 = (SegmentedGroup) findViewById(R.id.segmentedCaptureModeCS);
            SegmentedGroup segmentedGroup3 = (SegmentedGroup) findViewById(R.id.segmentedFlashCS);
            biometricGroup = (SegmentedGroup) findViewById(R.id.segmentedbiometricCS);

            // Kept for the ContextCompat.getColor calls made later inside the listeners.
            context = CameraSettingsActivity.this;

            captureAutoButton = (RadioButton) findViewById(R.id.btnAutoCS);
            captureManualButton = (RadioButton) findViewById(R.id.btnManualCS);
            flashAutoButton = (RadioButton) findViewById(R.id.btnAutoFCS);
            flashOffButton = (RadioButton) findViewById(R.id.btnOFF_CS);
            flashOnButton = (RadioButton) findViewById(R.id.btnOnFCS);
            biometricLabel = (TextView) findViewById(R.id.txtbiometricCS);
            biometricOnButton = (RadioButton) findViewById(R.id.btnBiometricOnCS);
            biometricOffButton = (RadioButton) findViewById(R.id.btnBiometricOffCS);

            ImageView back = (ImageView) findViewById(R.id.mto_back);
            ImageView ok = (ImageView) findViewById(R.id.mto_ok);
            ok.setImageResource(R.drawable.mto_ok_btn);
            TextView txtAppVersion = (TextView) findViewById(R.id.txtAppVersion);

            // Placed after the biometric views are found, since it dereferences them.
            updateBiometricVisibility();

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String version = pInfo.versionName;
                // A null, empty or literal "null" name skips the hyphen handling and is passed to
                // setText as is.
                if (version != null && version.length() > 0 && !TextUtils.isEmpty(version) && !version.equals("null")) {
                    // Only the part before the first hyphen is shown, so a name "X-Y" displays
                    // "X". A name made only of hyphens splits to an empty array, because split
                    // drops trailing empty strings, and the full name is shown instead.
                    if (version.contains("-")) {
                        String[] parr = version.split("-");
                        if (parr.length > 0) {
                            txtAppVersion.setText(parr[0]);
                        } else {
                            txtAppVersion.setText(version);
                        }
                    } else {
                        txtAppVersion.setText(version);
                    }
                } else {
                    txtAppVersion.setText(version);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(CameraSettingsActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "camera_settings");
                    startActivity(errorIntent);
                }
            }

            // Only the builder is kept; the back listener creates the dialog. Yes finishes without
            // calling saveAndExit, so pending changes are discarded. No has an empty listener and
            // the dialog simply closes.
            exitDialogBuilder = new AlertDialog.Builder(CameraSettingsActivity.this)
                    .setTitle(getResources().getString(R.string.settings))
                    .setMessage(getResources().getString(R.string.settings_back))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            // Assigned before the OK listener is attached, so saveAndExit always has a non-null
            // settings when it runs.
            settings = PreferenceManager.getInstance();

            segmentedGroup2.setDrawingCacheBackgroundColor(ContextCompat.getColor(context, R.color.badge_red));
            segmentedGroup2.setTintColor(ContextCompat.getColor(context, R.color.settings_segment_bg));
            segmentedGroup3.setTintColor(ContextCompat.getColor(context, R.color.settings_segment_bg));
            biometricGroup.setTintColor(ContextCompat.getColor(context, R.color.settings_segment_bg));

            // A missing biometric key reads as -1, and every value other than 1 selects Off. For
            // flash, any value that is neither the AUTO nor the ON ordinal selects Off. For
            // capture, any value other than the AUTO ordinal selects Manual.
            int savedFlashMode = settings.getInt("flash_mode", 0);
            int savedCaptureMode = settings.getInt("cam_mode", 0);
            int savedBiometricEnabled = settings.getInt("biometric_enabled", -1);

            // These setChecked calls run before any group listener is attached, so the initial
            // selection does not set a changed flag. Throughout, the checked button's text is
            // black and the others' text is white.
            if (savedCaptureMode == PreferenceManager.CaptureMode.AUTO.ordinal()) {
                captureAutoButton.setChecked(true);
                captureAutoButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                captureManualButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                captureManualButton.setChecked(true);
                captureManualButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                captureAutoButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            if (savedFlashMode == PreferenceManager.FlashMode.AUTO.ordinal()) {
                flashAutoButton.setChecked(true);
                flashAutoButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                flashOffButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                flashOnButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (savedFlashMode == PreferenceManager.FlashMode.ON.ordinal()) {
                flashOnButton.setChecked(true);
                flashOnButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                flashAutoButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                flashOffButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                flashOffButton.setChecked(true);
                flashOffButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                flashAutoButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                flashOnButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            if(savedBiometricEnabled == 1) {
                biometricOnButton.setChecked(true);
                biometricOnButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                biometricOffButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                biometricOffButton.setChecked(true);
                biometricOffButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                biometricOnButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            // Confirmation is asked only when at least one changed flag is set; otherwise the
            // activity closes immediately.
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (captureModeChanged || flashChanged || biometricChanged) {
                        exitDialog = exitDialogBuilder.create();
                        exitDialog.show();
                    } else {
                        finish();
                    }
                }
            });

            // The only path that persists the edits.
            ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    saveAndExit();
                }
            });

            // The flag is set on every check change, even a reselection of the saved value. The
            // case is chosen from the group's current checked id rather than the checkedId
            // argument.
            segmentedGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    captureModeChanged = true;
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.btnAutoCS:

                            captureManualButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            captureAutoButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            captureMode = PreferenceManager.CaptureMode.AUTO.ordinal();
                            break;

                        case R.id.btnManualCS:
                            captureAutoButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            captureManualButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            captureMode = PreferenceManager.CaptureMode.MANUAL.ordinal();
                            break;
                    }
                }
            });
            // Same pattern for flash: flashChanged is set, the new button's text turns black, the
            // other two turn white, and flashMode takes the matching FlashMode ordinal.
            segmentedGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    flashChanged = true;
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.btnAutoFCS:
                            flashAutoButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            flashOffButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            flashOnButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            flashMode = PreferenceManager.FlashMode.AUTO.ordinal();
                            break;
                        case R.id.btnOnFCS:
                            flashAutoButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            flashOffButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            flashOnButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            flashMode = PreferenceManager.FlashMode.ON.ordinal();
                            break;
                        case R.id.btnOFF_CS:
                            flashAutoButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            flashOffButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            flashOnButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            flashMode = PreferenceManager.FlashMode.OFF.ordinal();
                            break;
                    }
                }
            });

            // Stores a boolean rather than an ordinal; saveAndExit maps it to 1 or 0.
            biometricGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    biometricChanged = true;
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.btnBiometricOnCS:
                            biometricOnButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            biometricOffButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            biometricEnabled = true;
                            break;
                        case R.id.btnBiometricOffCS:
                            biometricOnButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            biometricOffButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                            biometricEnabled = false;
                            break;
                    }
                }
            });


        } catch (Exception e){
            // Same error-screen path as the version lookup, tagged "camera_settings" and guarded
            // by the shared errorScreenShown flag.
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(CameraSettingsActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "camera_settings");
                startActivity(errorIntent);
            }
        }

    }
}
