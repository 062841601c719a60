/*
 * Hosts a payment page in a WebView for one order and keeps the server's isPaymentPending flag in
 * step with how the session ends. onCreate reads the order extras, shows a progress dialog, and
 * calls ensureLoggedIn, which either loads the URL or sends the user to login for result code 458;
 * a successful return repeats the check. PaymentWebViewClient reads the status cookie after each
 * page and opens retry, failure, exit or login flows. A 20-minute CountDownTimer patches the order
 * as pending when it expires; every cancel or exit path patches it as not pending and then calls
 * returnToHome. The flags errorShown and errorHandled are shared so that each kind of error screen
 * or dialog appears at most once.
 */
package com.selronix.docucite.payment.web.view.details.screen.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selronix.docucite.R;
import com.selronix.docucite.databinding.PaymentDetailWebBindingBase;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.selection.listener.OnSelectionChangedListener;
import com.selronix.docucite.selection.viewmodel.SelectionViewModel;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.Locale;

/**
 * The PaymentDetailWebViewActivity containing views for PaymentDetailWebViewActivity screen
 */
public class PaymentDetailWebViewActivity extends Activity implements OnSelectionChangedListener {

    /**
     * Used as the log tag only in onCreate; other log calls use their own literal tags.
     */
    private static final String TAG = PaymentDetailWebViewActivity.class.getName();
    /**
     * Looked up again in onActivityResult before ensureLoggedIn reloads the page, so it always
     * refers to the view in the current layout.
     */
    private WebView webView;

    /**
     * These five values, taken from the starting intent's extras, are all passed to
     * AppUtils.buildOrderStatusUrl; orderId also names the order in the PATCH URL. Any of them is null
     * when its extra is missing.
     */
    private String distributorNo;
    private String client;
    private String name;
    private String salesPersonCode;
    private String orderId;
    /**
     * Set by ensureLoggedIn and patchPaymentPending from AppUtils.getValidAuthToken, so it holds
     * whichever token was read most recently.
     */
    private String token;
    /**
     * Read from the "isScreenFrom" extra; it only chooses which offline message onReceivedError
     * shows.
     */
    private boolean screenFrom;

    private long zeroHours = 0;
    private long minutesValue = 20;
    private long secondsValue = 0;
    /**
     * With 0 hours, 20 minutes and 0 seconds this comes to 0 + 20 × 60 × 1000 + 0 = 1,200,000 ms,
     * the length of every timer that startTimer creates.
     */
    private long timeoutMillis = (zeroHours * 60 * 60 * 1000) + (minutesValue * 60 * 1000) + (secondsValue * 1000);
    private CountDownTimer timer;
    private boolean timerPaused = false;

    /**
     * Shown in onCreate and dismissed by the first onPageFinished, which also sets it to null so
     * later page loads leave it alone; onDestroy dismisses it if no page ever finished.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Holds only the dialog that shouldOverrideUrlLoading builds for external links, so that a
     * second link does not stack a second dialog on top of it.
     */
    private AlertDialog dialog;
    /**
     * Set before the first error screen is started and never cleared, so each instance of this
     * activity opens ErrorScreenActivity at most once whatever fails later.
     */
    private boolean errorShown = false;
    /**
     * Shared by onReceivedError and networkReceiver: whichever handles an error first sets it, and from then
     * on both ignore further events for the life of the activity.
     */
    private boolean errorHandled = false;
    /**
     * Taken from the intent with getStringExtra rather than from the bundle; it only selects the
     * background in onCreate.
     */
    private String orderType = null;
    private ConstraintLayout rootLayout;

    @Override
    public void applyOverrideConfiguration(@NonNull Configuration overrideConfiguration) {
        // Keep the app's current locale on Android 5.0 - 7.1.
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 21 to 25 only, the incoming configuration takes the locale of the resources in
        // use before it is applied. Other API levels pass it through unchanged.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && sdkInt <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity, including dialog strings, goes through the
        // context that LocaleContextWrapper.applySettingsLanguage returns.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This checks the result code, not the request code, against 458, the same number used for
        // every login request here. Any other result leaves the screen as it is.
        if (resultCode == 458) {
            webView = null;
            webView = (WebView) findViewById(R.id.payment_detail_web_view);
            // Calling this again after login reads the newly saved token and, if it has not
            // expired, loads the payment URL with it.
            ensureLoggedIn();
        }
    }

    /**
     * Back presses are ignored, so the user leaves only through the dialogs. Each of those patches
     * the order first and then clears the task.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this, true);

            // The binding's model is the SelectionViewModel built with this activity, which
            // implements OnSelectionChangedListener and so takes the help and cancel choices.
            final PaymentDetailWebBindingBase paymentDetailWebBindingBase = DataBindingUtil.setContentView(this,
                    R.layout.payment_detail_web_view_screen);
            SelectionViewModel selectionViewModel = new SelectionViewModel(PaymentDetailWebViewActivity.this);
            paymentDetailWebBindingBase.setModel(selectionViewModel);
            paymentDetailWebBindingBase.executePendingBindings();

            // Not cancelable, so the page cannot be used until onPageFinished or onDestroy
            // dismisses the dialog.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.loading_data));
            progressDialog.setCancelable(false);
            progressDialog.show();

            Bundle bundle = getIntent().getExtras();
            // The activity cannot work without its extras. finish() triggers onDestroy, which
            // dismisses the progress dialog already on screen.
            if(bundle == null) {
                Log.e(TAG, "onCreate: Bundle is null");
                finish();
                return;
            } else {
                distributorNo = bundle.getString("distributor_no");
                client = bundle.getString("client");
                name = bundle.getString("name");
                salesPersonCode = bundle.getString("sales_person_code");
                orderId = bundle.getString("api_order_id");
                screenFrom = bundle.getBoolean("isScreenFrom");
                orderType = getIntent().getStringExtra("order_type");
            }

            webView = (WebView) findViewById(R.id.payment_detail_web_view);
            rootLayout = findViewById(R.id.rootLayout);
            // "Returned" in any letter case gets the red background, any other non-null type
            // removes the background, and a null type keeps the layout's own background.
            if(orderType != null) {
                if(orderType.equalsIgnoreCase("Returned")) {
                    rootLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                } else {
                    rootLayout.setBackground(null);
                }
            }

            // The login check runs before the timer starts, so the 20 minutes already count while
            // any login screen is open.
            ensureLoggedIn();
            startTimer();

        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    /**
     * Yes restarts the whole session with a fresh timer and a new token check, which reloads the
     * page. No marks the order as not pending and leaves.
     */
    private void showRetryDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailWebViewActivity.this);

        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        try {
                            // The old timer is cancelled before a new one starts; otherwise both
                            // would run and onFinish would patch the order twice.
                            if(timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            startTimer();
                            ensureLoggedIn();

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        try {
                            patchPaymentPending(false);
                            returnToHome();

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * A single OK button is the only way out, and it always patches isPaymentPending to false
     * before returnToHome.
     */
    private void showExitDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailWebViewActivity.this);

        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        try {
                            patchPaymentPending(false);
                            returnToHome();

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Each call replaces the timer field with a new 1,200,000 ms countdown that ticks once a
     * second; nothing happens on ticks.
     */
    private void startTimer() {
        try {
            timer = new CountDownTimer(timeoutMillis, 1000) {

                public void onTick(long millisUntilFinished) {
                }

                // When time runs out the order is only patched to pending. The page and screen
                // stay as they are and no dialog is shown.
                public void onFinish() {
                    try {
                        // The field is cleared so that code checking timer != null no longer sees
                        // a finished timer.
                        if(timer != null) {
                            timer.cancel();
                            timer = null;
                        }

                        patchPaymentPending(true);

                    } catch(Exception e) {
                        e.printStackTrace();
                        if(!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "payment_web_view");
                            startActivity(intent);
                        }
                    }
                }
            }.start();

        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    /**
     * The URL is built from the order extras, the current token and the saved "lang" code, which
     * falls back to "" when none is stored.
     */
    private void loadPaymentUrl() {
        try {
            PreferenceManager sharedPreferences = PreferenceManager.getInstance();
            sharedPreferences.init(PaymentDetailWebViewActivity.this);
            String languageCode = sharedPreferences.getString("lang","");
            String paymentUrl = AppUtils.buildOrderStatusUrl(distributorNo, client, name, salesPersonCode, orderId, token, languageCode);

            // Nothing is loaded when the built URL is null, empty or the literal text "null", and
            // the progress dialog then stays up.
            if (paymentUrl != null && paymentUrl.length() > 0) {
                if (!TextUtils.isEmpty(paymentUrl) && !paymentUrl.equals("null")) {
                    System.out.println("PaymentDetailWebViewActivity  loadPaymentUrl");
                    // Cache, history and cookies are cleared before every load, so a retry starts
                    // the payment page with none of the earlier session's stored state.
                    webView.clearCache(true); // clears cache files of the webview
                    webView.clearHistory(); // clears the navigation history of the webview
                    AppUtils.clearAllCookies(PaymentDetailWebViewActivity.this);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    // The client is set again on each load and handles every page event below,
                    // including the status cookie check.
                    webView.setWebViewClient(new PaymentWebViewClient());
                    webView.loadUrl(paymentUrl);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    /**
     * if token available then we call the loadPaymentUrl() method to load web view content
     */
    private void ensureLoggedIn() {
        try {
            // When offline the exit dialog is shown straight away; choosing OK patches the order,
            // which only sends anything if a token is stored.
            if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                token = AppUtils.getValidAuthToken(PaymentDetailWebViewActivity.this);

                if (!TextUtils.isEmpty(token)) {
                    boolean isOAuthTokenExpired = AppUtils.isTokenNearExpiry(PaymentDetailWebViewActivity.this);

                    // A valid token loads the page. An expired one is blanked first, keeping the
                    // stored expires_in and token_type, so that login begins without the old
                    // token.
                    if (!isOAuthTokenExpired) {
                        loadPaymentUrl();
                    } else {
                        // Clear old tokens before starting login.
                        final android.content.SharedPreferences auth = getSharedPreferences("LoginPrefs",
                                Context.MODE_PRIVATE);
                        AppUtils.saveAuthPrefs(PaymentDetailWebViewActivity.this, "",
                                auth.getString("expires_in", ""),
                                auth.getString("token_type", ""));

                        Intent intent = new Intent(PaymentDetailWebViewActivity.this, LoginMVVMActivity.class);
                        intent.putExtra("isFromPaymentWebView", true);
                        // Request code 458 is the value onActivityResult checks as the result code
                        // before running this method again.
                        startActivityForResult(intent, 458);
                    }
                } else {
                    // A missing or empty token goes straight to login without touching the stored
                    // values.
                    Intent intent = new Intent(PaymentDetailWebViewActivity.this, LoginMVVMActivity.class);
                    intent.putExtra("isFromPaymentWebView", true);
                    startActivityForResult(intent, 458);
                }
            } else {
                showExitDialog(getResources().getString(R.string.selronix),
                        getString(R.string.payment_detail_network_error_string));
            }
        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    /**
     * Here we simply ensure if user is logged in then redirect to home screen, if not then redirect to login screen
     */
    private void returnToHome() {
        try {
            // When offline the home screen opens whatever the token state, because the token is
            // checked only when the network is up.
            if(AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                String token = AppUtils.getValidAuthToken(PaymentDetailWebViewActivity.this);

                if (!TextUtils.isEmpty(token)) {
                    // Go to Home Screen
                    Intent intent = new Intent(PaymentDetailWebViewActivity.this, HomeScreenActivity.class);
                    intent.putExtra("isAnimationFlag", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                } else {
                    // Go to Login screen
                    Intent intent = new Intent(PaymentDetailWebViewActivity.this, LoginMVVMActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

            } else {
                // Go to Home Screen
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, HomeScreenActivity.class);
                intent.putExtra("isAnimationFlag", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            finish();

        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    /**
     * Sends a JSON Patch array with one replace operation, for example
     * [{"op":"replace","path":"/isPaymentPending","value":true}], to baseUrl + "/api/V1/Orders(" +
     * orderId + ")", so orderId "42" gives ".../api/V1/Orders(42)".
     */
    private void patchPaymentPending(boolean paymentPending) {
        try {
            token = AppUtils.getValidAuthToken(PaymentDetailWebViewActivity.this);

            // With no usable token (null, empty or the text "null") nothing is sent and no error
            // is shown.
            if (token != null && token.length() > 0) {
                if (!TextUtils.isEmpty(token) && !token.equals("null")) {
                    PreferenceManager sharedPreferences = PreferenceManager.getInstance();
                    sharedPreferences.init(PaymentDetailWebViewActivity.this);
                    // The shared static AppConfig.baseUrl is overwritten from preferences on every
                    // call, with "" when no base URL is stored.
                    AppConfig.baseUrl = sharedPreferences.getString("base_url_key", "");

                    String url = AppConfig.baseUrl + "/api/V1/Orders(" + orderId + ")";

                    JsonArray jsonArray = new JsonArray();

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("op", "replace");
                    jsonObject.addProperty("path", "/isPaymentPending");
                    jsonObject.addProperty("value", paymentPending);

                    jsonArray.add(jsonObject);

                    String jsonString = jsonArray.toString();
                    // The request runs in the background, and its reply comes back as a Message to
                    // handler. Callers go on to returnToHome without waiting, so the reply may
                    // arrive after the activity is gone.
                    new WebServiceAsyncTask(handler, WebServiceAsyncTask.RequestType.PATCH_ORDER,
                            PaymentDetailWebViewActivity.this, url, jsonString,false)
                            .execute(token);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    /**
     * After each load the client turns the status cookie into a dialog, keeps portal links inside
     * the view, and asks before opening any other link in an external app.
     */
    private class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            try {
                // The dialog from onCreate is dismissed at the first finished page and dropped, so
                // later loads and retries show no progress dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;

                String cookieValue = AppUtils.getCookieValueByEither(url, "PaymentStatus",
                        "TokenStatus");

                System.out.println("PaymentDetailWebViewActivity url****");
                System.out.println("PaymentDetailWebViewActivity cookieValue**** " + cookieValue);
                System.out.println("PaymentDetailWebViewActivity PAYMENT_COOKIE_FLAG**** PaymentStatus");
                System.out.println("PaymentDetailWebViewActivity TOKEN_COOKIE_FLAG**** TokenStatus");

                // The cookie value is matched by substring in a fixed order. A value containing
                // both "SUCCESS" and "FAIL" therefore shows the retry dialog, and a value matching
                // none of the four shows nothing.
                if (cookieValue != null && cookieValue.length() > 0) {
                    if (!TextUtils.isEmpty(cookieValue) && !cookieValue.equals("null")) {
                        // Success or processing offers another payment through the retry dialog:
                        // yes restarts timer and page, no patches and leaves.
                        if (cookieValue.contains("SUCCESS") || cookieValue.contains("PROCESSING")) {
                            showRetryDialog(getResources().getString(R.string.selronix),
                                    getString(R.string.payment_detail_payment_process_another_payment_message_string));

                        } else if (cookieValue.contains("FAIL")) {
                            showPaymentFailedDialog(getResources().getString(R.string.payment_error_title),
                                    getString(R.string.payment_detail_payment_fail_message_string));

                        } else if (cookieValue.contains("CANCEL")) {
                            showExitDialog(getResources().getString(R.string.selronix),
                                    getString(R.string.payment_detail_cancel_payment_message_string));

                        } else if (cookieValue.contains("UNAUTHORIZED")) {
                            Intent intent = new Intent(PaymentDetailWebViewActivity.this, LoginMVVMActivity.class);
                            intent.putExtra("isFromPaymentWebView", true);
                            startActivityForResult(intent, 458);
                        }
                    }
                }

            } catch(Exception e) {
                e.printStackTrace();
                if(!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "payment_web_view");
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onReceivedError(WebView viewx, int errorCode, String description, String failingUrl) {
            // Here instead of loading web page now we show error dialog if opening web page got failed.
            if(!errorHandled) {
                errorHandled = true;

                final boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
                // The failed page is replaced by an empty black page before the exit dialog
                // appears, so no error page shows behind it.
                viewx.loadData("<html><body style='background: black;'></body></html>", "text/html", null);

                if(isOnline) {
                    showExitDialog(getResources().getString(R.string.selronix),
                            getString(R.string.payment_detail_opening_page_error_string));

                } else {
                    // The offline message depends on the isScreenFrom extra; the online case
                    // always uses the page-opening error message.
                    if(screenFrom) {
                        showExitDialog(getResources().getString(R.string.selronix),
                                getString(R.string.payment_detail_network_error_string));

                    } else {
                        showExitDialog(getResources().getString(R.string.selronix),
                                getString(R.string.online_status_order_history1));
                    }
                }

                Log.e(String.valueOf(errorCode), description);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView viewx, String url) {
            // if any other web page try to open from the cielo portal, give alert to the user and ask user is he/she want
            if (isPortalHost(url)) {
                viewx.loadUrl(url);
                return true;

            } else {
                // for avoiding multiple dialog show
                if (dialog == null || !dialog.isShowing()) {
                    // The load is stopped and the user is asked first. Yes hands the URL to an
                    // ACTION_VIEW intent, so another app opens it. No only closes the dialog.
                    viewx.stopLoading();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailWebViewActivity.this);

                    builder.setTitle(getResources().getString(R.string.selronix))
                            .setMessage(getResources().getString(R.string.cielo_page_more_button_click))
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    viewx.getContext().startActivity(intent);
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    dialog = builder.create();
                    dialog.show();
                }

                // True is returned whether or not a dialog was shown in this call.
                return true;
            }
        }

        /**
         * A null URL or one with no host gives false, which takes the external-link path. The host
         * is lower-cased with Locale.ROOT so that matching does not depend on the device language.
         */
        private boolean isPortalHost(String url) {
            String host = url == null ? null : Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            // A host matches if it equals a listed domain or ends with a dot followed by it, so a
            // subdomain passes. A host that merely ends in the same letters without the dot does
            // not.
            return host.equals("cielo.com") || host.endsWith(".cielo.com")
                    || host.equals("portal.example") || host.endsWith(".portal.example");
        }
    }

    @Override
    public void onSelectionChanged(int selectedOption) {
        // Option 1 opens help and option 2 asks to cancel the payment; any other value is ignored.
        if (selectedOption == 1) {
            if(!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                // Offline, only an alert is shown and the help screen is not started.
                AppUtils.showMessageDialog(PaymentDetailWebViewActivity.this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));

            } else {
                // Go to help screen
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, HelpActivity.class);
                intent.putExtra("url", "url_payment_web_view_details");
                startActivity(intent);
            }

        } else if (selectedOption == 2) {
            showCancelPaymentDialog(getString(R.string.payment_detail_cancel_payment_title_string),
                    getString(R.string.payment_detail_cancel_payment_message_string1));
        }
    }

    /**
     * Yes patches isPaymentPending to false and leaves through returnToHome. No closes the dialog
     * and leaves the page and the timer running.
     */
    private void showCancelPaymentDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailWebViewActivity.this);

        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
						try {
                            patchPaymentPending(false);
                            returnToHome();

                        } catch(Exception e) {
                            e.printStackTrace();
                        }
					}
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Works like showRetryDialog, except that exceptions in either button also open the error
     * screen once.
     */
    private void showPaymentFailedDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PaymentDetailWebViewActivity.this);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        try {
                            if(timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            startTimer();
                            ensureLoggedIn();

                        } catch(Exception e) {
                            e.printStackTrace();
                            if(!errorShown) {
                                errorShown = true;
                                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "payment_web_view");
                                startActivity(intent);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        try {
                            patchPaymentPending(false);
                            returnToHome();

                        } catch(Exception e) {
                            e.printStackTrace();
                            if(!errorShown) {
                                errorShown = true;
                                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                                intent.putExtra("error_screen_from_type", "payment_web_view");
                                startActivity(intent);
                            }
                        }
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * receives the PATCH replies sent by WebServiceAsyncTask.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message message) {
            try {
                Bundle bundle = message.getData();
                ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
                String responseCode = null;
                String responseMessage = null;
                if (serviceResponse != null) {
                    responseCode = serviceResponse.getResponseCode();
                    responseMessage = serviceResponse.getResponseMessage();
                }

                // Success needs code "200" in any case and a message that is neither null nor
                // "null". The outcome is only logged, so a failed patch has no visible effect.
                if (responseCode != null && responseCode.equalsIgnoreCase("200")
                        && responseMessage != null && !"null".equalsIgnoreCase(responseMessage)) {
                    String requestTypeString = bundle.getString("request_type");
                    Log.i("ServiceResponse", "response received success requestTypeString " + requestTypeString);

                    // Enum.valueOf throws when "request_type" is missing or unknown, and that
                    // exception opens the error screen once.
                    WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(requestTypeString);
                    if (requestType == WebServiceAsyncTask.RequestType.PATCH_ORDER) {
                        Log.i("ServiceResponse", "WebServiceAsyncTask.REQUEST_TYPE.PATCH_ORDER " + WebServiceAsyncTask.RequestType.PATCH_ORDER);
                    }
                } else {
                    Log.i("ServiceResponse", "response received success");
                }

            } catch(Exception e) {
                e.printStackTrace();
                if(!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "payment_web_view");
                    startActivity(intent);
                }
            }
            // Returning true marks the message as handled, so Handler.handleMessage is not called
            // afterwards.
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that its onFinish cannot fire and patch the order after
        // the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        try {
            unregisterReceiver(networkReceiver);
        } catch (IllegalArgumentException e) {
            // the receiver is only registered once onResume has run
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The countdown stops whenever the activity is paused, and onResume starts a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerPaused = true;
        }

        super.onPause();
    }

    @Override
    protected void onResume() {

        // The receiver listens for the app-defined "WifiIconUpdate" action and is registered on
        // each resume; onDestroy unregisters it.
        super.onResume();
        if (timerPaused) {
            timerPaused = false;
            startTimer();
        }
        try {
            // register to be informed of connectivity changes
            registerReceiver(networkReceiver, new IntentFilter("WifiIconUpdate"));

        } catch(Exception e) {
            e.printStackTrace();
            if(!errorShown) {
                errorShown = true;
                Intent intent = new Intent(PaymentDetailWebViewActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "payment_web_view");
                startActivity(intent);
            }
        }
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final boolean isOnline;

            // The shared flag is set only when the network is down, so a broadcast that finds the
            // network up leaves a later load error to onReceivedError.
            if(!errorHandled) {

                isOnline = AppUtils.isOnWifiOrMobile(context);

                // When offline the page is blanked if the view exists, and the exit dialog leads
                // to a patch and returnToHome.
                if(!isOnline) {
                    errorHandled = true;
                    if(webView != null) {
                        webView.loadData("<html><body style='background: black;'></body></html>", "text/html", null);
                    }
                    showExitDialog(getResources().getString(R.string.selronix),
                            getString(R.string.online_status_order_history1));
                }
            }
        }
    };
}
