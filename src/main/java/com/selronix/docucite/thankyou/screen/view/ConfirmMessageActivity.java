/*
 * Shows a confirmation message after an order action and routes the user onward when the bound
 * action fires. onCreate reads the order status and e-signature flag from the launching intent,
 * loads stored profiles, then picks the background and message. navigateAfterConfirm reuses those
 * fields with connectivity and the auth token to open home, the order approval list or login, then
 * finishes. onResume sends an online user without a valid token to login, and back presses are
 * ignored.
 */
package com.selronix.docucite.thankyou.screen.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.callback.OnActionListener;
import com.selronix.docucite.callback.viewmodel.ActionViewModel;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.ThankYouMsgBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

public class ConfirmMessageActivity extends Activity implements OnActionListener {

    /**
     * True only when the launching intent carries the approval extra and its ESignatureOrder
     * boolean is true; it picks the e-signature background and sends navigation home.
     */
    private boolean eSignatureOrder;
    /**
     * Status from the ORDER_APPROVAL_THANK_YOU_SCREEN extra; null, empty or the literal text
     * "null" all count as no status for both the message and navigation.
     */
    private String orderStatus = null;
    /**
     * Stored profile rows, read only to check whether the first profile is a distributor.
     */
    private List<ProfileEntity> orders;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 21 through 25 only, the override configuration takes the locale of the current
        // resources before it is applied, so it carries the locale set up by attachBaseContext.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so resources resolve in the locale chosen by LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }


    /**
     * Only delegates to the superclass; the result of the login screen started in onResume with
     * request code 448 is not acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup opens the error screen tagged "thank_you"; this activity is
        // not finished, so it stays beneath it.
        try{
            AppUtils.disableScreenshots(ConfirmMessageActivity.this,true);
            ThankYouMsgBinding confirmMessageActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_message);
            ActivityHelper.startAppCenter(this);
            // This activity is the OnActionListener, so the view model's action reaches onAction
            // and then navigateAfterConfirm.
            confirmMessageActivityBinding.setViewModel(new ActionViewModel(this));
            confirmMessageActivityBinding.executePendingBindings();
            // Without this extra, orderStatus stays null and eSignatureOrder stays false;
            // navigateAfterConfirm then routes to the home screen.
            if (getIntent().hasExtra("ORDER_APPROVAL_THANK_YOU_SCREEN")) {
                orderStatus = getIntent().getExtras().getString("ORDER_APPROVAL_THANK_YOU_SCREEN");
                // hasExtra above makes getExtras non-null here; a missing ESignatureOrder key
                // reads as false.
                eSignatureOrder = getIntent().getExtras().getBoolean("ESignatureOrder");
            }
            // Room query runs synchronously on the main thread as part of onCreate.
            orders = SelronixApp.getDatabase(ConfirmMessageActivity.this).profileDao().getAll();
            TextView message = (TextView) findViewById(R.id.thank_you_msg);
            ConstraintLayout linearLayout = findViewById(R.id.thankyou_bg_ll);
            if (eSignatureOrder) {
                linearLayout.setBackgroundResource(R.drawable.esign_thankyou);
            } else {
                linearLayout.setBackgroundResource(R.drawable.thank_you_payment);
            }
            // Message is chosen by exact, case-sensitive status match; null, empty, "null" and
            // unrecognised statuses fall back to thank_you_msg. For example,
            // "sales_person_new_order" with a first profile whose getIsDistributor() is 1 shows
            // thank_you_msg_returned_sales_person, otherwise thank_you_msg.
            message.setText(!TextUtils.isEmpty(orderStatus) && orderStatus.length() > 0 && !orderStatus.equals("null") ? orderStatus.equals("APPROVED") ? getResources().getString(R.string.thank_you_msg_need_approval) : orderStatus.equals("RETURNED") ? getResources().getString(R.string.thank_you_msg_returned) : orderStatus.equals("SALESPERSON_RETURNED") ? getResources().getString(R.string.thank_you_msg_returned_sales_person) : orderStatus.equals("NORMAL ORDER") ? getResources().getString(R.string.thank_you_msg) : orderStatus.equals("sales_person_new_order") ? orders != null && orders.get(0).getIsDistributor() == 1 ? getResources().getString(R.string.thank_you_msg_returned_sales_person) : getResources().getString(R.string.thank_you_msg) : orderStatus.equals("new_esignature_order") ? getResources().getString(R.string.thank_you_msg_esign) : orderStatus.equals("esignature_match_to_order") ? getResources().getString(R.string.thank_you_msg_esign_match) : orderStatus.equals("esignature_match_to_order_sales_credit") ? getResources().getString(R.string.thank_you_msg_esign_match_credit_sales) : getResources().getString(R.string.thank_you_msg) : getResources().getString(R.string.thank_you_msg));
        }catch (Exception e){
            e.printStackTrace();
            Intent errorActivity = new Intent(ConfirmMessageActivity.this, ErrorScreenActivity.class);
            errorActivity.putExtra("error_screen_from_type", "thank_you");
            startActivity(errorActivity);
        }
    }

    /**
     * Chooses the next screen from connectivity, the auth token, eSignatureOrder and orderStatus,
     * then finishes this activity; offline, the same decision runs without the token check, so an
     * offline user is never sent to login from here.
     */
    private void navigateAfterConfirm() {
        try {
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            // init must run before putBoolean below writes the approval navigation flag.
            preferenceManager.init(ConfirmMessageActivity.this);
            if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                // Online with an empty valid token goes to login regardless of order type or
                // status.
                if (!TextUtils.isEmpty(AppUtils.getValidAuthToken(ConfirmMessageActivity.this))) {
                    // E-signature orders go home whatever orderStatus holds.
                    if (eSignatureOrder) {
                        Intent intent = new Intent(ConfirmMessageActivity.this, HomeScreenActivity.class);
                        // Every home branch below opens home with isAnimationFlag false and
                        // FLAG_ACTIVITY_CLEAR_TOP.
                        intent.putExtra("isAnimationFlag",false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        if("NORMAL ORDER".equals(orderStatus) || "sales_person_new_order".equals(orderStatus) || "esignature_match_to_order".equals(orderStatus)) {
                            Intent intent = new Intent(ConfirmMessageActivity.this, HomeScreenActivity.class);
                            intent.putExtra("isAnimationFlag",false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.length() > 0 && !orderStatus.equals("null") || "APPROVED".equals(orderStatus) || "RETURNED".equals(orderStatus) || "SALESPERSON_RETURNED".equals(orderStatus)) {
                            preferenceManager.putBoolean("is_Order_Approval_Screen_Navigation", true);
                            Intent intent = new Intent(ConfirmMessageActivity.this, OrderApprovalListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ConfirmMessageActivity.this, HomeScreenActivity.class);
                            intent.putExtra("isAnimationFlag",false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(ConfirmMessageActivity.this, LoginMVVMActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else {
                // Offline: same routing as the online branch, skipping the auth token check.
                if (eSignatureOrder) {
                    Intent intent = new Intent(ConfirmMessageActivity.this, HomeScreenActivity.class);
                    intent.putExtra("isAnimationFlag",false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    if("NORMAL ORDER".equals(orderStatus) || "sales_person_new_order".equals(orderStatus) || "esignature_match_to_order".equals(orderStatus)) {
                        Intent intent = new Intent(ConfirmMessageActivity.this, HomeScreenActivity.class);
                        intent.putExtra("isAnimationFlag",false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(orderStatus) && orderStatus.length() > 0 && !orderStatus.equals("null") || "APPROVED".equals(orderStatus) || "RETURNED".equals(orderStatus) || "SALESPERSON_RETURNED".equals(orderStatus)) {
                        preferenceManager.putBoolean("is_Order_Approval_Screen_Navigation", true);
                        Intent intent = new Intent(ConfirmMessageActivity.this, OrderApprovalListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ConfirmMessageActivity.this, HomeScreenActivity.class);
                        intent.putExtra("isAnimationFlag",false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
            // Reached only when no exception was thrown, so this screen closes after the next one
            // is started.
            finish();
        } catch (Exception e){
            // On failure the error screen is tagged "conform_order" and this activity is not
            // finished.
            e.printStackTrace();
            Intent errorActivity = new Intent(ConfirmMessageActivity.this, ErrorScreenActivity.class);
            errorActivity.putExtra("error_screen_from_type", "conform_order");
            startActivity(errorActivity);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        String mAuthToken = AppUtils.getValidAuthToken(ConfirmMessageActivity.this);
        boolean isDeviceConnected = AppUtils.isOnWifiOrMobile(getApplicationContext());
        // Login is forced only when online with no valid token; offline users stay here. Since
        // this runs on every resume, coming back from login still without a token starts login
        // again.
        if (TextUtils.isEmpty(mAuthToken) && isDeviceConnected) {
            Intent loginActivity = new Intent(ConfirmMessageActivity.this, LoginMVVMActivity.class);
            loginActivity.putExtra("From ConfirmActivity", true);
            startActivityForResult(loginActivity, 448);
        }
    }

    //Disabled back button
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAction() {
        // Invoked through the ActionViewModel bound in onCreate.
        navigateAfterConfirm();
    }
}
