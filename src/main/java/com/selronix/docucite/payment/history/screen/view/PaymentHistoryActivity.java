/*
 * Shows the customer's payment history in an embedded web page, under a header with help and back
 * buttons. onCreate sets up the header and calls loadPaymentUrl. That method maps the saved app
 * language to a locale code and checks connectivity. It then either loads the history URL built
 * from the auth token or opens login with request code 460. The inner PaymentWebViewClient
 * dismisses the loading dialog, reopens login when the TokenStatus cookie reports UNAUTHORIZED,
 * and turns load failures into a blocking dialog. A receiver registered in onResume and
 * unregistered in onDestroy does the same when the connection drops; errorHandled lets only one of
 * these two paths show the dialog.
 */
package com.selronix.docucite.payment.history.screen.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.selronix.docucite.R;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.Locale;

public class PaymentHistoryActivity extends Activity implements View.OnClickListener {

    /**
     * Created only on the token path of loadPaymentUrl; onPageFinished and onDestroy dismiss it
     * and reset it to null.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Stays null until a token is found in loadPaymentUrl, which is why the connectivity receiver
     * checks it before use.
     */
    private WebView webView;
    /**
     * Set by whichever catch block first opens ErrorScreenActivity, so at most one error screen is
     * launched per instance.
     */
    private boolean errorScreenShown = false;
    /**
     * Shared by onReceivedError and the connectivity receiver so only the first of them blanks the
     * page and shows the error dialog.
     */
    private boolean errorHandled = false;

    /**
     * This method begin payment history process.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure during header setup or loading is only printed here; unlike the other
        // handlers, no error screen is opened.
        try {
            AppUtils.disableScreenshots(this, true);
            setContentView(R.layout.activity_customerworkflow);

            ImageView helpImage = findViewById(R.id.headerImgHelp);
            helpImage.setVisibility(View.VISIBLE);

            ImageView headerImage = findViewById(R.id.headerImgIcon);
            headerImage.setBackgroundResource(R.drawable.v3_payment_history_header);
            headerImage.setVisibility(View.VISIBLE);

            TextView headerTitle = findViewById(R.id.headerTextTitle);
            headerTitle.setText(getResources().getString(R.string.payment_history));
            headerTitle.setVisibility(View.VISIBLE);

            ImageView backButton = findViewById(R.id.mto_back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);

            ImageView okButton = findViewById(R.id.mto_ok);
            okButton.setVisibility(View.INVISIBLE);

            ImageView closeButton = findViewById(R.id.headerImgClose);
            closeButton.setVisibility(View.INVISIBLE);

            helpImage.setOnClickListener(this);

            loadPaymentUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method display web view
     */
    private void loadPaymentUrl() {
        // Map the language chosen in the app to the locale passed to the web page
        String applanguage = "";
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        preferenceManager.init(PaymentHistoryActivity.this);
        String language = preferenceManager.getString("lang", "");
        // The saved name is matched exactly: "Português" gives "pt", "Español" gives "es", and an
        // empty value or any unlisted name falls back to "en".
        if (!TextUtils.isEmpty(language)) {
            switch (language) {
                case "English":
                    applanguage = "en";
                    break;

                case "Português":
                    applanguage = "pt";
                    break;

                case "Español":
                    applanguage = "es";
                    break;

                default:
                    applanguage = "en";
                    break;
            }
        } else {
            applanguage = "en";
        }

        // Offline, only a message is shown and nothing loads, so webView stays as it was and no
        // loading dialog appears.
        if (!(AppUtils.isOnWifiOrMobile(getApplicationContext()))) {
            AppUtils.showMessageDialog(PaymentHistoryActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_payment_history));
            return;
        }


        final String customerToken = AppUtils.getValidAuthToken(PaymentHistoryActivity.this);

        if (!TextUtils.isEmpty(customerToken)) {
            // Not cancelable, so it stays up until onPageFinished or onDestroy dismisses it.
            progressDialog = new ProgressDialog(PaymentHistoryActivity.this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);
            progressDialog.show();

            webView = null;
            webView = findViewById(R.id.customer_work_flow_web_view);

            // Cache, history and cookies are cleared before each load so the page starts without
            // state from an earlier session.
            webView.clearCache(true);
            webView.clearHistory();

            AppUtils.clearAllCookies(PaymentHistoryActivity.this);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            WebViewClient orderStatus = new PaymentWebViewClient();
            webView.setWebViewClient(orderStatus);

            // The token is appended directly to the configured base URL and the locale follows it;
            // with Español the URL ends in the token then "&ui_locales=es".
            String paymentHistoryUrl = EnvironmentConfig.mobileHistoryUrl + customerToken + "&ui_locales=" + applanguage;
            webView.loadUrl(paymentHistoryUrl);
        } else
        {
            // Request code 460 marks this login as coming from payment history.
            Intent intent = new Intent(PaymentHistoryActivity.this, LoginMVVMActivity.class);
            intent.putExtra("isFromPaymentHistory", true);
            startActivityForResult(intent,460);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The test is on resultCode, so only a login result of 460 triggers a reload; any other
        // result leaves the screen as it is.
        if(resultCode==460)
        {
            webView = null;
            webView = findViewById(R.id.payment_detail_web_view);
            loadPaymentUrl();
        }
    }

    /**
     * Ignores the device back key.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * This method perform actions on click of items
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.headerImgHelp:
                // Help needs a connection; offline, a message is shown and HelpActivity is not
                // started.
                if (!(AppUtils.isOnWifiOrMobile(getApplicationContext()))) {
                    AppUtils.showMessageDialog(PaymentHistoryActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                    return;
                }
                Intent showHelpPage = new Intent(PaymentHistoryActivity.this, HelpActivity.class);
                showHelpPage.putExtra("url", "url_payment_history");
                startActivity(showHelpPage);
                break;
            case R.id.mto_back:
                finish();
                break;
        }
    }

    /**
     * Handles page loading and load errors of the payment history web view.
     */
    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            try {

                // A null result means the cookie is absent, and the page is then treated as
                // authorized.
                String TokenCookieEncodedValue = AppUtils.getCookieValue(url, "TokenStatus");

                if (TokenCookieEncodedValue != null) {

                    // A contains test, so any cookie value with UNAUTHORIZED anywhere in it
                    // reopens login.
                    if (TokenCookieEncodedValue.contains("UNAUTHORIZED")) {
                        Intent intent = new Intent(PaymentHistoryActivity.this, LoginMVVMActivity.class);
                        intent.putExtra("isFromPaymentHistory", true);
                        startActivityForResult(intent,460);
                    }
                }

                // The dialog is dismissed on the first finished page and then cleared, so later
                // navigations load with no loading dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                progressDialog = null;

            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intentErrorScreen = new Intent(PaymentHistoryActivity.this, ErrorScreenActivity.class);
                intentErrorScreen.putExtra("error_screen_from_type", "payment_history");
                startActivity(intentErrorScreen);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link opens in this same web view; returning true stops the system from
            // handling the navigation itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only the first load error is handled; later errors, and a later offline broadcast,
            // are ignored.
            if(!errorHandled){
                errorHandled = true;
                boolean isInternetAvailable = (AppUtils.isOnWifiOrMobile(getApplicationContext()));
                // Replaces whatever error page the web view would show with a blank black page
                // before the dialog appears.
                view.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
                // Connectivity at the moment of failure picks the text: the load-error message
                // when online, the offline message otherwise.
                showErrorDialog(getString(isInternetAvailable ? R.string.payment_history_web_view_url_loading_error_string : R.string.online_status_order_history1));
                Log.e(String.valueOf(errorCode), description);
            }
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API levels 21 through 25 does the override get the locale of the current
        // resources before being applied; other levels pass it on unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= 25) {
            Locale uiLocale = getResources().getConfiguration().locale;
            overrideConfiguration.setLocale(uiLocale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onDestroy() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = null;
            // Pairs with the registration in onResume; if the receiver is not registered this
            // throws, and the catch opens the error screen.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intentErrorScreen = new Intent(PaymentHistoryActivity.this, ErrorScreenActivity.class);
                intentErrorScreen.putExtra("error_screen_from_type", "payment_history");
                startActivity(intentErrorScreen);
            }
        }
        // Kept outside the try so the superclass teardown runs even when cleanup fails.
        super.onDestroy();
    }

    // Blanks the page and shows an error once the connection is lost
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // errorHandled is set only when the device is offline, so a broadcast that finds the
            // network up leaves later errors and disconnects to be handled.
            if(!errorHandled){
                boolean isInternetAvailable = (AppUtils.isOnWifiOrMobile(context));
                if (!isInternetAvailable) {
                    errorHandled = true;
                    // Still null when the page never loaded, such as when the device was offline
                    // at start or login is still pending.
                    if (webView != null) {
                        webView.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
                    }
                    // The offline text is used unconditionally because this branch runs only
                    // without a connection.
                    showErrorDialog(getString(R.string.online_status_order_history1));
                }
            }
        }
    };

    /**
     * Not cancelable, and its only button finishes the activity, so every error dialog ends this
     * screen.
     */
    private void showErrorDialog(String errorMessage){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PaymentHistoryActivity.this);
        alertDialog
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

        alertDialog.create().show();
    }

    @Override
    protected void onResume() {

        super.onResume();
        try {
            // Registered on each resume for the custom "WifiIconUpdate" action; a failure opens
            // the error screen once, tagged as start_new_order.
            registerReceiver(connectivityReceiver, new IntentFilter("WifiIconUpdate"));
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intentErrorScreen = new Intent(PaymentHistoryActivity.this, ErrorScreenActivity.class);
                intentErrorScreen.putExtra("error_screen_from_type", "start_new_order");
                startActivity(intentErrorScreen);
            }
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app's language setting before the activity uses it
        // for resources.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }
}
