/*
 * Decides where the app opens. Launch setup runs first, then a two-second timer picks one of two
 * paths. If an earlier launch finished setup, the timer checks the EULA flag, auth token, network
 * and stored profiles, then opens the EULA, login, a draft order or the home screen. Otherwise it
 * runs the first-run chain on the UI thread: language dialog, location settings prompt, location
 * permission, camera permission, then continueAfterPermissions. Each step stores a boolean in
 * PreferenceManager so later launches skip it. The push token is fetched separately and saved when
 * it arrives.
 */
package com.selronix.docucite.splash.screen.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.end.user.license.agreement.screen.view.EndUserLicenseAgreementActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    /**
     * These mirror the preferences "splashflag", "splash_firsttime_flag",
     * "splash_languageselection_flag", "splash_locationstatus_flag" and
     * "splash_locationaccess_flag", loaded in initializeApp. All are false when a preference has
     * never been written, and bool selects which timer branch runs.
     */
    private boolean bool = false, flag = false, flag2 = false, flag3 = false, flag4 = false;
    /**
     * Assigned in initializeApp. The dialog handlers, the timer tasks and the push-token callback
     * all write through it, so initializeApp must run before any of them.
     */
    private PreferenceManager prefs = null;
    /**
     * pushToken is filled later by the asynchronous callback in registerPushToken, not during
     * onCreate.
     */
    private String token,pushToken="";
    /**
     * Dialog titles and messages are read from localizedResources. The language dialog replaces
     * both fields, so dialogs shown after a choice use the chosen language.
     */
    private Context localizedContext;
    private Resources localizedResources;
    private Bitmap splashBitmap;
    private String eulaExist;
    // Fields to track existing app version and update status
    private boolean isAppUpdated = false;
    /**
     * Holds whichever timer initializeApp scheduled, so onDestroy can cancel a task still waiting
     * out its two seconds.
     */
    private Timer splashTimer;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The range is API 21 through 25 inclusive; newer levels pass the configuration to super
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // Keep the current locale on these API levels
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // The language wrap has to happen here, before super attaches the context, so every
        // resource this activity loads resolves in the stored language.
        final Context newContext = LocaleContextWrapper.applySettingsLanguage(baseContext);
        super.attachBaseContext(newContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 returns from the location settings screen opened by
        // showLocationSettingsDialog. resultCode is ignored, and the permission is simply checked
        // again.
        if(requestCode == 2){
            checkLocationPermission();
        }
        // Request code 1000 returns from the app details screen opened after a camera denial.
        // continueAfterPermissions checks the camera again, so a user who still has not granted it
        // is asked again.
        if(requestCode == 1000){
            continueAfterPermissions();
        }
    }

    /**
     * super is not called, so Back does nothing and the splash cannot be dismissed while the timer
     * or a dialog is pending.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Any exception during setup is only printed, which leaves the splash layout on screen
        // with no routing scheduled.
        try {
            AppUtils.disableScreenshots(this, true);

            setContentView(R.layout.activity_splash);

            // restartApp starts this activity with this extra and CLEAR_TOP. The new instance
            // closes at once, so the OK button of the offline dialog ends up closing the splash.
            if (SplashActivity.this.getIntent().getBooleanExtra("Exit me", false)) {
                finish();
                return; // add this to prevent from doing unnecessary stuffs
            }
            ActivityHelper.startAppCenter(this);
            // On every launch, the upload hold of order id 0 and of its items is set to 1; ids start
            // at 1, so no stored order changes and navigateToMainScreen still finds the status 0
            // drafts.
            SelronixApp.getDatabase(SplashActivity.this).orderDao().updateStatus(0, 1);
            SelronixApp.getDatabase(SplashActivity.this).orderDetailsDao().updateUndoFlag(0, 1);

            //Properties
            AppUtils.loadProperties(this);
            AppUtils.initEnvironment(this);

            // initializeApp goes first because the push-token callback writes through prefs, which
            // initializeApp assigns.
            initializeApp();
            registerPushToken();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only fine location is checked, but both fine and coarse are requested under code 100, and
     * the answer arrives in onRequestPermissionsResult. Below API 23 permissions are granted at
     * install, so the flow continues directly.
     */
    private void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 100);
            } else {
                continueAfterPermissions();
            }
        } else {
            continueAfterPermissions();
        }
    }

    private void restartApp() {
        Intent it = new Intent(SplashActivity.this, SplashActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtra("Exit me", true);
        startActivity(it);
        finish();
    }


    /**
     * The instance-id task completes later; with no executor given, Play services runs the
     * listener on the main thread. On failure nothing is stored; on success the token is kept in
     * pushToken and under "notificationid".
     */
    private void registerPushToken() {
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task) {
                            System.out.println("SplashScreen getPushNotificationId pushNotificationServiceId task.isSuccessful() " + task.isSuccessful());
                            if (!task.isSuccessful()) {
                                return;
                            }
                            System.out.println("SplashScreen getPushNotificationId pushNotificationServiceId task.getResult().getId " + task.getResult().getId());
                            if (task.getResult() != null) {
                                // The value stored is getToken(), not the getId() value printed
                                // just above.
                                pushToken = task.getResult().getToken();
                                prefs.putString("notificationid", pushToken);
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending timer task from starting another activity or showing a
        // dialog after this one is gone.
        if (splashTimer != null) {
            splashTimer.cancel();
            splashTimer = null;
        }
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
            splashBitmap = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:   // Location
                // Location is optional: whether the request was granted or denied, the flow goes
                // on to continueAfterPermissions and the camera check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                continueAfterPermissions();
                break;
            case 1001:  // Camera
                // Camera is required. A denial shows a dialog that cannot be cancelled and whose
                // only button opens this app's settings. On return, code 1000 leads back to
                // continueAfterPermissions, and the loop repeats until the camera is granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // continue
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle(localizedResources.getString(R.string.app_name1))
                            .setMessage(localizedResources.getString(R.string.camera_permission_denied_message))
                            .setPositiveButton(localizedResources.getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // The "package:" URI names this app so the settings screen
                                    // opens its details page.
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 1000);
                                }
                            })
                            .show();
                    return;
                }
                continueAfterPermissions();
                break;
            default:
                break;
        }
    }

    private void initializeApp() {
        try {
            String lang = LocaleContextWrapper.getLanguage(this);
            // With no stored language, the dialog strings fall back to English ("en").
            if (lang != null && lang.length() > 0 && !TextUtils.isEmpty(lang)) {
                localizedContext = LocaleContextWrapper.setLocale(this, lang);
            } else {
                localizedContext = LocaleContextWrapper.setLocale(this, "en");
            }
            localizedResources = localizedContext.getResources();

            this.prefs = PreferenceManager.getInstance();
            prefs.init(this);

            flag = prefs.getBoolean("splash_firsttime_flag", false);
            this.bool = prefs.getBoolean("splashflag", this.bool);
            flag2 = prefs.getBoolean("splash_languageselection_flag", flag2);
            flag3 = prefs.getBoolean("splash_locationstatus_flag", flag3);
            flag4 = prefs.getBoolean("splash_locationaccess_flag", flag4);
            
            // Check if app has been updated
            String existingVersion = prefs.getString("existing_app_version", AppConfig.DEFAULT_APP_VERSION);
            isAppUpdated = prefs.getBoolean("is_app_update", isAppUpdated);
            
            // Get current app version from package info
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentVersionName = pInfo.versionName;
            
            // Extract version name if it contains a hyphen
            if (currentVersionName != null && currentVersionName.length() > 0 && !TextUtils.isEmpty(currentVersionName) && !currentVersionName.equals("null")) {
                if (currentVersionName.contains("-")) {
                    String[] verArray = currentVersionName.split("-");
                    if (verArray.length > 0) {
                        currentVersionName = verArray[0];
                    }
                }
            }
            
            // Check if app has been updated
            if (AppUtils.isVersionGreater(currentVersionName, existingVersion)) {
                isAppUpdated = true;
                prefs.putBoolean("is_app_update", isAppUpdated);
                prefs.putString("existing_app_version", currentVersionName);
                
                SharedPreferences sharedef = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
                // The auth preferences are written again with an empty first value, carrying over
                // "expires_in" and "token_type" from the "LoginPrefs" file.
                AppUtils.saveAuthPrefs(this, "", sharedef.getString("expires_in", ""), sharedef.getString("token_type", ""));
            }
            
            // This initial token is overwritten inside the timed branch by getValidAuthToken,
            // whatever useSecondaryToken says.
            token = EnvironmentConfig.useSecondaryToken ? AppUtils.readStoredAuthPrefs(SplashActivity.this) : AppUtils.getValidAuthToken(SplashActivity.this);

            // bool is true only after continueAfterPermissions has passed the camera check on an
            // earlier launch.
            if (bool) {
                Timer t = new Timer();
                splashTimer = t;
                // A TimerTask runs on the timer's own background thread after 2000 ms. The
                // database queries below run off the main thread, and the dialog has to be posted
                // with runOnUiThread.
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (flag) {
                            token = AppUtils.getValidAuthToken(SplashActivity.this);
                            eulaExist = prefs.getString("eulaexist", "");
                            // The EULA screen opens only when "eulaexist" is exactly "true", a
                            // token is present and the device is online. Otherwise the normal
                            // checks below still run.
                            if (eulaExist != null && eulaExist.length() > 0 && eulaExist.equals("true")) {
                            	if (token != null && !TextUtils.isEmpty(token) && AppUtils.isOnWifiOrMobile(getApplicationContext())) {
	                            	Intent mainIntent = new Intent(SplashActivity.this, EndUserLicenseAgreementActivity.class);
	                                startActivity(mainIntent);
	                                finish();
	                                return;
                            	}
                            }
                            // Checking for network connectivity
                            if (AppUtils.isOnWifiOrMobile(SplashActivity.this)) {
                                if (token == null || TextUtils.isEmpty(token)) {
                                    routeToLogin();
                                    return;
                                } else {
                                    ActivityHelper.trackUserProfile("UserInfoEvent", SplashActivity.this);
                                    if (SelronixApp.getDatabase(SplashActivity.this).profileDao().count() <= 0) {
                                        routeToLogin();
                                        return;
                                    }
                                }
                            } else {
                                ActivityHelper.trackUserProfile("UserInfoEvent", SplashActivity.this);
                                if (SelronixApp.getDatabase(SplashActivity.this).profileDao().count() <= 0) {
                                    routeToLogin();
                                    return;
                                }
                            }
                        } else {
                            // Check for network connectivity
                            if (AppUtils.isOnWifiOrMobile(SplashActivity.this)) {
                                // Online without the first-time flag, the flag is now set, so the
                                // next launch takes the token checks above.
                                prefs.putBoolean("splash_firsttime_flag", true);
                                if (SelronixApp.getDatabase(SplashActivity.this).profileDao().count() <= 0) {
                                    routeToLogin();
                                    return;
                                }
                            } else {
                                // Offline before the first-time flag was set, the app cannot open,
                                // and the dialog must be posted to the UI thread because this code
                                // runs on the timer thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAppNotOpenDialog();
                                    }
                                });
                                return;
                            }
                        }
                        // Get saved base url from Preferences
                        PreferenceManager prefs = PreferenceManager.getInstance();
                        prefs.init(SplashActivity.this);
                        AppConfig.baseUrl = prefs.getString("base_url_key", "");

                        proceedToMain();
                    }
                }, 2000);
            } else {
                Timer t = new Timer();
                splashTimer = t;
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Run on UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If language is already selected
                                if (flag2) {
                                    // If the location prompt was already shown
                                    if (flag3) {
                                        // Location is off, continue without it
                                        if (!AppUtils.isLocationEnabled(SplashActivity.this)) {
                                            continueAfterPermissions();
                                            return;
                                        }
                                    } else {
                                        // Location is off, ask to enable it
                                        if (!AppUtils.isLocationEnabled(SplashActivity.this)) {
                                            showLocationSettingsDialog();
                                            return;
                                        }
                                    }
                                    checkLocationPermission();
                                } else {
                                    // If language is not selected
                                    showLanguageDialog();
                                }
                            }
                        });
                    }
                }, 2000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Either button sets "splash_locationstatus_flag", so later first-run passes skip this prompt.
     * Yes opens location settings with code 2, which comes back through onActivityResult to
     * checkLocationPermission; No goes straight to the camera check without asking for location.
     */
    private void showLocationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(localizedResources.getString(R.string.location_alert_title));
        builder.setMessage(localizedResources.getString(R.string.location_alert_msg));
        builder.setCancelable(false);
        builder.setPositiveButton(localizedResources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                flag3 = true;
                prefs.putBoolean("splash_locationstatus_flag", flag3);
                dialog.dismiss();
                // Navigate to settings screen
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 2);
            }
        });

        builder.setNegativeButton(localizedResources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                flag3 = true;
                prefs.putBoolean("splash_locationstatus_flag", flag3);
                dialog.dismiss();
                continueAfterPermissions();
            }
        });

        builder.create().show();
    }


    /**
     * Logs the "UserInfoEvent" profile event, counts the stored profiles, then opens
     * LoginMVVMActivity and closes the splash.
     */
    private void openLoginScreen() {
        Intent mainIntent;
        ActivityHelper.trackUserProfile("UserInfoEvent", this);
        if (SelronixApp.getDatabase(this).profileDao().count() > 0) {
            mainIntent = new Intent(SplashActivity.this, LoginMVVMActivity.class);
        } else {
            mainIntent = new Intent(SplashActivity.this, LoginMVVMActivity.class);
        }
        startActivity(mainIntent);
        finish();
    }

    private void routeToLogin() {
        openLoginScreen();
    }

    /**
     * Called from the timer thread. A recorded app update sends the user to login before anything
     * else, with no intent flags.
     */
    private void navigateToMainScreen() {
        Intent mainIntent;
        
        // If app is newly updated, always redirect to Login
        if (isAppUpdated) {
            mainIntent = new Intent(SplashActivity.this, LoginMVVMActivity.class);
            startActivity(mainIntent);
            finish();
            return;
        }
        
        // Drafts are orders with status 0. The reset in onCreate only touches order id 0, so
        // existing drafts are still found here.
        List<OrderRecord> draftOrdersList = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);
        if (draftOrdersList != null && draftOrdersList.size() > 0) {
            // Only the first draft is opened, passed as "OrderModelObject"; which draft comes
            // first depends on the DAO query order.
            OrderRecord record = draftOrdersList.get(0);
            mainIntent = new Intent(SplashActivity.this, OrderMainScreenActivity.class);
            mainIntent.putExtra("OrderModelObject", record);
            mainIntent.putExtra("isAnimationFlag", true);
            // CLEAR_TOP with finish() below keeps the splash off the back stack.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        } else {
            if (SelronixApp.getDatabase(this).profileDao().count() > 0) {
                mainIntent = new Intent(SplashActivity.this, HomeScreenActivity.class);
            } else {
                mainIntent = new Intent(SplashActivity.this, HomeScreenActivity.class);
            }
            mainIntent.putExtra("isAnimationFlag", true);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }
        // Close current screen, to disallow routing back to this screen
        finish();
    }

    private void proceedToMain(){
        navigateToMainScreen();
    }


    /**
     * Shown when the device is offline and setup has not completed. The dialog cannot be cancelled
     * and Back is ignored, so OK, which runs restartApp, is the only way out.
     */
    private void showAppNotOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(localizedResources.getString(R.string.selronix));
        builder.setMessage(localizedResources.getString(R.string.not_open_app_message));
        builder.setCancelable(false);
        builder.setPositiveButton(localizedResources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                restartApp();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The language names come from getResources(), in the context's current locale, while the
     * title comes from localizedResources.
     */
    private void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                android.R.style.Theme_Holo_Light_Dialog));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_checked);
        String[] languagesList = getResources().getStringArray(R.array.languages_array);
        builder.setTitle(localizedResources.getString(R.string.select_language));
        builder.setCancelable(false);
        for (String x : Arrays.asList(languagesList)) {
            arrayAdapter.add(x);
        }
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is saved as a flag and as its display name under "lang".
                flag2 = true;
                prefs.putBoolean("splash_languageselection_flag", flag2);
                String strName = arrayAdapter.getItem(which);
                prefs.putString("lang", strName);
                switch (strName) {
                    case "English":
                        localizedContext = LocaleContextWrapper.setLocale(SplashActivity.this, "en");
                        localizedResources = localizedContext.getResources();
                        break;
                    case "Portugu\u00eas":
                        localizedContext = LocaleContextWrapper.setLocale(SplashActivity.this, "pt");
                        localizedResources = localizedContext.getResources();
                        break;
                    case "Espa\u00f1ol":
                        localizedContext = LocaleContextWrapper.setLocale(SplashActivity.this, "es");
                        localizedResources = localizedContext.getResources();
                        break;
                }
                dialog.dismiss();
                // The same location step follows as in the timer branch, but without checking
                // "splash_locationstatus_flag", because the prompt cannot have been answered
                // before a language was chosen.
                if (!AppUtils.isLocationEnabled(SplashActivity.this)) {
                    showLocationSettingsDialog();
                } else {
                    checkLocationPermission();
                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Camera is checked first. If it is missing, the request goes out under code 1001 and the
     * result resumes in onRequestPermissionsResult.
     */
    private void continueAfterPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
                return;
            }
        }
        // Saving "splashflag" as true means every later launch takes the timed routing branch
        // instead of this setup chain.
        this.bool = true;
        prefs.putBoolean("splashflag", this.bool);

        // Network availability
        if (AppUtils.isOnWifiOrMobile(SplashActivity.this)) {
            prefs.putBoolean("splash_firsttime_flag", true);
            routeToLogin();
        } else {
            prefs.putBoolean("splash_firsttime_flag", false);
            showAppNotOpenDialog();
        }
    }
}
