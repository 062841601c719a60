/*
 * Shows the end-user license agreement and posts the user's acceptance to the server. The layout
 * is bound to a ValueBinder created with this activity as its ValueListener, and onValueChanged
 * handles value 1 (exit) and value 2 (agree). Agreeing needs the checkbox ticked, a connection and
 * a valid auth token; otherwise it shows a message or opens login with request code 458, the same
 * code onResume uses. The web task reports back through responseHandler, which shows an error
 * dialog or, on success, clears the stored agreement values and opens the home screen.
 */
package com.selronix.docucite.end.user.license.agreement.screen.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.R;
import com.selronix.docucite.databinding.LicenseAgreementBaseBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.network.WebServiceAsyncTask.RequestType;
import com.selronix.docucite.value.listener.ValueListener;
import com.selronix.docucite.value.binding.ValueBinder;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

public class EndUserLicenseAgreementActivity extends Activity implements ValueListener {

    private CheckBox acceptCheckbox;
    private Button agreeButton;
    /**
     * Static, so it outlives this instance; set to true when agree is pressed with the box ticked,
     * and reset to false after a successful acceptance.
     */
    public static boolean accepted;
    /**
     * Static code that must equal "200" alongside a "200" response for the success path to run; it
     * is cleared to null there, so a second "200" message on its own does not navigate again.
     */
    public static String lastResponseCode;
    private PreferenceManager prefs;
    /**
     * Checked in every catch block so ErrorScreenActivity is started at most once per activity
     * instance, even if several failures occur.
     */
    private boolean errorScreenShown = false;

    /**
     * Receives the result of WebServiceAsyncTask: the Bundle carries the ServiceResponse under
     * "response" and the RequestType name under "request_type". Returning true marks each message
     * as consumed.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                ServiceResponse response = ((ServiceResponse) bundle.getSerializable("response"));
                String responseMessage = response != null ? response.getResponseMessage() : null;
                String responseCode = response != null ? response.getResponseCode() : null;
                // Any code other than "200" (compared ignoring case), including a missing
                // response, is a failure. Example: code "500" with message "Invalid token" shows
                // that text, while code "500" with an empty or "null" message falls through to the
                // connectivity check below.
                if (responseCode == null
                        || !responseCode.equalsIgnoreCase("200")
                        || "null".equalsIgnoreCase(responseCode)) {
                    if (responseMessage != null &&
                            responseMessage.length() > 0 &&
                            !"null".equalsIgnoreCase(responseMessage)) {
                        showAlertDialog(EndUserLicenseAgreementActivity.this,
                                getResources().getString(R.string.selronix),
                                responseMessage);
                    } else {
                        // With no usable server text, the user sees the no-internet message when
                        // neither Wi-Fi nor mobile data is available, otherwise a generic error.
                        if (!AppUtils.isOnWifiOrMobile(EndUserLicenseAgreementActivity.this)) {
                            showAlertDialog(EndUserLicenseAgreementActivity.this,
                                    getResources().getString(R.string.selronix),
                                    getResources().getString(R.string.no_internet_message));
                        } else {
                            showAlertDialog(EndUserLicenseAgreementActivity.this,
                                    getResources().getString(R.string.selronix),
                                    getResources().getString(R.string.some_went_wrong));
                        }
                    }
                } else {
                    // valueOf throws for a null or unknown name, which the catch below turns into
                    // the error screen.
                    RequestType requestType = RequestType.valueOf(bundle.getString("request_type"));
                    if (requestType == RequestType.LICENSE_ACCEPTANCE &&
                            lastResponseCode != null &&
                            lastResponseCode.equals("200")) {
                        lastResponseCode = null;
                        accepted = false;
                        Intent i = new Intent(EndUserLicenseAgreementActivity.this, HomeScreenActivity.class);
                        i.putExtra("isAnimationFlag", true);
                        // Before leaving, blanks every stored value that the acceptance query and
                        // the license text were built from, and records "eulaexist" as "false".
                        prefs.putString("eula_salescode", "");
                        prefs.putString("eula_language", "");
                        prefs.putString("eula_version", "");
                        prefs.putString("lang_token", "");
                        prefs.putString("lang_licensemsg", "");
                        prefs.putString("eulaexist", "false");
                        // CLEAR_TOP removes activities above an existing home screen instance in
                        // the task; this activity is also finished explicitly.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        EndUserLicenseAgreementActivity.this.finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent intent = new Intent(EndUserLicenseAgreementActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "eula");
                    startActivity(intent);
                }
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this, true);
            // ValueBinder is created with this activity, which implements ValueListener, and is
            // bound as the layout's item before pending bindings run.
            LicenseAgreementBaseBinding valueBinding = (LicenseAgreementBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_license_agreement);
            ValueBinder valueBinder = new ValueBinder(this);
            valueBinding.setItem(valueBinder);
            valueBinding.executePendingBindings();
            ActivityHelper.startAppCenter(this);
            this.acceptCheckbox = (CheckBox) findViewById(R.id.accept_checkbox);
            this.agreeButton = (Button) findViewById(R.id.btn_agree);
            TextView licenseText = (TextView) findViewById(R.id.license_agreement);
            // The preference singleton is initialised with a context before getString and
            // putString are used; the license text comes from "lang_licensemsg" and is empty when
            // absent.
            prefs = PreferenceManager.getInstance();
            prefs.init(this);
            licenseText.setText(prefs.getString("lang_licensemsg", ""));
            this.acceptCheckbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            // Only the button's look follows the checkbox; the button is not
                            // disabled, so onValueChanged re-checks isChecked and shows the
                            // accept-required dialog when the box is unticked.
                            if (!isChecked) {
                                agreeButton
                                        .setBackgroundResource(R.drawable.all_corner_agree_unselected_bg);
                                agreeButton.setTextColor(Color.GRAY);
                            } else {
                                agreeButton
                                        .setBackgroundResource(R.drawable.all_corner_agree_selected_bg);
                                agreeButton.setTextColor(Color.BLACK);
                            }
                        }
                    });
            // Sets the unticked style directly because setChecked(false) on a box that is already
            // unchecked does not invoke the change listener.
            agreeButton
                    .setBackgroundResource(R.drawable.all_corner_agree_unselected_bg);
            agreeButton.setTextColor(Color.GRAY);
            this.acceptCheckbox.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "eula");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including after the login screen closes, so a
        // user who comes back without a token while online is sent to login again. Offline, the
        // screen stays visible without a session.
        String modAuthToken = AppUtils.getValidAuthToken(this);
        boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(getApplicationContext());
        // No valid session while online: ask the user to log in first
        if (TextUtils.isEmpty(modAuthToken) && isOnWifiOrMobile) {
            Intent intent = new Intent(this, LoginMVVMActivity.class);
            intent.putExtra("From EndUserLicenseAgreementActivity", true);
            startActivityForResult(intent, 458);
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 to 25, the current resource locale is copied into the override
        // configuration before it is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            Configuration config = getResources().getConfiguration();
            overrideConfiguration.setLocale(config.locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language chosen in settings, so this screen's resources
        // load in that locale.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of request 458 is not inspected; onResume re-checks the token instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty override: the back key does nothing on this screen, so leaving goes through the exit
     * confirmation from value 1.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onValueChanged(int i) {

        // Values other than 1 and 2 are ignored.
        switch (i) {
            case 1:
                showExitConfirmDialog();
                break;
            case 2:
                try {
                    if (acceptCheckbox.isChecked()) {
                        // Set before the connectivity and token checks, so it stays true even when
                        // no request is sent.
                        accepted = true;
                        if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                            // Without a valid token the login screen opens instead of sending; the
                            // user has to press agree again after returning.
                            if (TextUtils.isEmpty(AppUtils.getValidAuthToken(this))) {
                                Intent intent = new Intent(this, LoginMVVMActivity.class);
                                intent.putExtra("From EndUserLicenseAgreementActivity", true);
                                startActivityForResult(intent, 458);
                            } else {
                                // The query combines the stored sales code, language and version
                                // with the device's ANDROID_ID.
                                String postStr = AppUtils.buildEulaQuery(prefs.getString("eula_salescode", ""),
                                        prefs.getString("eula_language", ""),
                                        prefs.getString("eula_version", ""),
                                        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                                PreferenceManager preferencemanger = PreferenceManager.getInstance();
                                preferencemanger.init(this);
                                // The base URL is reloaded from preferences into the static
                                // AppConfig.baseUrl on each send, so the endpoint is built from
                                // the current stored setting.
                                AppConfig.baseUrl = preferencemanger.getString("base_url_key", "");
                                // The stored language token is passed as the task argument; the
                                // result comes back through responseHandler tagged
                                // LICENSE_ACCEPTANCE, which selects the success path there.
                                new WebServiceAsyncTask(responseHandler,
                                        RequestType.LICENSE_ACCEPTANCE,
                                        this,
                                        AppConfig.baseUrl + EnvironmentConfig.eulaAcceptancePath,
                                        postStr, true).execute(prefs.getString("lang_token", ""));
                            }
                        } else {
                            // Offline, a message dialog is shown and nothing is sent; accepted has
                            // already been set to true.
                            AppUtils.showMessageDialog(EndUserLicenseAgreementActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_internet_message));
                        }
                    } else {
                        showAcceptRequiredDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(this, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "eula");
                        startActivity(intent);
                    }
                }
                break;
        }


    }


    /**
     * Non-cancelable yes/no dialog; Yes dismisses it and finishes this activity, No only closes
     * the dialog.
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(getResources().getString(R.string.selronix));
        builder.setMessage(getResources().getString(R.string.end_user_alert_user_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown when agree is pressed with the checkbox unticked; its single OK button just closes it.
     */
    private void showAcceptRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
        builder.setTitle(getResources().getString(R.string.selronix));
        builder.setMessage(getResources().getString(R.string.end_user_alert_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Non-cancelable message dialog with one OK button, used by responseHandler for server and
     * connectivity errors.
     */
    private void showAlertDialog(Context maincontect, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(maincontect).create();
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, maincontect.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
            // The positive button exists only after show(), so its color is set afterwards.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(maincontect.getResources().getColor(R.color.black));
        }
    }
}
