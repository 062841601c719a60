/*
 * Builds the app's main menu screen and sends each menu choice to another screen. The layout is
 * bound to a PositionViewModel that is given this activity, which implements the position
 * callback; onPositionChanged maps positions 1 to 7 to screens, network checks or token handling.
 * Several choices need a valid auth token, and without one they open the login screen with request
 * code 445. The change-password choice makes a PROFILE web request whose reply comes back through
 * responseHandler and is parsed in handleProfileResponse. The errorScreenShown flag, shared by
 * these paths, limits how often they open the error screen.
 */
package com.selronix.docucite.menu.screen.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.camera.settings.screen.view.CameraSettingsActivity;
import com.selronix.docucite.customer.workflow.screen.view.CustomerWorkFlowActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.databinding.TextBindingBase;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.language.selection.view.ChangeLanguageActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.network.WebServiceAsyncTask.RequestType;
import com.selronix.docucite.order.history.view.OrderHistoryNewActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.payment.history.screen.view.PaymentHistoryActivity;
import com.selronix.docucite.position.callback.listener.PositionListener;
import com.selronix.docucite.position.viewmodel.PositionViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

import org.json.JSONObject;

/**
 * Menu activity that receives menu positions through PositionListener and builds the header, the
 * optional menu rows and the network replies itself.
 */
public class MenuScreenActivity extends Activity implements PositionListener {
    /**
     * Preference wrapper set up in onCreate before initViews runs; initViews, the close handler
     * and several menu cases read or write it, so it must be ready before any click.
     */
    private PreferenceManager sessionPrefs;
    /**
     * Set on the first error-screen launch from responseHandler or handleProfileResponse and never
     * reset, so those paths open the error screen at most once per instance; the onCreate failure
     * path does not check it.
     */
    private boolean errorScreenShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(MenuScreenActivity.this, true);

            // Inflates the layout through data binding and attaches a view model that holds this
            // activity; executePendingBindings applies the binding at once instead of on the next
            // frame.
            TextBindingBase binding = DataBindingUtil.setContentView(MenuScreenActivity.this, R.layout.activity_menuscreen);
            ActivityHelper.startAppCenter(MenuScreenActivity.this);
            binding.setViewModel(new PositionViewModel(this));
            binding.executePendingBindings();
            // The singleton must be initialised with a context before initViews reads the isjv and
            // istd flags from it.
            sessionPrefs = PreferenceManager.getInstance();
            sessionPrefs.init(this);

            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(MenuScreenActivity.this, ErrorScreenActivity.class);
            intent.putExtra("error_screen_from_type", "menu_screen");
            startActivity(intent);
        }
    }


    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only API levels 21 to 25 take this branch; on other levels the configuration is passed
        // on unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            // manually apply locale to override configuration
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the language chosen in settings so that every resource
        // lookup in this activity uses that language.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The progress dialog is a static field on WebServiceAsyncTask, so a dialog still
            // showing for a request started here is closed along with the activity; any error is
            // only logged.
            if (WebServiceAsyncTask.progressDialog != null && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment-history row, assigned in initViews and then shown or hidden only by
     * updatePaymentHistoryVisibility.
     */
    private TextView paymentHistoryText;

    /**
     * Sets up the shared header so only the close control shows, decides which optional menu rows
     * are visible, and wires the close action.
     */
    private void initViews() {
        ImageView closeImageView = findViewById(R.id.headerImgMenuClose);
        closeImageView.setVisibility(View.VISIBLE);

        paymentHistoryText = findViewById(R.id.menu_payment_history_text_view);

        ImageView backImageView = findViewById(R.id.mto_back);
        backImageView.setVisibility(View.INVISIBLE);

        TextView customerWorkFlowTextView = findViewById(R.id.menu_custom_work_flow_text_view);
        // Hidden first, then shown below if any one of the three role flags is set.
        customerWorkFlowTextView.setVisibility(View.GONE);

        // The distributor flag comes from the "LoginPrefs" SharedPreferences, while the JV and TD
        // flags come from the PreferenceManager wrapper. For example, isDO false and isJV true
        // still shows the row.
        SharedPreferences loggedDistributorPrefs = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        boolean isDO = loggedDistributorPrefs.getBoolean("isDistributor", false);
        boolean isJV = sessionPrefs.getBoolean("isjv", false);
        boolean istd = sessionPrefs.getBoolean("istd", false);


        if (!isDO && !isJV && !istd) {
            customerWorkFlowTextView.setVisibility(View.GONE);

        } else {
            customerWorkFlowTextView.setVisibility(View.VISIBLE);

        }

        // Hidden by default, so it stays hidden if the database check below throws.
        paymentHistoryText.setVisibility(View.GONE);
        updatePaymentHistoryVisibility("onCreate");

        RelativeLayout menuCloseRL = findViewById(R.id.headerMenuCloseRL);
        menuCloseRL.setVisibility(View.VISIBLE);
        menuCloseRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When change_language_key is set, opens a fresh screen before closing. Any order
                // with status 0 picks the order main screen; otherwise the home screen opens. Both
                // use CLEAR_TOP with animation off. In every case this menu finishes.
                if (sessionPrefs.getBoolean("change_language_key", false)) {

                    Intent homeIntent;
                    // Runs a Room query inside the click handler; only whether the list is
                    // non-empty matters here.
                    List<OrderRecord> orderRecordList = SelronixApp.getDatabase(MenuScreenActivity.this).orderDao().getOrdersByStatus(0);

                    if (orderRecordList != null && orderRecordList.size() > 0) {
                        homeIntent = new Intent(MenuScreenActivity.this, OrderMainScreenActivity.class);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        homeIntent.putExtra("isAnimationFlag", false);
                    } else {
                        homeIntent = new Intent(MenuScreenActivity.this, HomeScreenActivity.class);
                        homeIntent.putExtra("isAnimationFlag", false);
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(homeIntent);
                }
                finish();
            }
        });


        // The help, language and title views are set up but kept invisible, so the header shows
        // only the close control.
        ImageView helpIcon = findViewById(R.id.headerImgHelp);
        helpIcon.setVisibility(View.INVISIBLE);

        ImageView languageImageView = findViewById(R.id.headerImgIcon);
        languageImageView.setBackgroundResource(R.drawable.language);
        languageImageView.setVisibility(View.INVISIBLE);
        TextView titleTextView = findViewById(R.id.headerTextTitle);
        titleTextView.setText(getResources().getString(R.string.select_language));
        titleTextView.setVisibility(View.INVISIBLE);
    }



    private void openPaymentHistory() {
        Intent paymentHistoryIntent = new Intent(MenuScreenActivity.this, PaymentHistoryActivity.class);
        startActivity(paymentHistoryIntent);
    }

    /**
     * Shows the payment-history row only when the profile list and the distributor list for client
     * payments "1" are both non-empty and both DbQueryHelper checks pass. For example, two
     * profiles with no unpaid item give GONE. Any database exception is logged and leaves the
     * current visibility as it was.
     */
    private void updatePaymentHistoryVisibility(String methodName) {
        try {
            List<ProfileEntity> profileRecords = SelronixApp.getDatabase(MenuScreenActivity.this).profileDao().getAll();

            List<DistributorEntity> distributorList = SelronixApp.getDatabase(MenuScreenActivity.this).distributorDao().getByClientPayments("1");

            if (profileRecords != null && profileRecords.size() > 0 && distributorList != null && distributorList.size() > 0) {
                if (DbQueryHelper.hasUnpaidItem(profileRecords) && DbQueryHelper.hasSecondaryFlag(distributorList)) {
                    paymentHistoryText.setVisibility(View.VISIBLE);
                } else {
                    paymentHistoryText.setVisibility(View.GONE);
                }
            } else {
                paymentHistoryText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles a menu selection by position. Positions outside 1 to 7 do nothing.
     */
    @Override
    public void onPositionChanged(int position) {


        Intent intent;
        switch (position) {
            case 1:

                // Customer workflow needs WiFi or mobile data. Offline, a dialog explains this and
                // nothing else happens.
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    AppUtils.showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_customer_work_flow));
                    return;
                }
                String menuCustomerWorkFlowToken = AppUtils.getValidAuthToken(this);
                if (menuCustomerWorkFlowToken == null || TextUtils.isEmpty(menuCustomerWorkFlowToken)) { // login into Docucite
                    Intent menuCustomerWorkFlowIntent = new Intent(MenuScreenActivity.this, LoginMVVMActivity.class);
                    menuCustomerWorkFlowIntent.putExtra("From MenuActivity", true);
                    // Request code 445 is shared with position 3 and onResume; onActivityResult
                    // only calls super, so the result causes no action here.
                    startActivityForResult(menuCustomerWorkFlowIntent, 445);
                    return;

                } else {
                    // The extra tells the workflow screen that it was opened from this menu.
                    intent = new Intent(MenuScreenActivity.this, CustomerWorkFlowActivity.class);
                    intent.putExtra("customer_workflow_screen_type", "from_menu_customer_workflow");
                    startActivity(intent);
                }

                break;

            case 2:

                // Order history uses checkNetworkConnectivity, not the isOnWifiOrMobile check that
                // the other online choices use.
                if (AppUtils.checkNetworkConnectivity(MenuScreenActivity.this)) {
                    intent = new Intent(MenuScreenActivity.this, OrderHistoryNewActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_order_history));
                }
                break;
            case 3:

                // Payment history follows the same steps as position 1: network check, then login
                // for result 445 if there is no token, otherwise open the screen.
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    AppUtils.showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_payment_history));
                    return;
                }

                String paymentHistoryToken = AppUtils.getValidAuthToken(this);
                if (paymentHistoryToken == null || TextUtils.isEmpty(paymentHistoryToken)) {
                    Intent paymentutIntent = new Intent(MenuScreenActivity.this, LoginMVVMActivity.class);
                    paymentutIntent.putExtra("From MenuActivity", true);
                    startActivityForResult(paymentutIntent, 445);
                    return;

                } else {
                    openPaymentHistory();
                }
                break;

            case 4:
                // Both flags are cleared before the language screen opens, so a later close from
                // this menu finishes without rerouting unless something sets change_language_key
                // again.
                sessionPrefs.putBoolean("lang_picker", false);
                sessionPrefs.putBoolean("change_language_key", false);
                intent = new Intent(MenuScreenActivity.this, ChangeLanguageActivity.class);
                startActivity(intent);
                break;

            case 5:

                // Change password needs a network connection and a valid token. With a token, a
                // PROFILE request to userInfoUrl starts and responseHandler continues the flow.
                // Without a token this case falls through to break and nothing happens.
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    AppUtils.showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_change_password));
                    return;
                }

                String token = AppUtils.getValidAuthToken(this);
                if (!(token == null || TextUtils.isEmpty(token))) {
                    new WebServiceAsyncTask(responseHandler, RequestType.PROFILE, this, EnvironmentConfig.userInfoUrl, "", true).execute(token);
                    return;

                }

                break;

            case 6:
                intent = new Intent(MenuScreenActivity.this, CameraSettingsActivity.class);
                startActivity(intent);
                break;

            case 7:
                // Clears the stored access token and asks for a login when no valid token remains
                SharedPreferences menuPrefs = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
                String menuExpiresIn = menuPrefs.getString("expires_in", "");
                String menuTokenType = menuPrefs.getString("token_type", "");

                // Saves an empty access token while keeping the stored expires_in and token_type
                // values, which were read just above from the same preferences.
                AppUtils.saveAuthPrefs(MenuScreenActivity.this, "", menuExpiresIn, menuTokenType);
                String menuAccessToken = AppUtils.getValidAuthToken(this);
                // If getValidAuthToken still returns a token the user stays on the menu; otherwise
                // login opens as a plain start, with no result code and no extra.
                if (!TextUtils.isEmpty(menuAccessToken)) {
                    Log.e("", "");
                } else {
                    intent = new Intent(MenuScreenActivity.this, LoginMVVMActivity.class);
                    startActivity(intent);
                    return;
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the "response" ServiceResponse and the "request_type" name from the message bundle. A
     * missing or unknown type name makes valueOf throw, which leads to the error screen. Always
     * returns true, marking the message as handled.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle bundle = msg.getData();
                ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
                String responseMessage = null;
                String responseCode = null;

                if (serviceResponse != null) {
                    responseMessage = serviceResponse.getResponseMessage();
                }
                if (serviceResponse != null) {
                    responseCode = serviceResponse.getResponseCode();
                }
                String requestTypeString = bundle.getString("request_type");
                RequestType requestType = RequestType.valueOf(requestTypeString);

                // Success means the code equals "200", ignoring case. Only PROFILE replies with a
                // non-empty body are parsed, and only while online. For example, code "200" with a
                // JSON body goes to handleProfileResponse.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && !"null".equalsIgnoreCase(responseCode)) {
                    if (requestType == RequestType.PROFILE) {
                        if (!TextUtils.isEmpty(responseMessage) && AppUtils.isOnWifiOrMobile(MenuScreenActivity.this)) {
                            handleProfileResponse(responseMessage);
                        }
                    }
                } else {
                    // On failure the server message is shown unless it is null, empty or the text
                    // "null". For example, code "401" with message "Expired" shows "Expired",
                    // while a null message while offline shows the no-internet text.
                    if (responseMessage != null && responseMessage.length() > 0 && !"null".equalsIgnoreCase(responseMessage)) {
                        showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), responseMessage);
                    } else {
                        if (!AppUtils.isOnWifiOrMobile(MenuScreenActivity.this)) {
                            showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_internet_message));
                        } else {
                            showMessageDialog(MenuScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.some_went_wrong));
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent intent = new Intent(MenuScreenActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "menu_screen");
                    startActivity(intent);
                }
            }
            return true;
        }
    });

    /**
     * Clears the access_token_expires flag, then reads the nested distributor JSON and opens the
     * change-password help page with the password-expiry days. Any parse failure goes to the error
     * screen, at most once.
     */
    private void handleProfileResponse(String responseMessage) {
        try {
            if (sessionPrefs.getBoolean("access_token_expires", false)) {
                sessionPrefs.putBoolean("access_token_expires", false);
            }
            try {
                String distributorJSONString;
                JSONObject jsonResponse = new JSONObject(responseMessage);
                // The "hcdistmob" value is itself a JSON object sent as an escaped string, so it
                // is parsed a second time below.
                distributorJSONString = jsonResponse.getString("hcdistmob");
                // The regex "\\\\" matches one backslash, so every backslash is removed and
                // escaped quotes become plain quotes before the second parse. Any other backslash
                // in the value is dropped as well.
                distributorJSONString = distributorJSONString.replaceAll("\\\\", "");
                jsonResponse = new JSONObject(distributorJSONString);
                String passwordExpiryDays = jsonResponse.getString("pwExpireDays");
                // A non-numeric value throws NumberFormatException and leads to the error screen.
                // For example, "30" passes 30 as the expiry-days extra.
                int pwExpiryDays = Integer.parseInt(passwordExpiryDays);
                Intent intent = new Intent(MenuScreenActivity.this, HelpActivity.class);
                // The help screen receives "url_ChangePasswordActivity" as its url extra.
                intent.putExtra("url", "url_" + "ChangePasswordActivity");
                intent.putExtra(AppConfig.passwordExpiryDaysKey, pwExpiryDays);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent intent = new Intent(MenuScreenActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "menu_screen");
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(MenuScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "menu_screen");
                startActivity(intent);
            }
        }
    }


    /**
     * Shows a dialog that cannot be cancelled, with a single OK button that dismisses it.
     */
    private void showMessageDialog(Context context, String dialogTitle, String dialogMessage) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setTitle(dialogTitle);
            dialog.setMessage(dialogMessage);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            dialog.show();
            // AlertDialog creates its buttons only when shown, so the colour is set after show.
            Button ok_button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            ok_button.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Does not call super, so the back key leaves the menu open; only the close control finishes
     * it.
     */
    @Override
    public void onBackPressed() {//do nothing}
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen checks the token. With no token while online, login opens for
        // request code 445. With no token while offline, the menu stays as it is.
        String val_menuAccessToken = AppUtils.getValidAuthToken(this);
        boolean isOnlineStatus = AppUtils.isOnWifiOrMobile(getApplicationContext());

        if (TextUtils.isEmpty(val_menuAccessToken) && isOnlineStatus) {
            Intent intent = new Intent(MenuScreenActivity.this, LoginMVVMActivity.class);
            intent.putExtra("From MenuActivity", true);
            startActivityForResult(intent, 445);
        }

        // Recomputed on every resume so that changes to the payment data made on other screens
        // show up. On first start it runs after the call in initViews.
        updatePaymentHistoryVisibility("onResume");
    }
}
