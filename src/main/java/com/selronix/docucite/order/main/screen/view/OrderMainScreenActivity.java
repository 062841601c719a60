/*
 * Shows the order held in the first record that DocumentViewModel delivers: its customer name,
 * header, document count and e-sign message. It also turns numbered menu positions into screens
 * for help, upload queue, notifications, menu, delete, edit, capture and confirm. onCreate binds
 * the layout and finds views. Each onResume then either sends the user to login, or loads the
 * order, refreshes icons and badges, and registers two receivers that onPause unregisters. Fields
 * filled by the order observer are read later by onPositionChanged and the delete dialogs. Most
 * caught failures open ErrorScreenActivity, at most once per instance.
 */
package com.selronix.docucite.order.main.screen.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.confirm.order.screen.view.ConfirmOrderActivity;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.selronix.docucite.databinding.OrderMainBinding;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.document.capture.screen.view.DocumentCaptureActivity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.order.details.screen.view.DocumentCoverFlowActivity;
import com.selronix.docucite.order.esignorderdetails.view.ESignOrderDetailsActivity;
import com.selronix.docucite.order.main.menu.PositionListener;
import com.selronix.docucite.order.main.presenter.PositionItemModel;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppBridge;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.BadgeTextView;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

/**
 * Menu positions arrive through PositionListener; the instance is handed to the PositionItemModel
 * bound to the layout in onCreate. Most view fields stay null until initViews runs, so onResume,
 * onDestroy and the menu handlers rely on onCreate having reached initViews without an exception.
 */
public class OrderMainScreenActivity extends AppCompatActivity implements PositionListener {

    /**
     * Found in initViews. The class attaches no listener to it directly, and onDestroy clears
     * whatever listener it has.
     */
    private LinearLayout newOrderLayout;

    private ImageView headerIcon;

    /**
     * customerNameText carries the first and middle name. customerNameText2 carries the surname
     * line that loadOrderData builds for the chosen language; it is looked up only near the end of
     * initViews.
     */
    private TextView customerNameText,customerNameText2;
    private TextView orderTypeText;
    private TextView documentsCountText;

    private ImageView helpIcon;
    private ImageView wifiIcon;
    private ImageView uploadQueueIcon;
    private ImageView menuIcon;
    private ImageView emailIcon;
    /**
     * Null until onCreate calls PreferenceManager.getInstance and init. The order observer
     * re-initializes the same singleton before reading the language, and position 4 writes a flag
     * through it.
     */
    private PreferenceManager preferences = null;

    /**
     * loadOrderData gives this a red background for "Returned" orders and a black one for every
     * other order type, empty included.
     */
    private LinearLayout returnedBackgroundLayout;

    /**
     * Badges drawn over uploadQueueIcon and emailIcon. They are created once in initViews, and
     * refreshIconsAndBadges only changes their text, highlight and visibility.
     */
    private BadgeTextView uploadQueueBadge;
    private BadgeTextView emailBadge;

    private LinearLayout backgroundLayout;

    /**
     * Order details copied from the first order record on each observer delivery. They start empty
     * but take whatever the record getters return, null included. Position 8 forwards them as
     * extras to ConfirmOrderActivity.
     */
    private String distributorNumber = "";
    private String distributorName = "";
    private String countryCode = "";
    private String distributorCountry = "";
    private String fullName = "";
    private String firstName = "";
    private String middleName = "";
    private String lastName = "";
    private String paternalName = "";
    private String maternalName = "";
    private String language = "";
    private String orderType = "";
    private String orderNumber = "";
    private String client = "";
    /**
     * Number of document rows stored for orderId, recounted on every order delivery. It picks
     * singular or plural wording and the confirm icon, and it decides whether most confirm paths
     * may proceed or stop with a message.
     */
    private int documentCount = 0;
    /**
     * Zero until the first order delivery. Capture, edit and confirm pass this id on, and both
     * delete paths query paths and remove rows by it.
     */
    private int orderId = 0;
    private int enablePayments = 0;
    /**
     * Stays null until an order record is loaded; edit and confirm send it as the "APIOrderID"
     * extra.
     */
    private String apiOrderId;

    /**
     * Set on the first error screen launch and never cleared. Later failures in the same instance
     * only print their stack trace.
     */
    private boolean errorScreenShown = false;

    /**
     * Parsed with Boolean.parseBoolean, so only the text "true" in any letter case makes this an
     * e-sign order; null or any other text gives false.
     */
    private boolean eSignatureOrder = false;
    /**
     * True only for the match options "Match Credit Application" and "Match Sales Order", compared
     * ignoring case. It picks which e-sign message string is set, and position 6 uses it to choose
     * the resubmit extra for ESignOrderDetailsActivity.
     */
    private boolean matchOrder = false;
    /**
     * Raw match option from the record. Unlike the matchOrder check, later branches compare this
     * value case-sensitively, including against "Match_Supplymentary_Documents", and position 8
     * forwards it unchanged.
     */
    private String esignMatchOption = "";
    private ImageView deleteButton;
    private ImageView editButton;
    private ImageView confirmButton;
    private ImageView arcMenuButton;
    private LinearLayout esignMessageLayout;
    private TextView esignMessageText;
    /**
     * Product line of the first profile record. "NE" and "KC" choose their own logo and
     * background, and only "RP" switches which of the two logo views is visible.
     */
    private String regionCode;

    /**
     * Wraps the incoming context with LocaleContextWrapper.applySettingsLanguage before the
     * activity is attached. Every resource lookup made later, including those in onCreate, goes
     * through that wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API levels 21 to 25 the override configuration is given the locale of the current
        // resources, so the language chosen through LocaleContextWrapper in attachBaseContext survives
        // when AppCompat applies its own override configuration. Other API levels pass the
        // configuration through unchanged.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * No request code is handled here. After the login screen started with request code 454
     * returns, onResume runs again and repeats the token check before anything is loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back starts the launcher home screen in a new task instead of finishing. This activity stays
     * in its task and is resumed later rather than recreated.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content view is set, passing true to AppUtils.disableScreenshots for
        // this activity.
        AppUtils.disableScreenshots(this, true);
        try {

            // The layout is inflated through data binding with a PositionItemModel built from this
            // activity. executePendingBindings applies the bindings at once, so the views exist
            // before initViews looks them up.
            OrderMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_ordermainscreen);
            binding.setViewModel(new PositionItemModel(this));
            binding.executePendingBindings();

            // When started with the "Exit me" extra, result 1050 is set and finish is called.
            // finish only schedules the close, so the setup below still runs for that launch.
            if (getIntent().getBooleanExtra("Exit me", false)) {
                setResult(1050);
                finish();
            }
            ActivityHelper.startAppCenter(this);

            // Preferences must be initialized before initViews, which reads the "lang" key from
            // them.
            preferences = PreferenceManager.getInstance();
            preferences.init(this);

            AppUtils.initLicense();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(getApplicationContext(), ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_main_screen");
                startActivity(intent);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the click listeners on nine menu views. Each field is dereferenced directly, so
        // this relies on initViews having assigned all of them.
        newOrderLayout.setOnClickListener(null);
        helpIcon.setOnClickListener(null);
        uploadQueueIcon.setOnClickListener(null);
        menuIcon.setOnClickListener(null);
        emailIcon.setOnClickListener(null);
        arcMenuButton.setOnClickListener(null);
        deleteButton.setOnClickListener(null);
        editButton.setOnClickListener(null);
        confirmButton.setOnClickListener(null);
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That happens when onResume took the login path or failed before registering,
        // and the catch keeps onPause running to its end.
        try {
            unregisterReceiver(wifiReceiver);
            unregisterReceiver(badgeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 1001, the camera request made by position 7. An empty result
        // array, as when the request is interrupted, is treated as a denial.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Grant goes straight to the capture screen with the current orderId and
                // orderType.
                openDocumentCapture();
            } else {
                // On denial a dialog that cannot be cancelled offers only the settings button,
                // which opens the app settings through AppUtils. No capture is started on this
                // path.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle(R.string.app_name1)
                        .setMessage(R.string.camera_permission_denied_message)
                        .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppUtils.openAppSettings(OrderMainScreenActivity.this);
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Restores the edit, arc menu and confirm buttons that positions 6, 7 and 8 hide before
     * leaving, so they reappear when the user comes back to this screen.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();

        editButton.setVisibility(View.VISIBLE);
        arcMenuButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        try {
            // Login is forced only when the token is empty and a network is available. Offline
            // with no token, the stored order is still loaded and shown.
            String mToken = AppUtils.getValidAuthToken(this);
            boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
            if (TextUtils.isEmpty(mToken) && isNetworkAvailable) {
                Intent i = new Intent(OrderMainScreenActivity.this, LoginMVVMActivity.class);
                i.putExtra("From OrderMainScreenActivity", true);
                // Started for result with request code 454. Nothing is loaded and neither receiver
                // is registered on this path, which is why onPause guards its unregister calls.
                startActivityForResult(i, 454);
            } else {
                try {
                    // Failures in this inner block are only printed, so the screen stays up with
                    // whatever was loaded. The outer catch covers the token and network checks.
                    loadOrderData();
                    refreshIconsAndBadges(this);

                    // Both receivers are registered on every resume and unregistered in onPause.
                    // Broadcasts on these two actions refresh the icons only while the screen is
                    // in the foreground.
                    registerReceiver(wifiReceiver, new IntentFilter("WifiIconUpdate"));
                    registerReceiver(badgeReceiver, new IntentFilter("NotificationBadgeCount"));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(getApplicationContext(), ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_main_screen");
                startActivity(intent);
            }
        }
    }

    /**
     * Asks before deleting the current order and, on yes, removes its files and rows and returns
     * home. A true flag picks the e-sign wording; otherwise orderType picks the match or general
     * wording. Position 5 calls this for e-sign, NEW, MATCH, empty and unrecognized types, but not
     * for a non-e-sign Returned order.
     */
    private void showDeleteOrderDialog(boolean isEsignOrder) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderMainScreenActivity.this);
        // The e-sign text takes priority over the order type. Any type other than "MATCH" gets the
        // general delete title and message.
        if (isEsignOrder) {
            builder1.setMessage(getResources().getString(R.string.delete_esign_to_order_msg));
            builder1.setTitle(getResources().getString(R.string.delete_esign_to_order_title));
        } else if (TextUtils.isEmpty(orderType) || "NEW".equals(orderType)) {
            builder1.setMessage(getResources().getString(R.string.delete_order_msg));
            builder1.setTitle(getResources().getString(R.string.delete_order_title));
        } else if (!TextUtils.isEmpty(orderType) && "MATCH".equals(orderType)) {
            builder1.setMessage(getResources().getString(R.string.delete_match_to_order_msg));
            builder1.setTitle(getResources().getString(R.string.delete_match_to_order_title));
        } else {
            builder1.setMessage(getResources().getString(R.string.delete_order_msg));
            builder1.setTitle(getResources().getString(R.string.delete_order_title));
        }
        builder1.setCancelable(false);
        // Deletion runs inside the onChanged callback of CountViewModel's item list, so it happens
        // once that LiveData delivers a value. File paths come straight from the DAO by orderId,
        // not from the delivered list.
        builder1.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                ViewModelProviders.of(OrderMainScreenActivity.this).get(CountViewModel.class).getAllItems().observe(OrderMainScreenActivity.this, new Observer<List<DocumentEntity>>() {
                    @Override
                    public void onChanged(List<DocumentEntity> mItems) {
                        // Image and document paths are collected and their files deleted before
                        // AppUtils.deleteOrderLocally runs for the same orderId.
                        List<String> mimageName = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDetailsDao().getImagePaths(orderId);
                        List<String> mImage_thum_Name = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDetailsDao().getDocumentPaths(orderId);
                        AppUtils.deleteFiles(mimageName);
                        AppUtils.deleteFiles(mImage_thum_Name);
                        AppUtils.deleteOrderLocally(orderId, OrderMainScreenActivity.this);
                        // Home opens with isAnimationFlag set to true and the CLEAR_TOP flag, then
                        // this activity finishes.
                        Intent mainIntent = new Intent(OrderMainScreenActivity.this, HomeScreenActivity.class);
                        mainIntent.putExtra("isAnimationFlag", true);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        finish();
                    }
                });

            }
        });
        // No only dismisses the dialog; nothing is deleted.
        builder1.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Uses the singular string only when the count is exactly 1, so 0 reads as "0" plus the plural
     * string and 3 as "3" plus the plural string. The confirm icon is the unselected image at 0
     * and the selected one otherwise. Nothing changes before initViews has found the count text
     * view.
     */
    private void refreshDocumentCountText() {
        if (documentsCountText != null) {
            if (documentCount == 0) {
                confirmButton.setImageResource(R.drawable.menu_upload_unselect);
            } else {
                confirmButton.setImageResource(R.drawable.menu_upload_select);
            }

            if (documentCount == 1) {
                documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.document));
            } else {
                documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.documents));
            }
        }

    }

    /**
     * Hands the current orderId and orderType to the capture screen. If no order has been
     * delivered yet, the id sent is 0 and the type an empty string.
     */
    private void openDocumentCapture() {
        Intent mIntent = new Intent(this, DocumentCaptureActivity.class);
        mIntent.putExtra("orderId", orderId);
        mIntent.putExtra("order_type", orderType);
        startActivity(mIntent);
    }

    /**
     * Looks up views, creates the two badges and starts observing the profile list for branding.
     * It does not touch order data, which loadOrderData fills in from onResume.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        try {

            final LinearLayout returned_background1 = (LinearLayout) findViewById(R.id.order_main_bg_returned_ll_1);
            returnedBackgroundLayout = (LinearLayout) findViewById(R.id.order_main_bg_returned_ll_2);
            backgroundLayout = (LinearLayout) findViewById(R.id.order_main_bg);

            // The order observer reads "lang" again before building the name, so that later read
            // is the value the name display uses.
            language = preferences.getString("lang", "");

            // region order_main_screen_header_fields
            newOrderLayout = (LinearLayout) findViewById(R.id.order_main_screen_new_order_ll);
            headerIcon = (ImageView) findViewById(R.id.order_main_screen_header_icon);
            // endregion
            // region order_main_menu
            helpIcon = (ImageView) findViewById(R.id.order_main_screen_help_img);

            wifiIcon = (ImageView) findViewById(R.id.order_main_screen_wifi_img);
            uploadQueueIcon = (ImageView) findViewById(R.id.order_main_screen_upload_queue_img);
            menuIcon = (ImageView) findViewById(R.id.order_main_screen_menu_img);
            emailIcon = (ImageView) findViewById(R.id.order_main_screen_email_img);

            final LinearLayout rootMainLayout = (LinearLayout) findViewById(R.id.root_main_layout);
            final LinearLayout headerMenuLayout = (LinearLayout) findViewById(R.id.relOrderMainMenu);
            final ImageView imgRPOMLogo = (ImageView) findViewById(R.id.imgRPOMLogo);
            final ImageView imgOMLogo = (ImageView) findViewById(R.id.imgOMLogo);

            // Each badge is tied to its icon when created. The text, highlight and visibility are
            // set later in refreshIconsAndBadges.
            uploadQueueBadge = new BadgeTextView(OrderMainScreenActivity.this, uploadQueueIcon);
            emailBadge = new BadgeTextView(OrderMainScreenActivity.this, emailIcon);
            emailBadge.setGravity(Gravity.CENTER);
            uploadQueueBadge.setGravity(Gravity.CENTER);

            // The arc menu button and the delete, edit and confirm buttons. loadOrderData swaps
            // the delete and confirm images according to the order type and document count.
            arcMenuButton = (ImageView) findViewById(R.id.order_main_screen_arcMenu);
            deleteButton = (ImageView) findViewById(R.id.order_main_screen_nButton);
            editButton = (ImageView) findViewById(R.id.order_main_screen_mButton);
            confirmButton = (ImageView) findViewById(R.id.order_main_screen_pButton);
            // endregion

            // region order_main_customerinfo_fields
            customerNameText = (TextView) findViewById(R.id.order_main_screen_customer_name);
            documentsCountText = (TextView) findViewById(R.id.order_main_screen_documents_count);

            // endregion
            final LinearLayout topBG = (LinearLayout) findViewById(R.id.relOrderMainTopBg);
            final LinearLayout bottomMenu = (LinearLayout) findViewById(R.id.relOrderMainBottomMenu);
            orderTypeText = (TextView) findViewById(R.id.order_main_screen_order_type);
            esignMessageLayout = (LinearLayout) findViewById(R.id.order_main_screen_esignature_order_msg_ll);
            esignMessageText = (TextView) findViewById(R.id.order_main_screen_esignature_order_msg);
            // The e-sign message starts hidden. Only e-sign branches in loadOrderData make it
            // visible again.
            esignMessageLayout.setVisibility(View.INVISIBLE);
            esignMessageText.setVisibility(View.GONE);

            // Observes the profile list. When it has at least one entry, the first entry's product
            // line picks the logo and background; a null or empty list leaves the layout defaults.
            ViewModelProviders.of(this).get(RecordViewModel.class).getItems().observe(this, new Observer<List<ProfileEntity>>() {
                @Override
                public void onChanged(List<ProfileEntity> profileEntityList) {
                    if(profileEntityList!=null && profileEntityList.size()>0) {

                        regionCode = profileEntityList.get(0).getProductLine();
                        // Comparison ignores case. NE and KC set imgOMLogo and their background;
                        // any other value, null included, sets the rp logo on imgRPOMLogo with its
                        // background.
                        if ("NE".equalsIgnoreCase(regionCode)) {
                            imgOMLogo.setImageResource(R.drawable.ne_logo);
                            backgroundLayout.setBackgroundResource(R.drawable.v3_bg_ne);
                        } else if ("KC".equalsIgnoreCase(regionCode)) {
                            imgOMLogo.setImageResource(R.drawable.kc_logo);
                            backgroundLayout.setBackgroundResource(R.drawable.v3_bg_kc);
                        } else {
                            imgRPOMLogo.setImageResource(R.drawable.rp_logo);
                            backgroundLayout.setBackgroundResource(R.drawable.v3_bg_rp);
                        }
                        // The top area gets a transparent background, and its existing layout
                        // params are set in place to full width and content height.
                        topBG.setBackgroundResource(R.color.transparent_color);
                        LinearLayout.LayoutParams topBGLayoutParams = (LinearLayout.LayoutParams) topBG.getLayoutParams();
                        topBGLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        topBGLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        // This reads the "isAnimationFlag" extra, which is false when the screen
                        // is started without it.
                        final boolean isAnimationFlag = getIntent().getBooleanExtra("isAnimationFlag", false);
                        final Animation animRootMainLayout = AnimationUtils.loadAnimation(OrderMainScreenActivity.this, R.anim.slide_down);

                        // Only "RP", in any case, shows imgRPOMLogo and hides imgOMLogo; every
                        // other code does the opposite. Either way the root layout slides down
                        // only when the animation flag is set.
                        if ("RP".equalsIgnoreCase(regionCode)) {
                            imgOMLogo.setVisibility(View.GONE);
                            imgRPOMLogo.setVisibility(View.VISIBLE);
                            if (isAnimationFlag) {
                                rootMainLayout.startAnimation(animRootMainLayout);
                            }
                        } else {
                            imgOMLogo.setVisibility(View.VISIBLE);
                            imgRPOMLogo.setVisibility(View.GONE);
                            if (isAnimationFlag) {
                                rootMainLayout.startAnimation(animRootMainLayout);
                            }
                        }
                        // The bottom menu slides up under the same flag, so both animations run
                        // together or not at all.
                        final Animation topSlideUp = AnimationUtils.loadAnimation(OrderMainScreenActivity.this, R.anim.slide_up);
                        if (isAnimationFlag) {
                            bottomMenu.startAnimation(topSlideUp);
                        }
                    }
                }
            });

            // customerNameText2 is looked up only here. The other two lookups repeat earlier ones
            // and return the same views.
            customerNameText = (TextView) findViewById(R.id.order_main_screen_customer_name);
            customerNameText2 = (TextView) findViewById(R.id.order_main_screen_customer_name2);
            documentsCountText = (TextView) findViewById(R.id.order_main_screen_documents_count);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(getApplicationContext(), ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_main_screen");
                startActivity(intent);
            }
        }
    }

    /**
     * Reads two counts from the database and updates the connection icon, both badges and the app
     * icon badge. Any exception is printed and the rest of the update is skipped, with no error
     * screen.
     */
    @SuppressLint("SetTextI18n")
    @TargetApi(17)
    private void refreshIconsAndBadges(Context mContext) {
        try {

            // wifiIcon is hidden when AppUtils.isOnWifiOrMobile returns true and shown otherwise,
            // so it appears only while there is no connection.
            if (wifiIcon != null) {
                if (AppUtils.isOnWifiOrMobile(mContext)) {
                    wifiIcon.setVisibility(View.INVISIBLE);
                } else {
                    wifiIcon.setVisibility(View.VISIBLE);
                }
            }

            int mDownLoadCount = 0;
            // Orders with status 1 feed the upload badge, and the notification row count feeds the
            // email badge. A null or empty order list counts as 0.
            List<OrderRecord> mUploadQueuelist = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDao().getOrdersByStatus(1);
            int mDownLoadGalleryCount = SelronixApp.getDatabase(OrderMainScreenActivity.this).notificationDao().getCount();

            if (mUploadQueuelist != null && mUploadQueuelist.size() > 0) {
                mDownLoadCount = mUploadQueuelist.size();
            }

            // With no such orders, the upload queue icon itself becomes invisible along with its
            // badge. The upload badge is highlighted in both cases and the email badge in neither.
            // Badge text is the count as a string, so 3 shows "3".
            if (mDownLoadCount > 0) {
                uploadQueueBadge.setHighlighted(true);
                uploadQueueBadge.setText("" + mDownLoadCount);
                uploadQueueBadge.show();
                uploadQueueIcon.setVisibility(View.VISIBLE);
            } else {
                uploadQueueBadge.setHighlighted(true);
                uploadQueueBadge.setText("");
                uploadQueueBadge.hide();
                uploadQueueIcon.setVisibility(View.INVISIBLE);
            }

            if (mDownLoadGalleryCount > 0) {
                emailBadge.setHighlighted(false);
                emailBadge.setText("" + mDownLoadGalleryCount);
                emailBadge.show();
            } else {
                emailBadge.setHighlighted(false);
                emailBadge.setText("");
                emailBadge.hide();
            }

            // The total passed to AppBridge is queued uploads plus notifications. For example, 2
            // queued orders and 3 notifications give 5 and set that badge count. A total of 0
            // clears the badge instead.
            int appNotificationCount = mDownLoadGalleryCount + mDownLoadCount;

            if (appNotificationCount > 0) {
                AppBridge.setBadgeCount(mContext, appNotificationCount);
            } else {
                AppBridge.clearBadge(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Existing observers are removed first because this runs on every onResume with the same
     * LiveData and owner. Without that, each resume would add another observer, and every change
     * would run the whole update once per observer.
     */
    private void loadOrderData() {
        try {
            ViewModelProviders.of(this).get(DocumentViewModel.class).getItems().removeObservers(this);
            ViewModelProviders.of(this).get(DocumentViewModel.class).getItems().observe(this, new Observer<List<OrderRecord>>() {
                @Override
                public void onChanged(List<OrderRecord> mItems) {
                    // A null or empty list changes nothing, so the fields and views keep their
                    // previous values.
                    if (mItems != null && mItems.size() > 0) {

                        // Only the first record is used; any further records in the list are
                        // ignored.
                        orderId = mItems.get(0).getOrderId();
                        apiOrderId=mItems.get(0).getApiOrderId();
                        firstName = mItems.get(0).getFirstName();
                        middleName = mItems.get(0).getMiddleName();
                        paternalName = mItems.get(0).getPaternalLastName();
                        maternalName = mItems.get(0).getMaternalLastName();
                        distributorNumber = mItems.get(0).getDistributorNumber();
                        distributorName = mItems.get(0).getDistributorName();
                        fullName = mItems.get(0).getFullName();
                        countryCode = mItems.get(0).getDistributorCountryCode();
                        distributorCountry = mItems.get(0).getDistributorCountryName();
                        orderType = mItems.get(0).getOrderType();
                        orderNumber = mItems.get(0).getOrderNumber();
                        client = mItems.get(0).getClientName();
                        eSignatureOrder = Boolean.parseBoolean(mItems.get(0).getIsESignatureOrder());

                        // Null is checked before equalsIgnoreCase, so a missing option cannot
                        // throw here, and the text "null" in any case counts as no option.
                        String match_option = mItems.get(0).getESignMatchType();
                        if (match_option == null || match_option.equalsIgnoreCase("") || match_option.equalsIgnoreCase("null")) {
                            matchOrder = false;
                        } else if (match_option.equalsIgnoreCase("Match Credit Application")) {
                            matchOrder = true;
                        } else if (match_option.equalsIgnoreCase("Match Sales Order")) {
                            matchOrder = true;
                        } else {
                            matchOrder = false;
                        }
                        esignMatchOption = mItems.get(0).getESignMatchType();
                        enablePayments = mItems.get(0).getEnablePayments();

                        // The surname source follows the type. MATCH takes the paternal last name,
                        // and every other type, empty included, takes getLastName. Only "Returned"
                        // gets the red background.
                        if (TextUtils.isEmpty(orderType) || "NEW".equals(orderType)) {
                            lastName = mItems.get(0).getLastName();
                            returnedBackgroundLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                        } else if ("MATCH".equals(orderType)) {
                            lastName = mItems.get(0).getPaternalLastName();
                            returnedBackgroundLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                        } else if ("Returned".equals(orderType)) {
                            lastName = mItems.get(0).getLastName();
                            returnedBackgroundLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_red_bg);
                        } else {
                            lastName = mItems.get(0).getLastName();
                            returnedBackgroundLayout.setBackgroundResource(R.drawable.order_approval_sp_return_order_black_bg);
                        }

                        if (customerNameText != null) {

                            // The preference singleton is re-initialized and "lang" re-read on
                            // every delivery, so a language changed elsewhere applies the next
                            // time the order is shown.
                            preferences = PreferenceManager.getInstance();
                            preferences.init(OrderMainScreenActivity.this);
                            language = preferences.getString("lang", "");

                            // An empty value, or a language other than the three cases below,
                            // leaves both name views unchanged.
                            if (!TextUtils.isEmpty(language)) {

                                switch (language) {
                                    // English shows the first and middle name, with a null middle
                                    // name becoming empty, so "Ana" with no middle name gives "Ana
                                    // " with a trailing space. The surname line is the lastName
                                    // chosen above.
                                    case "English":
                                        customerNameText.setText(firstName + " " + (middleName != null ? middleName : ""));
                                        customerNameText2.setText(lastName);
                                        break;
                                    case "Español":
                                        customerNameText.setText(firstName + " " + (middleName != null ? middleName : ""));
                                        // paternal surname first, each part shortened when too long
                                        if (maternalName != null && maternalName.length()> AppConfig.surnameDisplayMaxLength ||
                                                paternalName != null && paternalName.length()> AppConfig.surnameDisplayMaxLength){
                                            // Each surname longer than AppConfig.surnameDisplayMaxLength is
                                            // cut to that length and followed by "...". For
                                            // example, with a limit of 10, "Villanuevaaa" and
                                            // "Ruiz" become "Villanueva... Ruiz". The paternal
                                            // surname comes first.
                                            if(maternalName != null && maternalName.length()> AppConfig.surnameDisplayMaxLength && paternalName != null && paternalName.length()> AppConfig.surnameDisplayMaxLength){
                                                customerNameText2.setText(paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                            }else{
                                                if(maternalName != null && maternalName.length()> AppConfig.surnameDisplayMaxLength){
                                                    customerNameText2.setText((paternalName != null ? paternalName + " " : "") + maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                                }else{
                                                    // Here only the paternal surname is over the limit,
                                                    // which also means it is non-null before substring
                                                    // runs. The maternal surname follows it whole when
                                                    // present.
                                                    customerNameText2.setText(paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "..." + (maternalName != null ? " " + maternalName : ""));
                                                }
                                            }
                                        }else if(maternalName == null || maternalName.equals("null") || paternalName == null || paternalName.equals("null")) {
                                            // Reached when neither surname is too long but at
                                            // least one is null or the text "null". The other one
                                            // is shown alone; if both are missing,
                                            // customerNameText2 keeps its previous text.
                                            if (maternalName != null && !maternalName.equals("null")) {
                                                customerNameText2.setText(maternalName);
                                            } else if (paternalName != null && !paternalName.equals("null")) {
                                                customerNameText2.setText(paternalName);
                                            }
                                        }else{
                                            // Both surnames are present and within the limit, so
                                            // they are shown paternal then maternal with one
                                            // space, for example "Ruiz Soto".
                                            customerNameText2.setText(paternalName + " " + maternalName);
                                        }
                                        break;
                                    case "Português":
                                        customerNameText.setText(firstName + " " + (middleName != null ? middleName : ""));
                                        // maternal surname first, each part shortened when too long
                                        if (maternalName != null && maternalName.length()> AppConfig.surnameDisplayMaxLength ||
                                                paternalName != null && paternalName.length()> AppConfig.surnameDisplayMaxLength){
                                            // This follows the same shortening rules as the
                                            // Spanish case, but with the maternal surname first.
                                            if(maternalName != null && maternalName.length()> AppConfig.surnameDisplayMaxLength && paternalName != null && paternalName.length()> AppConfig.surnameDisplayMaxLength){
                                                customerNameText2.setText(maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "... " + paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                            }else{
                                                if(maternalName != null && maternalName.length()> AppConfig.surnameDisplayMaxLength){
                                                    customerNameText2.setText(maternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "..." + (paternalName != null ? " " + paternalName : ""));
                                                }else{
                                                    // Here only the paternal surname exceeds the limit,
                                                    // which guarantees it is non-null before substring
                                                    // runs. The maternal surname comes first and whole
                                                    // when present.
                                                    customerNameText2.setText((maternalName != null ? maternalName + " " : "") + paternalName.substring(0, AppConfig.surnameDisplayMaxLength) + "...");
                                                }
                                            }
                                        }else if(maternalName == null || maternalName.equals("null") || paternalName == null || paternalName.equals("null")) {
                                            // Same rule as in Spanish: only the surname that is
                                            // present is shown, and with neither present the line
                                            // keeps its text.
                                            if (maternalName != null && !maternalName.equals("null")) {
                                                customerNameText2.setText(maternalName);
                                            } else if (paternalName != null && !paternalName.equals("null")) {
                                                customerNameText2.setText(paternalName);
                                            }
                                        }else{
                                            // Portuguese puts the maternal surname first, so the
                                            // same record shows "Soto Ruiz".
                                            customerNameText2.setText(maternalName + " " + paternalName);
                                        }
                                        break;
                                }
                            }
                        }

                        // The document count is read straight from the DAO for orderId on each
                        // delivery; a null or empty result gives 0.
                        List<DocumentEntity> mDocumentsList = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDetailsDao().getDocumentsByOrderId(orderId);
                        if (mDocumentsList != null && mDocumentsList.size() > 0) {
                            documentCount = mDocumentsList.size();
                        } else {
                            documentCount = 0;
                        }

                        // From here the order's state picks the header icon, type label, button
                        // images and e-sign message. E-sign orders are split into Returned, any
                        // type but MATCH, and MATCH by match option.
                        if (eSignatureOrder) {
                            if ("Returned".equals(orderType)) {
                                // Returned e-sign: after the count text is set, the confirm icon
                                // is forced to the selected image, so it shows selected even with
                                // 0 documents.
                                refreshDocumentCountText();
                                headerIcon.setBackgroundResource(R.drawable.order_aapproval_esign_returned_order);
                                deleteButton.setImageResource(R.drawable.menu_delete);
                                orderTypeText.setText(getResources().getString(R.string.order_main_esign_returned_order));
                                confirmButton.setImageResource(R.drawable.menu_upload_select);
                                if (!matchOrder) {
                                    esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                } else {
                                    esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                }
                                esignMessageText.setVisibility(View.VISIBLE);
                                esignMessageLayout.setVisibility(View.VISIBLE);
                            } else if (!"MATCH".equals(orderType)) {
                                refreshDocumentCountText();
                                headerIcon.setBackgroundResource(R.drawable.esign_icon);
                                deleteButton.setImageResource(R.drawable.menu_delete);
                                orderTypeText.setText(getResources().getString(R.string.start_esign_order));
                                confirmButton.setImageResource(R.drawable.menu_upload_select);
                                if (!matchOrder) {
                                    esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                } else {
                                    esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                }
                                esignMessageText.setVisibility(View.VISIBLE);
                                esignMessageLayout.setVisibility(View.VISIBLE);
                            } else {
                                // E-sign MATCH order: esignMatchOption picks the wording by
                                // case-sensitive comparison. A null or empty option falls to the
                                // final else.
                                if (esignMatchOption != null && esignMatchOption.length() > 0) {
                                    if (esignMatchOption.equals("Match_Supplymentary_Documents")) {
                                        // Supplementary documents: the count uses the supplemental
                                        // wording, the confirm icon follows the count, and the
                                        // e-sign message is hidden.
                                        if (documentsCountText != null) {
                                            if (documentCount == 0) {
                                                confirmButton.setImageResource(R.drawable.menu_upload_unselect);
                                            } else {
                                                confirmButton.setImageResource(R.drawable.menu_upload_select);
                                            }
                                            if (documentCount == 1) {
                                                documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_document));
                                            } else {
                                                documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                                            }
                                        }
                                        deleteButton.setImageResource(R.drawable.menu_delete);
                                        headerIcon.setBackgroundResource(R.drawable.esign_match_order);
                                        if (matchOrder) {
                                            esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                        } else {
                                            esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                        }
                                        esignMessageText.setVisibility(View.INVISIBLE);
                                        esignMessageLayout.setVisibility(View.INVISIBLE);
                                        // An empty order number shows the label followed by "
                                        // -----". Otherwise the number is appended with no space,
                                        // so "1234" directly follows the label text.
                                        orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.esign_match_order_main) + " -----") :
                                                (getResources().getString(R.string.esign_match_order_main) + orderNumber));
                                    } else if (esignMatchOption.equals("Match Sales Order") || esignMatchOption.equals("Match Credit Application")) {
                                        // Sales order or credit application: the form label goes
                                        // on its own line above the supplemental count, so 2
                                        // documents show that label, a newline, then "2" and the
                                        // plural string. Confirm is always selected and the
                                        // message shown, using the match text because matchOrder
                                        // is true for these two options.
                                        if (documentsCountText != null) {
                                            if (documentCount == 1) {
                                                if (esignMatchOption.equals("Match Sales Order")) {
                                                    documentsCountText.setText(getResources().getString(R.string.esign_match_sales_order_form) + "\n" + String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_document));
                                                } else if (esignMatchOption.equals("Match Credit Application")) {
                                                    documentsCountText.setText(getResources().getString(R.string.esign_match_credit_application) + "\n" + String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_document));
                                                } else {
                                                    documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_document));
                                                }
                                            } else {
                                                if (esignMatchOption.equals("Match Sales Order")) {
                                                    documentsCountText.setText(getResources().getString(R.string.esign_match_sales_order_form) + "\n" + String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                                                } else if (esignMatchOption.equals("Match Credit Application")) {
                                                    documentsCountText.setText(getResources().getString(R.string.esign_match_credit_application) + "\n" + String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                                                } else {
                                                    documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                                                }
                                            }
                                        }
                                        deleteButton.setImageResource(R.drawable.menu_delete);
                                        confirmButton.setImageResource(R.drawable.menu_upload_select);
                                        headerIcon.setBackgroundResource(R.drawable.esign_match_order);
                                        if (matchOrder) {
                                            esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                        } else {
                                            esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                        }
                                        esignMessageText.setVisibility(View.VISIBLE);
                                        esignMessageLayout.setVisibility(View.VISIBLE);
                                        orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.esign_match_order_main) + " -----") :
                                                (getResources().getString(R.string.esign_match_order_main) + orderNumber));
                                    } else {
                                        // Any other match option uses the plain count text, the
                                        // e-sign icon and the match order label, with the message
                                        // hidden.
                                        refreshDocumentCountText();
                                        deleteButton.setImageResource(R.drawable.menu_delete);
                                        headerIcon.setBackgroundResource(R.drawable.esign_icon);
                                        if (matchOrder) {
                                            esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                        } else {
                                            esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                        }
                                        esignMessageText.setVisibility(View.INVISIBLE);
                                        esignMessageLayout.setVisibility(View.INVISIBLE);
                                        orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.match_order) + " -----") :
                                                (getResources().getString(R.string.match_order) + orderNumber));
                                    }
                                } else {
                                    // A null or empty match option gets the same display as an
                                    // unrecognized one.
                                    refreshDocumentCountText();
                                    deleteButton.setImageResource(R.drawable.menu_delete);
                                    headerIcon.setBackgroundResource(R.drawable.esign_icon);
                                    if (matchOrder) {
                                        esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                    } else {
                                        esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                    }
                                    esignMessageText.setVisibility(View.INVISIBLE);
                                    esignMessageLayout.setVisibility(View.INVISIBLE);
                                    orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.match_order) + " -----") :
                                            (getResources().getString(R.string.match_order) + orderNumber));
                                }
                            }
                        } else {
                            // Non-e-sign orders: a message string is still set, but the message
                            // layout is made invisible and its text gone.
                            refreshDocumentCountText();
                            if (matchOrder) {
                                esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                            } else {
                                esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                            }
                            esignMessageLayout.setVisibility(View.INVISIBLE);
                            esignMessageText.setVisibility(View.GONE);
                            // An empty type only sets the delete image. The header icon and type
                            // label keep what the layout or an earlier delivery gave them.
                            if (TextUtils.isEmpty(orderType)) {
                                deleteButton.setImageResource(R.drawable.menu_delete);
                            } else if ("NEW".equals(orderType)) {
                                headerIcon.setBackgroundResource(R.drawable.start_new_order_header);
                                deleteButton.setImageResource(R.drawable.menu_delete);
                            } else if ("MATCH".equals(orderType)) {
                                // Non-e-sign MATCH runs the same match option checks as the e-sign
                                // MATCH branch but without the sales order and credit application
                                // case, so those options land in the plain branch here.
                                if (esignMatchOption != null && esignMatchOption.length() > 0) {
                                    if (esignMatchOption.equals("Match_Supplymentary_Documents")) {
                                        if (documentsCountText != null) {
                                            if (documentCount == 0) {
                                                confirmButton.setImageResource(R.drawable.menu_upload_unselect);
                                            } else {
                                                confirmButton.setImageResource(R.drawable.menu_upload_select);
                                            }
                                            if (documentCount == 1) {
                                                documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_document));
                                            } else {
                                                documentsCountText.setText(String.valueOf(documentCount) + " " + getResources().getString(R.string.esign_match_supplemental_documents));
                                            }
                                        }
                                        deleteButton.setImageResource(R.drawable.menu_delete);
                                        headerIcon.setBackgroundResource(R.drawable.esign_match_order);
                                        if (matchOrder) {
                                            esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                        } else {
                                            esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                        }
                                        esignMessageText.setVisibility(View.INVISIBLE);
                                        esignMessageLayout.setVisibility(View.INVISIBLE);
                                        orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.esign_match_order_main) + " -----") :
                                                (getResources().getString(R.string.esign_match_order_main) + orderNumber));
                                    } else {
                                        refreshDocumentCountText();
                                        deleteButton.setImageResource(R.drawable.menu_delete);
                                        headerIcon.setBackgroundResource(R.drawable.esign_icon);
                                        if (matchOrder) {
                                            esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                        } else {
                                            esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                        }
                                        esignMessageText.setVisibility(View.INVISIBLE);
                                        esignMessageLayout.setVisibility(View.INVISIBLE);
                                        orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.match_order) + " -----") :
                                                (getResources().getString(R.string.match_order) + orderNumber));
                                    }
                                } else {
                                    // Without a match option, the header uses match_header3
                                    // instead of the e-sign icon.
                                    refreshDocumentCountText();
                                    deleteButton.setImageResource(R.drawable.menu_delete);
                                    headerIcon.setBackgroundResource(R.drawable.match_header3);
                                    if (matchOrder) {
                                        esignMessageText.setText(R.string.order_main_screen_match_esign_order_msg);
                                    } else {
                                        esignMessageText.setText(R.string.order_main_screen_esign_order_msg);
                                    }
                                    esignMessageText.setVisibility(View.INVISIBLE);
                                    esignMessageLayout.setVisibility(View.INVISIBLE);
                                    orderTypeText.setText((TextUtils.isEmpty(orderNumber)) ? (getResources().getString(R.string.match_order) + " -----") :
                                            (getResources().getString(R.string.match_order) + orderNumber));
                                }

                            } else if ("Returned".equals(orderType)) {
                                // Returned shows the back image on the delete button. Position 5
                                // answers non-e-sign Returned orders with its own dialog, which
                                // leads to the order approval list.
                                deleteButton.setImageResource(R.drawable.order_review_back_btn);
                                headerIcon.setBackgroundResource(R.drawable.order_main_returned_order_header);
                                orderTypeText.setText(getResources().getString(R.string.returned_order));
                            } else {
                                // Any other type only sets the delete image; the header and label
                                // are left unchanged.
                                deleteButton.setImageResource(R.drawable.menu_delete);
                            }

                        }
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent intent = new Intent(getApplicationContext(), ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_main_screen");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPositionChanged(int mPosition) {
        switch (mPosition) {
            case 1:
                // Help needs a connection. Offline, a message dialog is shown instead of opening
                // HelpActivity.
                if (AppUtils.isOnWifiOrMobile(this.getApplicationContext())) {
                    Intent help_I = new Intent(OrderMainScreenActivity.this, HelpActivity.class);
                    help_I.putExtra("url", "url_OrderMainScreenActivity");
                    startActivity(help_I);
                } else {
                    AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
                }
                break;
            case 2:
                try {
                    Intent uploadQueueIntent = new Intent(OrderMainScreenActivity.this, UploadQueueActivity.class);
                    startActivity(uploadQueueIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(), ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }
                break;
            case 3:
                try {
                    Intent emailIntent = new Intent(OrderMainScreenActivity.this, NotificationsActivity.class);
                    startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(),ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }
                break;
            case 4:
                try {
                    // Before the menu opens, "change_language_key" is stored as false and
                    // SwipeViewActivity.selectedPosition is reset to -1.
                    preferences.putBoolean("change_language_key", false);
                    SwipeViewActivity.selectedPosition = -1;
                    Intent menuIntent = new Intent(OrderMainScreenActivity.this, MenuScreenActivity.class);
                    startActivity(menuIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(),ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }
                break;
            case 5:
                try {
                    // Delete requires at least one order with status 0 in the database; otherwise
                    // only a short toast appears. E-sign takes precedence over the type. NEW,
                    // MATCH, empty and unrecognized types share the general dialog, and Returned
                    // gets its own.
                    List<OrderRecord> mDraftedOrderList = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDao().getOrdersByStatus(0);
                    if (mDraftedOrderList != null && mDraftedOrderList.size() > 0) {

                        if (eSignatureOrder) {
                            showDeleteOrderDialog(true);
                        } else if (!TextUtils.isEmpty(orderType) && "NEW".equals(orderType)) {
                            showDeleteOrderDialog(false);
                        } else if (!TextUtils.isEmpty(orderType) && "MATCH".equals(orderType)) {
                            showDeleteOrderDialog(false);
                        } else if (!TextUtils.isEmpty(orderType) && "Returned".equals(orderType)) {

                            AlertDialog.Builder builder1 = new AlertDialog.Builder(OrderMainScreenActivity.this);
                            builder1.setMessage(getResources().getString(R.string.delete_returned_order_msg));
                            builder1.setTitle(getResources().getString(R.string.returned_order));
                            builder1.setCancelable(false);
                            builder1.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Same file and row removal as showDeleteOrderDialog.
                                    // Afterwards "is_Order_Approval_Screen_Navigation" is stored
                                    // as true and the approval list opens with CLEAR_TOP instead
                                    // of home.
                                    ViewModelProviders.of(OrderMainScreenActivity.this).get(CountViewModel.class).getAllItems().observe(OrderMainScreenActivity.this, new Observer<List<DocumentEntity>>() {
                                        @Override
                                        public void onChanged(List<DocumentEntity> mItems) {
                                            List<String> mimageName = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDetailsDao().getImagePaths(orderId);
                                            List<String> mImage_thum_Name = SelronixApp.getDatabase(OrderMainScreenActivity.this).orderDetailsDao().getDocumentPaths(orderId);
                                            AppUtils.deleteFiles(mimageName);
                                            AppUtils.deleteFiles(mImage_thum_Name);
                                            AppUtils.deleteOrderLocally(orderId, OrderMainScreenActivity.this);
                                            PreferenceManager mPrefs = PreferenceManager.getInstance();
                                            mPrefs.init(OrderMainScreenActivity.this);
                                            mPrefs.putBoolean("is_Order_Approval_Screen_Navigation", true);
                                            Intent mainIntent = new Intent(OrderMainScreenActivity.this, OrderApprovalListActivity.class);
                                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mainIntent);
                                            finish();
                                        }
                                    });
                                }
                            });
                            builder1.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        } else {
                            showDeleteOrderDialog(false);
                        }

                    } else {
                        Toast.makeText(OrderMainScreenActivity.this, "NO Order Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(),ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }

                break;
            case 6:
                // The edit button is hidden before the screen is left and made visible again in
                // onResume.
                editButton.setVisibility(View.INVISIBLE);
                try {
                    Intent intent;
                    // E-sign orders open ESignOrderDetailsActivity, and match orders add
                    // screenType "Order Esign Resubmit edit". Other orders open
                    // DocumentCoverFlowActivity. All three send OrderID, order_type and
                    // APIOrderID.
                    if (eSignatureOrder) {
                        if (matchOrder) {
                            intent = new Intent(OrderMainScreenActivity.this, ESignOrderDetailsActivity.class);
                            intent.putExtra("OrderID", orderId);
                            intent.putExtra("order_type", orderType);
                            Log.e("OrderDetails orderType",orderType);
                            intent.putExtra("APIOrderID", apiOrderId);
                            intent.putExtra("screenType", "Order Esign Resubmit edit");
                        } else {
                            intent = new Intent(OrderMainScreenActivity.this, ESignOrderDetailsActivity.class);
                            intent.putExtra("OrderID", orderId);
                            intent.putExtra("order_type", orderType);
                            intent.putExtra("APIOrderID", apiOrderId);
                        }
                    } else {
                        intent = new Intent(OrderMainScreenActivity.this, DocumentCoverFlowActivity.class);
                        intent.putExtra("OrderID", orderId);
                        intent.putExtra("order_type", orderType);
                        intent.putExtra("APIOrderID", apiOrderId);
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(),ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }

                break;
            case 7:
                try {
                    // The runtime camera permission is checked only from API 23 on; earlier levels
                    // grant it at install, so capture opens directly. A missing permission
                    // triggers request 1001, which onRequestPermissionsResult handles.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1001);
                        } else {
                            // The arc menu button is hidden before capture opens. The catch below
                            // and onResume make it visible again.
                            arcMenuButton.setVisibility(View.INVISIBLE);
                            openDocumentCapture();
                        }
                    } else {
                        arcMenuButton.setVisibility(View.INVISIBLE);
                        openDocumentCapture();
                    }
                } catch (Exception e) {
                    arcMenuButton.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(),ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }

                break;
            case 8:
                try {
                    // Confirm: every branch that proceeds hides the confirm button and sends the
                    // same extras to ConfirmOrderActivity, differing only in HeaderTitle. Branches
                    // that stop show the no-document message and keep the button visible.
                    if (eSignatureOrder) {
                        // A null order type is handled like any type other than "MATCH".
                        if (!"MATCH".equals(orderType)) {
                            // An e-sign order of any type but MATCH proceeds without checking
                            // documentCount, so 0 documents still opens confirmation.
                            confirmButton.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(OrderMainScreenActivity.this, ConfirmOrderActivity.class);
                            intent.putExtra("HeaderTitle", getResources().getString(R.string.start_esign_order));
                            intent.putExtra("order_type", orderType);
                            intent.putExtra("DistributorName", distributorName);
                            intent.putExtra("No_of_documents", documentCount);
                            intent.putExtra("DistributorNumber", distributorNumber);
                            intent.putExtra("DistributorCountry", distributorCountry);
                            intent.putExtra("OrderID", orderId);
                            intent.putExtra("first_name", firstName);
                            intent.putExtra("middle_name", middleName);
                            intent.putExtra("last_name", lastName);
                            intent.putExtra("paternal_name", paternalName);
                            intent.putExtra("maternal_name", maternalName);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("countryCode", countryCode);
                            intent.putExtra("client", client);
                            intent.putExtra("enable_payments", enablePayments);
                            intent.putExtra("APIOrderID", apiOrderId);
                            intent.putExtra("full_name", fullName);
                            intent.putExtra("ESignatureOrder", eSignatureOrder);
                            intent.putExtra("ESIGN_MATCH_OPTION", esignMatchOption);
                            startActivity(intent);
                        } else {
                            if (esignMatchOption != null && esignMatchOption.length() > 0) {
                                // Sales order and credit application matches also proceed
                                // regardless of documentCount, with the literal header "Match to
                                // Order".
                                if (esignMatchOption.equals("Match Sales Order") || esignMatchOption.equals("Match Credit Application")) {
                                    confirmButton.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(OrderMainScreenActivity.this, ConfirmOrderActivity.class);
                                    intent.putExtra("HeaderTitle", "Match to Order");
                                    intent.putExtra("order_type", orderType);
                                    intent.putExtra("DistributorName", distributorName);
                                    intent.putExtra("No_of_documents", documentCount);
                                    intent.putExtra("DistributorNumber", distributorNumber);
                                    intent.putExtra("DistributorCountry", distributorCountry);
                                    intent.putExtra("OrderID", orderId);
                                    intent.putExtra("first_name", firstName);
                                    intent.putExtra("middle_name", middleName);
                                    intent.putExtra("last_name", lastName);
                                    intent.putExtra("paternal_name", paternalName);
                                    intent.putExtra("maternal_name", maternalName);
                                    intent.putExtra("orderNumber", orderNumber);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("client", client);
                                    intent.putExtra("enable_payments", enablePayments);
                                    intent.putExtra("APIOrderID", apiOrderId);
                                    intent.putExtra("full_name", fullName);
                                    intent.putExtra("ESignatureOrder", eSignatureOrder);
                                    intent.putExtra("ESIGN_MATCH_OPTION", esignMatchOption);
                                    startActivity(intent);
                                } else {
                                    // Other match options, and a missing one handled below, need
                                    // at least one document before confirmation opens.
                                    if (documentCount > 0) {
                                        confirmButton.setVisibility(View.INVISIBLE);
                                        Intent intent = new Intent(OrderMainScreenActivity.this, ConfirmOrderActivity.class);
                                        intent.putExtra("HeaderTitle", getResources().getString(R.string.start_esign_order));
                                        intent.putExtra("order_type", orderType);
                                        intent.putExtra("DistributorName", distributorName);
                                        intent.putExtra("No_of_documents", documentCount);
                                        intent.putExtra("DistributorNumber", distributorNumber);
                                        intent.putExtra("DistributorCountry", distributorCountry);
                                        intent.putExtra("OrderID", orderId);
                                        intent.putExtra("first_name", firstName);
                                        intent.putExtra("middle_name", middleName);
                                        intent.putExtra("last_name", lastName);
                                        intent.putExtra("paternal_name", paternalName);
                                        intent.putExtra("maternal_name", maternalName);
                                        intent.putExtra("orderNumber", orderNumber);
                                        intent.putExtra("countryCode", countryCode);
                                        intent.putExtra("client", client);
                                        intent.putExtra("enable_payments", enablePayments);
                                        intent.putExtra("APIOrderID", apiOrderId);
                                        intent.putExtra("full_name", fullName);
                                        intent.putExtra("ESignatureOrder", eSignatureOrder);
                                        intent.putExtra("ESIGN_MATCH_OPTION", esignMatchOption);
                                        startActivity(intent);
                                    } else {
                                        AppUtils.showMessageDialog(OrderMainScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_document_count));
                                        confirmButton.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (documentCount > 0) {
                                    confirmButton.setVisibility(View.INVISIBLE);
                                    Intent intent = new Intent(OrderMainScreenActivity.this, ConfirmOrderActivity.class);
                                    intent.putExtra("HeaderTitle", getResources().getString(R.string.start_esign_order));
                                    intent.putExtra("order_type", orderType);
                                    intent.putExtra("DistributorName", distributorName);
                                    intent.putExtra("No_of_documents", documentCount);
                                    intent.putExtra("DistributorNumber", distributorNumber);
                                    intent.putExtra("DistributorCountry", distributorCountry);
                                    intent.putExtra("OrderID", orderId);
                                    intent.putExtra("first_name", firstName);
                                    intent.putExtra("middle_name", middleName);
                                    intent.putExtra("last_name", lastName);
                                    intent.putExtra("paternal_name", paternalName);
                                    intent.putExtra("maternal_name", maternalName);
                                    intent.putExtra("orderNumber", orderNumber);
                                    intent.putExtra("countryCode", countryCode);
                                    intent.putExtra("client", client);
                                    intent.putExtra("enable_payments", enablePayments);
                                    intent.putExtra("APIOrderID", apiOrderId);
                                    intent.putExtra("full_name", fullName);
                                    intent.putExtra("ESignatureOrder", eSignatureOrder);
                                    intent.putExtra("ESIGN_MATCH_OPTION", esignMatchOption);
                                    startActivity(intent);
                                } else {
                                    AppUtils.showMessageDialog(OrderMainScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_document_count));
                                    confirmButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // Non-e-sign orders need at least one document. HeaderTitle is set only
                        // for NEW, MATCH and Returned; an empty or other type sends no header
                        // title.
                        if (documentCount > 0) {
                            confirmButton.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(OrderMainScreenActivity.this, ConfirmOrderActivity.class);
                            if (!TextUtils.isEmpty(orderType)) {
                                if (orderType.equals("NEW")) {
                                    intent.putExtra("HeaderTitle", "New Order");
                                } else if (orderType.equals("MATCH")) {
                                    intent.putExtra("HeaderTitle", "Match to Order");
                                } else if ("Returned".equals(orderType)) {
                                    intent.putExtra("HeaderTitle", "Returned");
                                }
                            }
                            intent.putExtra("order_type", orderType);
                            intent.putExtra("DistributorName", distributorName);
                            intent.putExtra("No_of_documents", documentCount);
                            intent.putExtra("DistributorNumber", distributorNumber);
                            intent.putExtra("DistributorCountry", distributorCountry);
                            intent.putExtra("OrderID", orderId);
                            intent.putExtra("first_name", firstName);
                            intent.putExtra("middle_name", middleName);
                            intent.putExtra("last_name", lastName);
                            intent.putExtra("paternal_name", paternalName);
                            intent.putExtra("maternal_name", maternalName);
                            intent.putExtra("orderNumber", orderNumber);
                            intent.putExtra("countryCode", countryCode);
                            intent.putExtra("client", client);
                            intent.putExtra("enable_payments", enablePayments);
                            intent.putExtra("APIOrderID", apiOrderId);
                            intent.putExtra("full_name", fullName);
                            intent.putExtra("ESignatureOrder", eSignatureOrder);
                            intent.putExtra("ESIGN_MATCH_OPTION", esignMatchOption);
                            startActivity(intent);
                        } else {
                            AppUtils.showMessageDialog(OrderMainScreenActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.no_document_count));
                            confirmButton.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // On failure the confirm button is shown again before the error screen opens.
                    confirmButton.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    if (!errorScreenShown) {
                        errorScreenShown = true;
                        Intent intent = new Intent(getApplicationContext(),ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "order_main_screen");
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * Refreshes icons and badges with the activity context when a "NotificationBadgeCount"
     * broadcast arrives while registered.
     */
    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent receiveintent) {
            refreshIconsAndBadges(OrderMainScreenActivity.this);
        }
    };

    /**
     * Runs the same refresh for "WifiIconUpdate", but passes the context the broadcast delivers.
     */
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent receiveintent) {
            refreshIconsAndBadges(context);
        }
    };

}
