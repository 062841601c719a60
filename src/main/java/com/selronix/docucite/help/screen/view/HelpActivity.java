/*
 * Shows a help page in a WebView: the "url" extra is a screen key, not an address, and onCreate
 * turns it into a tips or password-change address using the saved language and the first stored
 * profile. HelpWebViewClient keeps every link inside the view and closes the loading dialog once
 * the first page finishes. A load error or a "WifiIconUpdate" broadcast that finds the device
 * offline blanks the page and shows a dialog that closes the screen; offlineNotified makes this
 * happen at most once. onFinished starts the password flow in checkChangePassword, which may send
 * a profile request whose reply comes back through responseHandler into handleProfileResponse.
 * errorShown limits the error screen to one launch per instance.
 */
package com.selronix.docucite.help.screen.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.WebViewBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.action.callback.ActionCallback;
import com.selronix.docucite.ui.binding.ActionHandler;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

import org.json.JSONObject;

public class HelpActivity extends Activity implements ActionCallback {
    /**
     * Screen key taken from the "url" extra in onCreate, which may set it to null; both the
     * address mapping and checkChangePassword match against it.
     */
    private String url = "";
    /**
     * Address actually loaded; it stays empty when no key matches, and then nothing is loaded.
     */
    private String targetUrl = "";
    /**
     * Two-letter code picked from the saved language name; it is left null if the name matches
     * none of the three cases.
     */
    private String language;
    private String salesCode;
    private WebView webView;
    private ProgressDialog progressDialog = null;
    private PreferenceManager prefs;
    /**
     * Expiry day count read from the intent extras in checkChangePassword and compared with the
     * server's pwExpireDays in handleProfileResponse.
     */
    private int passwordExpireDays = 0;
    /**
     * Shared by every catch block that opens ErrorScreenActivity, so repeated failures open that
     * screen only once for this instance.
     */
    private boolean errorShown = false;
    /**
     * Shared by connectivityReceiver and HelpWebViewClient.onReceivedError, so the blank page and
     * the offline dialog appear at most once between them.
     */
    private boolean offlineNotified = false;
    private String brand = null;
    private String isDistributor;
    /**
     * Query suffix; the "true" or "false" in isDistributor is appended right after it.
     */
    private String distributorParam = "&isdistributor=";


    /**
     * Gets the results of WebServiceAsyncTask; the message bundle carries a ServiceResponse under
     * "response" and the enum name of the request under "request_type".
     */
    private final Handler responseHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                ServiceResponse response = (ServiceResponse) bundle.getSerializable("response");
                String response_msg = null;
                String response_code = null;
                if (response != null) {
                    response_msg = response.getResponseMessage();
                }
                if (response != null) {
                    response_code = response.getResponseCode();
                }
                // valueOf throws when the name is missing or unknown, and that lands in the catch
                // below, which opens the error screen.
                WebServiceAsyncTask.RequestType requestType =
                        WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"));
                String displayMsg = "";
                String title = "";
                // Only a code of "200", in any case, counts as success, and only a PROFILE reply
                // with a non-empty body on a connected network is acted on; any other success is
                // ignored and the screen stays open.
                if (response_code != null && response_code.equalsIgnoreCase("200") && !"null".equalsIgnoreCase(response_code)) {
                    if (requestType == WebServiceAsyncTask.RequestType.PROFILE) {
                        if (!TextUtils.isEmpty(response_msg) && AppUtils.isOnWifiOrMobile(HelpActivity.this) ){
                            handleProfileResponse(response_msg);
                        }
                    }

                } else {

                    // A server message is shown if there is one and it is not the text "null";
                    // otherwise the generic text depends on connectivity, for example "something
                    // went wrong" when online and the no-internet text when offline.
                    if (response_msg != null && response_msg.length() > 0 && !"null".equalsIgnoreCase(response_msg)) {

                        displayMsg = response_msg;
                        title = getResources().getString(R.string.selronix);

                    } else {
                        if (AppUtils.isOnWifiOrMobile(HelpActivity.this)) {
                            displayMsg = getResources().getString(R.string.some_went_wrong);
                            title = getResources().getString(R.string.selronix);
                        } else {
                            title = getResources().getString(R.string.selronix);
                            displayMsg = getResources().getString(R.string.no_internet_message);
                        }
                    }

                    // This dialog only dismisses itself, so the help screen stays open after a
                    // failed request.
                    showMessageDialog(HelpActivity.this, title, displayMsg);

                }
            } catch (Exception e) {
                // Any failure while reading the reply, such as a bad cast of the "response" value,
                // opens the error screen with the "login" type.
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                    errorScreenActivityIntent.putExtra("error_screen_from_type", "login");
                    startActivity(errorScreenActivityIntent);
                }
            }
            // Returning true marks the message as handled.
            return true;
        }
    });

    /**
     * Runs only through onFinished. For the change-password keys it reads the expiry days, then
     * branches: offline shows a dialog that closes the screen, a valid token sends the PROFILE
     * request, and no token closes the screen at once. Any other key closes the screen at once.
     */
    private void checkChangePassword() {
        try {
            // Matches the keys with equals, whereas onCreate matches them with contains.
            if (url != null && url.length() > 0 && url.equals("url_login_ChangePasswordActivity") || url.equals("url_ChangePasswordActivity")) {
                // Throws if the launching intent has no extras; the catch below only logs it, and
                // the screen stays open.
                passwordExpireDays = getIntent().getExtras().getInt(AppConfig.passwordExpiryDaysKey);
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    showOfflineDialog(getResources().getString(R.string.online_status_change_password));
                } else {
                    String authToken = AppUtils.getValidAuthToken(HelpActivity.this);
                    if (!TextUtils.isEmpty(authToken)) {
                        // The reply comes back asynchronously through responseHandler; the screen
                        // stays open until handleProfileResponse finishes it.
                        new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PROFILE, HelpActivity.this, EnvironmentConfig.userInfoUrl, "", true)
                                .execute(authToken);

                    } else {

                        // Only the login variant of the key sends a result back: code 3456 plus
                        // the change-password type copied from the incoming extras.
                        if (url != null && url.length() > 0 && url.equals("url_login_ChangePasswordActivity")) {
                            Intent intent = new Intent();
                            intent.putExtra(AppConfig.changePasswordTypeKey, getIntent().getExtras().getString(AppConfig.changePasswordTypeKey));
                            setResult(3456, intent);
                        }
                        finish();
                    }

                }
            } else {
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clears the "access_token_expires" flag, then parses the profile body. If the day count
     * differs from the one passed in, the stored auth preferences are rewritten before the screen
     * is closed.
     */
    private void handleProfileResponse(String response_msg){
        try{
        if (prefs.getBoolean("access_token_expires", false)) {
            prefs.putBoolean("access_token_expires", false);
        }


            try {
                JSONObject object = new JSONObject(response_msg);
                // The "hcdistmob" field holds a second JSON document as a string. Stripping its
                // backslashes turns a value such as {\"pwExpireDays\":\"30\"} into
                // {"pwExpireDays":"30"}, which is then parsed again.
                String nationalProductsData = object.getString("hcdistmob");
                nationalProductsData = nationalProductsData.replaceAll("\\\\", "");
                object = new JSONObject(nationalProductsData);
                // The day count arrives as a string; a value that is not a number throws and leads
                // to the error screen, and the screen is not closed.
                int pwExpireDays = Integer.parseInt(object.getString("pwExpireDays"));
                // Equal counts are only logged. Different counts call saveAuthPrefs with an empty
                // first value and the stored "expires_in" and "token_type" values from
                // "LoginPrefs".
                if (pwExpireDays == passwordExpireDays) {
                    Log.e("Sample App", "pwExpireDays22 " + pwExpireDays);
                } else {

                    final SharedPreferences sharedPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
                    AppUtils.saveAuthPrefs(HelpActivity.this, "", sharedPreferences.getString("expires_in", ""), sharedPreferences.getString("token_type", ""));

                }
                // Gives the caller the same 3456 result that checkChangePassword gives when no
                // token is available.
                if (url != null && url.length() > 0 && url.equals("url_login_ChangePasswordActivity")) {
                    Intent intent = new Intent();
                    intent.putExtra(AppConfig.changePasswordTypeKey, getIntent().getExtras().getString(AppConfig.changePasswordTypeKey));
                    setResult(3456, intent);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                    errorScreenActivityIntent.putExtra("error_screen_from_type", "login");
                    startActivity(errorScreenActivityIntent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            if (!errorShown) {
                errorShown = true;
                Intent errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                errorScreenActivityIntent.putExtra("error_screen_from_type", "login");
                startActivity(errorScreenActivityIntent);
            }

        }
    }

    /**
     * Callback from ActionCallback; it is the only entry point to the password flow.
     */
    @Override
    public void onFinished() {
        checkChangePassword();
    }

    /**
     * Builds a dialog that cannot be cancelled and whose OK button only dismisses it.
     */
    private void showMessageDialog(Context context, String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
            // The button is recolored after show(), because AlertDialog builds its buttons only
            // when the dialog is shown.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));

        }
    }

    /**
     * On API 21 to 25 the current resources' locale is copied into the override before it is
     * applied, so the override does not reset the app language.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            if (version <= Build.VERSION_CODES.N_MR1) {
                overrideConfiguration.setLocale(getResources().getConfiguration().locale);
            }
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped so that resources resolve in the language chosen in
        // settings.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    /**
     * super is not called, so Back only steps back through the WebView history and never closes
     * the screen; with no history it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(HelpActivity.this, true);
            WebViewBinding binding  = DataBindingUtil.setContentView(HelpActivity.this,R.layout.activity_help);
            ActionHandler helpViewModel = new ActionHandler(HelpActivity.this);
            binding.setModel(helpViewModel);
            binding.executePendingBindings();
            ActivityHelper.startAppCenter(this);
            url = getIntent().getStringExtra("url");
            // This dialog cannot be cancelled; HelpWebViewClient.onPageFinished or onDestroy
            // dismisses it.
            progressDialog = new ProgressDialog(HelpActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);
            progressDialog.show();
            webView = findViewById(R.id.web_view);
            // Cache, history and cookies are cleared so that each opening starts without earlier
            // page or session state.
            webView.clearCache(true);
            webView.clearHistory();
            AppUtils.clearAllCookies(HelpActivity.this);


            // Scripts, script-opened windows and DOM storage are enabled for the pages; overview
            // mode with a wide viewport fits the page to the screen width.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // init must come before the getString below; handleProfileResponse also uses prefs
            // later.
            prefs = PreferenceManager.getInstance();
            prefs.init(HelpActivity.this);

            String selectedLanguage = prefs.getString("lang", "");

            if (!TextUtils.isEmpty(selectedLanguage)) {

                // Maps the saved display name to a language code; any other name leaves language
                // unset.
                switch (selectedLanguage) {

                    case "English"              :   language = "en";
                        break;
                    case "Espa\u00f1ol"         :   language = "es";
                        break;
                    case "Portugu\u00eas"       :   language = "pt";
                        break;
                }

            }


            List<ProfileEntity> profileList;
            // Only the first profile row is used; an empty table leaves salesCode, brand and
            // isDistributor null.
            profileList = SelronixApp.getDatabase(HelpActivity.this).profileDao().getAll();
            if (profileList != null && profileList.size() > 0) {
                ProfileEntity profileEntity = profileList.get(0);
                salesCode = profileEntity.getSalesCode();
                brand = profileEntity.getProductLine();
                // A stored flag of 1 gives "true"; any other value gives "false".
                isDistributor = profileEntity.getIsDistributor() == 1 ? "true" : "false";
            }


            // Help URL Mapping Starts....
            if (url != null) {
                // The first key found with contains wins, so the order of these branches decides
                // the category. For example, the key "url_OrderHistoryActivity" gives
                // categoryId=12.
                if (url.contains("url_LoginMVVMActivity")) {

                    // For the login key, the distributor parameter is added only when a profile
                    // supplied a value. Example: sales code A1, language en and distributor "true"
                    // give tipsBaseUrl +
                    // "/tips/Home?salesCode=A1&language=en&categoryId=1&isdistributor=true".
                    targetUrl = !TextUtils.isEmpty(isDistributor) ? EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=1" + distributorParam + isDistributor :
                            EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=1";

                } else if (url.contains("url_home")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=2" + distributorParam  + isDistributor;
                } else if (url.contains("DistributorCustomerActivity_from_home_screen")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=3" + distributorParam  + isDistributor;
                } else if (url.contains("DistributorCustomerActivity_from_editScreen")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=4" + distributorParam  + isDistributor;
                } else if (url.contains("url_matchToOrderActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=5" + distributorParam  + isDistributor;
                } else if (url.contains("url_OrderMainScreenActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=6" + distributorParam  + isDistributor;
                } else if (url.contains("url_DocumentCaptureActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=7" + distributorParam  + isDistributor;
                } else if (url.contains("url_ImageZoomMainActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=8" + distributorParam  + isDistributor;
                } else if (url.contains("url_DocumentCoverFlowActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=9" + distributorParam  + isDistributor;
                } else if (url.contains("url_ConfirmOrderActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=10" + distributorParam  + isDistributor;
                } else if (url.contains("url_ConfirmMessageActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=11" + distributorParam  + isDistributor;
                } else if (url.contains("url_UploadQueueActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=11" + distributorParam  + isDistributor;
                } else if (url.contains("url_OrderHistoryActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=12" + distributorParam  + isDistributor;
                } else if (url.contains("url_NotificationsActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=13" + distributorParam  + isDistributor;
                } else if (url.contains("url_SwipeViewActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=14" + distributorParam  + isDistributor;
                } else if (url.contains("url_OrderReviewActivity")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=15" + distributorParam  + isDistributor;
                } else if (url.contains("initialLogin")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=0" + distributorParam  + isDistributor;
                }
                // Change password page
                else if (url.contains("url_ChangePasswordActivity") || url.contains("url_login_ChangePasswordActivity")) {
                    // Both change-password keys open the identity server page with the profile's
                    // product line as brand and the language code as locale.
                    targetUrl = EnvironmentConfig.identityBaseUrl + "UserManagement/ChangePassword?ui_brand=" + brand + "&ui_locales=" + language;
                }
                else if (url.contains("url_web_note")) {
                    // This key loads a fixed external address with no query parameters.
                    targetUrl = "http://www.company.example/";
                } else if (url.contains("url_payment_history")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=22" + distributorParam  + isDistributor;
                } else if (url.contains("url_customer_workflow")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=23" + distributorParam  + isDistributor;
                } else if (url.contains("url_process_payment")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=20" + distributorParam  + isDistributor;
                } else if (url.contains("url_payment_web_view_details")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=21" + distributorParam  + isDistributor;
                } else if (url.contains("url_order_approval")) {
                    targetUrl = EnvironmentConfig.tipsBaseUrl + "/tips/Home?salesCode=" + salesCode + "&language=" + language + "&categoryId=24" + distributorParam  + isDistributor;
                }
                // Help URL Mapping Ends.
                if (targetUrl != null && targetUrl.length() > 0) {
                    if (!TextUtils.isEmpty(targetUrl) && !targetUrl.equals("null")) {
                        webView.loadUrl(targetUrl);
                    }

                }
            }
            // HelpWebViewClient handles link navigation, the page-finished callback and load
            // errors for this view.
            webView.setWebViewClient(new HelpWebViewClient());
        } catch (Exception e) {
            // The error screen type is chosen by key: the login key gives "help_before_login",
            // keys containing url_ChangePasswordActivity give "help_after_login_change_password",
            // and all other or empty keys give "help_after_login"; this screen is not finished.
            e.printStackTrace();
            Intent errorScreenActivityIntent;
            if(!TextUtils.isEmpty(url)&&url!=null){
                if(url.contains("url_LoginMVVMActivity")) {
                    errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                    errorScreenActivityIntent.putExtra("error_screen_from_type", "help_before_login");
                }else if(!url.contains("url_ChangePasswordActivity")){
                    errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                    errorScreenActivityIntent.putExtra("error_screen_from_type", "help_after_login");
                }else{
                    errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                    errorScreenActivityIntent.putExtra("error_screen_from_type", "help_after_login_change_password");
                }
            }else{
                errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                errorScreenActivityIntent.putExtra("error_screen_from_type", "help_after_login");
            }
            startActivity(errorScreenActivityIntent);
        }
    }

    @Override
    protected void onDestroy() {

        try {
            // The progress dialog is dismissed here if no page ever finished loading.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // This throws if the receiver was never registered, for example if onResume did not
            // run; the exception is caught, so super.onDestroy still runs.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                errorScreenActivityIntent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(errorScreenActivityIntent);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registered on every resume for the "WifiIconUpdate" action; onDestroy unregisters
            // it.
            registerReceiver(connectivityReceiver, new IntentFilter("WifiIconUpdate"));
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent errorScreenActivityIntent = new Intent(HelpActivity.this, ErrorScreenActivity.class);
                errorScreenActivityIntent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(errorScreenActivityIntent);
            }
        }
    }

    /**
     * Runs for each "WifiIconUpdate" broadcast, but acts only the first time it finds the device
     * offline and offlineNotified is still false.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!HelpActivity.this.offlineNotified) {
                // The flag is set only when the device is offline, so a broadcast that finds the
                // network up leaves the alert to a later load error or disconnect.
                if (!AppUtils.isOnWifiOrMobile(context)) {
                    offlineNotified = true;

                    //Load a blank page
                    if (webView != null) {
                        // Replaces whatever was showing with an empty black page before the
                        // closing dialog appears.
                        webView.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
                    }

                    // Confirming this dialog finishes the screen, as the same path in
                    // onReceivedError does.
                    showOfflineDialog(getString(R.string.online_status_order_history1));
                }
            }
        }
    };

    // Shows an alert that closes the screen when confirmed
    private void showOfflineDialog(String message) {
        try {
            // The title is always the app name; only the message varies between callers.
            AlertDialog alertDialog = new AlertDialog.Builder(HelpActivity.this).create();
            if (alertDialog != null) {
                alertDialog.setCancelable(false);
                alertDialog.setTitle(getResources().getString(R.string.selronix));
                alertDialog.setMessage(message);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        try {
                            // Finishes without setting a result, so callers get no 3456 code on
                            // this path.
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                alertDialog.show();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps all navigation inside the WebView, clears the loading dialog, and turns the first load
     * error into the closing dialog.
     */
    private class HelpWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the default handling, and the same address is loaded in this
            // view instead of in an external app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Clearing the field means later page loads skip the dismiss step.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
                if(!errorShown){
                    errorShown = true;
                    Intent startActivity = new Intent(HelpActivity.this,ErrorScreenActivity.class);
                    startActivity.putExtra("error_screen_from_type", "start_new_order");
                    HelpActivity.this.startActivity(startActivity);
                }
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Only the first error acts. It blanks the page and shows the closing dialog: online
            // gives "something went wrong" and offline gives the no-internet text. The log tag is
            // the error code as text.
            if (!HelpActivity.this.offlineNotified) {
                offlineNotified = true;
                boolean isOnline = AppUtils.isOnWifiOrMobile(HelpActivity.this.getApplicationContext());
                //Load a blank page and show an alert
                webView.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
                showOfflineDialog(getString(isOnline ? R.string.some_went_wrong : R.string.online_status_order_history1));
                Log.e(String.valueOf(errorCode), description);
            }

        }
    }
}
