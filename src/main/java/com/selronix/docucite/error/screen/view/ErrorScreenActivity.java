/*
 * Error screen that sends the user to a recovery destination chosen by the
 * "error_screen_from_type" extra. onCreate stores that extra in screenType, and onFinished, the
 * ActionCallback method, maps groups of source names to helpers that start the device launcher,
 * the pending order or app home, the menu, notifications or login, or that finish with a result
 * code for the calling screen. Some sources also need "position", "checkType" or
 * "customer_workflow_screen_type" extras. An empty or unrecognised type leaves the screen open.
 */
package com.selronix.docucite.error.screen.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.ImagePreviewBinding;
import com.selronix.docucite.action.callback.ActionCallback;
import com.selronix.docucite.ui.binding.ActionHandler;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;
import java.util.Objects;

public class ErrorScreenActivity extends AppCompatActivity implements ActionCallback {

    /**
     * Empty by default, so onFinished's isEmpty check skips all routing when onCreate could not
     * read the extra.
     */
    private String screenType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this,true);
            ImagePreviewBinding valueBinding = (ImagePreviewBinding) DataBindingUtil.setContentView(this, R.layout.activity_error_screeen);
            ActionHandler actionHandler = new ActionHandler(this);
            valueBinding.setModel(actionHandler);
            valueBinding.executePendingBindings();
            ActivityHelper.startAppCenter(this);
            // requireNonNull throws when the intent has no extras; the catch then leaves
            // screenType as "".
            screenType = Objects.requireNonNull(getIntent().getExtras()).getString("error_screen_from_type");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinished() {
        if (!TextUtils.isEmpty(screenType)) {
            // Failures from login, the agreement, home and the order main screen leave the app for
            // the device home screen instead of reopening a screen inside it.
            if(screenType.equals("login") ||
                    screenType.equals("eula")|| screenType.equals("home_screen") ||
                    screenType.equals("order_main_screen")){
                goToHome();
            } else if(screenType.equals("match_to_order") || screenType.equals("help_after_login")||
                    screenType.equals("menu_screen") || screenType.equals("start_new_order") ||
                    screenType.equals("order_details") || screenType.equals("conform_order") ||
                    screenType.equals("upload_queue") || screenType.equals("message_inbox") ||
                    screenType.equals("capture_screen") || screenType.equals("thank_you")||
                    screenType.equals("payment_thank_you")||
                    screenType.equals("payment_web_view") || screenType.equals("process_payment")||
                    screenType.equals("order_approval_list")|| screenType.equals("esign_order_details")||
                    screenType.equals("esign_step1") || screenType.equals("esign_step2") ||
                    screenType.equals("esign_step3")|| screenType.equals("esign_step4")||
                    screenType.equals("esign_step5")|| screenType.equals("esign_step6")){
                // Screens in the order, payment, upload, message, capture and e-sign flows return
                // to the first pending order, or to the app home when there is none.
                goToOrderOrHome();
            }  else if(screenType.equals("order_history")
                    || screenType.equals("camera_settings")|| screenType.equals("help_after_login_change_password")||
                    screenType.equals("language_selection") || screenType.equals("payment_history")){
                // Settings-type screens reached from the menu go back to the menu.
                goToMenu();
            } else if(screenType.equals("message_details")){
                goToNotifications();
            } else if(screenType.equals("help_before_login")){
                goToLogin();
            } else if(screenType.equals("order_review_from_history") ||
                    screenType.equals("order_review_from_message_inbox")||
                    screenType.equals("order_review_from_message_details")){
                // Review screens opened for a result get code 233 with the source name, so the
                // caller can tell which review failed.
                returnToOrderReview(screenType);
            } else if(screenType.equals("image_zoom")){
                // Image zoom returns result 223 to its caller.
                finishWithResult();
            } else if(screenType.equals("customer_workflow")){
                // This source needs the sub-type extra; its three values pick the menu, the
                // message detail pager restored to the saved position and checkType, or the inbox.
                if(getIntent().getExtras().getString("customer_workflow_screen_type").equals("from_menu_customer_workflow")){
                    goToMenu();
                } else if(getIntent().getExtras().getString("customer_workflow_screen_type").equals("from_message_details_customer_workflow")){
                    Intent in = new Intent(this, SwipeViewActivity.class);
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("position", getIntent().getIntExtra("position", 0));
                    in.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
                    startActivity(in);
                    finish();
                } else if (getIntent().getExtras().getString("customer_workflow_screen_type").equals("from_message_inbox_customer_workflow")){
                    goToNotifications();
                }
            } else if(screenType.equals("order_approval_review") ||
                    screenType.equals("order_approval_returned")||
                    screenType.equals("order_approval_esign_review")){
                // Approval screens return to the approval list with CLEAR_TOP; this activity is
                // not finished explicitly here.
                Intent intent = new Intent(this, OrderApprovalListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if(screenType.equals("order_approval_zoom_preview")){
                // Zoom preview within approval returns result 467 to its caller.
                setResult(467);
                finish();
            }
        }
    }

    private void returnToOrderReview(String requestType){
        Intent in = null;
        // Only the message-details source also passes back the pager position and checkType, so
        // the caller can restore the same page.
        if(requestType.equals("order_review_from_message_details")){
            in = new Intent();
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("typeStr", requestType);
            in.putExtra("position", getIntent().getIntExtra("position", 0));
            in.putExtra("checkType", getIntent().getBooleanExtra("checkType", false));
        } else {
            in = new Intent();
            in.putExtra("typeStr", requestType);
        }
        setResult(233, in);
        finish();

    }

    private void goToNotifications(){
        // Resets the pager's static selection to -1 before the inbox opens.
        SwipeViewActivity.selectedPosition=-1;
        Intent intent = new Intent(this, NotificationsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void goToMenu(){
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        preferenceManager.init(ErrorScreenActivity.this);
        // Stores false for the change-language flag before the menu is shown.
        preferenceManager.putBoolean("change_language_key", false);
        Intent intent = new Intent(this, MenuScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void goToOrderOrHome() {
        // Looks up orders with status 0 and reopens the first in list order in the order main
        // screen, with animation off. Example: with two such orders the first one opens; with
        // none, the profile query below runs and the app home opens.
        List<OrderRecord> orders = SelronixApp.getDatabase(ErrorScreenActivity.this).orderDao().getOrdersByStatus(0);
        if (orders != null && orders.size() > 0) {
            OrderRecord record = orders.get(0);
            Intent intent = new Intent(this, OrderMainScreenActivity.class);
            intent.putExtra("OrderModelObject", record);
            intent.putExtra("isAnimationFlag", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            List<ProfileEntity> orders1 = SelronixApp.getDatabase(ErrorScreenActivity.this).profileDao().getAll();
            Intent i;
            // Both outcomes of the profile check open HomeScreenActivity with animation off and
            // CLEAR_TOP.
            if (orders1 != null && orders1.size() > 0) {
                i = new Intent(this, HomeScreenActivity.class);
            } else {
                i = new Intent(this, HomeScreenActivity.class);
            }
            i.putExtra("isAnimationFlag", false);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        finish();
    }

    /**
     * Code 223 lets the zoom screen's caller recognise this error path; no data intent is
     * attached.
     */
    private void finishWithResult(){
      setResult(223);
       finish();
    }

    private void goToLogin(){
        Intent i = new Intent(this, LoginMVVMActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    private void goToHome(){
        // ACTION_MAIN with CATEGORY_HOME starts the device launcher; NEW_TASK starts it outside
        // this app's task, and this screen then finishes.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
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

}
