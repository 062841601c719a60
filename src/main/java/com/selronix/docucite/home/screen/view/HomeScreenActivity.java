/*
 * Runs the home screen. When it is created it reads login preferences and the Room tables to set
 * client and feature flags, then shows either the fixed layout (rootLayout) or a sectioned list of
 * order actions, and registers the device with the server. The update*Visibility methods must set
 * hasOrderApproval, hasProcessPayment and hasEsign before populateSections reads them to build the
 * list. onResume recomputes those flags, refreshes the upload-queue, notification and launcher
 * badges, and asks the server for the order approval count, whose reply arrives through
 * responseHandler and is cached in preferences. Taps arrive as fixed positions or as homeItem ids,
 * and each opens a screen; several screens need a connection and show a message dialog instead
 * when offline. Most failures open the error screen once per instance, guarded by errorShown.
 */
package com.selronix.docucite.home.screen.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.adapters.SectionRecyclerViewAdapter;
import com.selronix.docucite.create.or.edit.esign.order.view.EsignStepOneActivity;
import com.selronix.docucite.create.or.edit.order.view.DistributorCustomerActivity;
import com.selronix.docucite.database.room.entity.DistributorEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.PartyListBinding;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.binding.IndexBindingObservable;
import com.selronix.docucite.home.listener.OnIndexChangedListener;
import com.selronix.docucite.home.listener.OnValueChangedListener;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.match.to.order.view.MatchToOrderActivity;
import com.selronix.docucite.menu.screen.view.MenuScreenActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.model.HomeItemModel;
import com.selronix.docucite.model.HomeSectionModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.process.payment.screen.view.ProcessPaymentActivity;
import com.selronix.docucite.viewmodel.RecordViewModel;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppBridge;
import com.selronix.docucite.utils.DividerDecoration;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.BadgeTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Two routing callbacks share this class: onValueChanged handles fixed positions 1 to 9, and
 * onIndexChanged handles the AppConfig homeItem ids given to the section list items. Of the
 * LocationListener callbacks, only onLocationChanged does any work; it takes one network fix and
 * then stops updates.
 */
public class HomeScreenActivity extends AppCompatActivity implements OnValueChangedListener, LocationListener, OnIndexChangedListener {
    private LinearLayout topBgLayout;
    private LinearLayout rootLayout;
    /**
     * logoImage and rpLogoImage are switched as a pair by the profile observer in initViews. The
     * RP product line shows rpLogoImage and hides logoImage, and any other product line does the
     * reverse.
     */
    private ImageView backgroundImage, logoImage, rpLogoImage;
    private ImageView uploadQueueImage, wifiImage, orderApprovalImage;
    /**
     * These badges are built in initViews over the upload-queue icon and the email icon, and stay
     * null until then. updateBadgeCounts and countReceiver write to them, so they need initViews
     * to have run first.
     */
    private BadgeTextView  uploadQueueBadge,notificationBadge;
    private BadgeTextView  approvalBadge;
    private LinearLayout orderApprovalLayout,processPaymentLayout,esignLayout;
    /**
     * Built inside initViews, not at declaration like the other two receivers. onResume registers
     * all three receivers together and onPause unregisters them together.
     */
    private BroadcastReceiver countReceiver;
    /**
     * Null until initViews assigns the singleton. callDeviceApi, fetchOrderApprovalCount,
     * responseHandler and onValueChanged all read it.
     */
    private PreferenceManager preferences = null;
    private LocationManager locationManager;
    /**
     * Product line of the first profile row, set by the profile observer; it chooses the logo, the
     * background image and which logo view is visible.
     */
    private String userRegion;
    /**
     * Read from the LoginPrefs file in initViews. It makes order approval available without a
     * database check, and it is sent as a query parameter in the approval count URL.
     */
    private boolean isDistributor = false;
    /**
     * Set the first time any guarded catch block opens the error screen, so later failures in the
     * same instance only print their stack trace.
     */
    private boolean errorShown = false;
    /**
     * These three flags mirror the visibility of their layouts. The update*Visibility methods set
     * each flag and its layout in the same step, and the section builders read the flags to decide
     * which items to add.
     */
    private boolean hasOrderApproval = false;
    private boolean hasProcessPayment = false;
    private boolean hasEsign = false;
    /**
     * Written by updateBadgeCounts from the notification table and read by countReceiver, which
     * shows this stored value and does not query again.
     */
    private int notificationCount;
    private RecyclerView sectionRecyclerView;
    /**
     * Null until a section list is built. updateApprovalBadge checks for null before forwarding
     * counts, because the fixed-layout path never creates an adapter.
     */
    private SectionRecyclerViewAdapter sectionAdapter = null;
    /**
     * When either client flag is true, populateSections shows the sectioned list with paper orders
     * whatever the value of hasEsign.
     */
    private boolean isMexicoClient = false;
    private boolean isBrazilClient = false;


    /**
     * Sets the flag to true only when the distributor table has rows and DbQueryHelper.hasMxCode
     * accepts them. A null or empty list gives false without calling the helper.
     */
    private void loadMexicoClientFlag() {
        List<DistributorEntity> distributorEntityList = SelronixApp.getDatabase(HomeScreenActivity.this).distributorDao().getAll();
        if (null != distributorEntityList && distributorEntityList.size() > 0 && DbQueryHelper.hasMxCode(distributorEntityList)) {
            isMexicoClient = true;
        } else {
            isMexicoClient = false;
        }
        System.out.println("getMexicoClientSave isMexicoClient " + isMexicoClient);
    }

    /**
     * Same rule as loadMexicoClientFlag, using DbQueryHelper.hasBzCode on the same distributor
     * rows.
     */
    private void loadBrazilClientFlag() {
        List<DistributorEntity> distributorEntityList = SelronixApp.getDatabase(HomeScreenActivity.this).distributorDao().getAll();
        if (null != distributorEntityList && distributorEntityList.size() > 0 && DbQueryHelper.hasBzCode(distributorEntityList)) {
            isBrazilClient = true;
        } else {
            isBrazilClient = false;
        }

        System.out.println("getBrazilClientSave isBrazilClient " + isBrazilClient);
    }

    /**
     * Each call overwrites the global AppConfig.baseUrl with the stored base URL preference, then
     * appends the approvals path and the boolean as text. For example, a non-distributor with a
     * stored base B gets B followed by "/api/V1/OrderApprovals?isDistributor=false". An empty
     * preference leaves only the path.
     */
    private String buildOrderApprovalCountUrl() {
        AppConfig.baseUrl = preferences.getString("base_url_key", "");
        String url = AppConfig.baseUrl + "/api/V1/OrderApprovals?isDistributor=" + isDistributor;
        System.out.println("HomeScreenActivity getOrderApprovalCountURL :::  " + url);
        return url;
    }

    /**
     * The order of steps is needed. preferences is set first, then the two client flags, then the
     * three visibility checks, because populateSections reads all of these flags. The profile
     * observer, countReceiver and the location request come last. An exception at any step skips
     * the rest and opens the error screen once.
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        try {
            // A missing key reads as false, so a user with no stored login flag is treated as a
            // non-distributor.
            android.content.SharedPreferences prefs = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            isDistributor = prefs.getBoolean("isDistributor", false);

            ActivityHelper.startAppCenter(HomeScreenActivity.this);
            // The shared PreferenceManager is initialised here with this activity before any later
            // step reads it.
            preferences = PreferenceManager.getInstance();
            preferences.init(HomeScreenActivity.this);

            AppUtils.initLicense();

            loadMexicoClientFlag();
            loadBrazilClientFlag();

            topBgLayout = (LinearLayout) findViewById(R.id.lnrTopBgHome);
            rootLayout = (LinearLayout) findViewById(R.id.lnr_root_layout);
            backgroundImage = (ImageView) findViewById(R.id.imgBgMain);

            // All three feature layouts start hidden; the visibility checks below show each one
            // only when its flag turns true.
            orderApprovalLayout = (LinearLayout) findViewById(R.id.home_screen_order_approval_ll);
            orderApprovalLayout.setVisibility(View.GONE);

            processPaymentLayout = (LinearLayout) findViewById(R.id.home_screen_process_payment_ll);
            processPaymentLayout.setVisibility(View.GONE);

            esignLayout = (LinearLayout) findViewById(R.id.home_screen_esign_order);
            esignLayout.setVisibility(View.GONE);


            // The list view must be found before populateSections, which sets its visibility,
            // layout manager and adapter.
            sectionRecyclerView = findViewById(R.id.sectioned_recycler_view);
            // These calls set hasOrderApproval, hasProcessPayment and hasEsign, which
            // populateSections on the next line depends on.
            updateOrderApprovalVisibility();
            updateProcessPaymentVisibility("onCreate");
            updateEsignVisibility();
            populateSections();


            wifiImage = (ImageView) findViewById(R.id.home_screen_wifi_img);
            uploadQueueImage = (ImageView) findViewById(R.id.home_screen_upload_queue_img);

            ImageView emailBadgeImage = (ImageView) findViewById(R.id.home_screen_email_img);

            logoImage = (ImageView) findViewById(R.id.imgLogo);
            rpLogoImage = (ImageView) findViewById(R.id.imgRPLogo);

            // The badges attach to icons found just above, so those lookups must come first.
            uploadQueueBadge = new BadgeTextView(HomeScreenActivity.this, uploadQueueImage);
            uploadQueueBadge.setGravity(Gravity.CENTER);
            notificationBadge = new BadgeTextView(HomeScreenActivity.this, emailBadgeImage);
            notificationBadge.setGravity(Gravity.CENTER);

            // Order Approvals count view
            orderApprovalImage = findViewById(R.id.home_screen_order_approval_ll__img);
            // Unlike the other two badges, its gravity is set each time in updateApprovalBadge
            // rather than here.
            approvalBadge = new BadgeTextView(HomeScreenActivity.this, orderApprovalImage);

            // The observer is bound to this activity's lifecycle, so LiveData delivers each new
            // profile list only while the activity is started and drops the observer when it is
            // destroyed.
            ViewModelProviders.of(HomeScreenActivity.this).get(RecordViewModel.class).getItems().observe(HomeScreenActivity.this, new Observer<List<ProfileEntity>>() {
                @Override
                public void onChanged(List<ProfileEntity> profileEntities) {
                    // A null or empty list leaves the layout's default logo and background
                    // unchanged.
                    if (profileEntities != null && profileEntities.size() > 0) {
                        userRegion = profileEntities.get(0).getProductLine();
                        // Matching ignores case. NE and KC get their own logo and background. Any
                        // other value, RP included, gets the RP background and keeps the current
                        // logo image.
                        if (userRegion.equalsIgnoreCase("NE")) {// NE Region
                            logoImage.setImageResource(R.drawable.ne_logo);
                            backgroundImage.setImageBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.drawable.v3_bg_ne));
                        } else if (userRegion.equalsIgnoreCase("KC")) {// KC Region
                            logoImage.setImageResource(R.drawable.kc_logo);
                            backgroundImage.setImageBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.drawable.v3_bg_kc));
                        } else {// RP Region
                            backgroundImage.setImageBitmap(BitmapFactory.decodeResource(
                                    getResources(), R.drawable.v3_bg_rp));
                        }
                        // The top bar's background is cleared so the region background shows
                        // through, and its layout params are set to wrap the height and match the
                        // width.
                        topBgLayout.setBackgroundResource(R.color.transparent_color);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBgLayout.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        // The flag defaults to false when the activity is started without extras.
                        // The surrounding try block only covers the observe() call and not later
                        // callbacks.
                        boolean isAnimated = getIntent().getBooleanExtra("isAnimationFlag", false);
                        Animation anim = AnimationUtils.loadAnimation(
                                HomeScreenActivity.this, R.anim.slide_down);
                        // Only the choice of logo view depends on RP. The same slide-down
                        // animation runs on rootLayout in both branches, and only when the intent
                        // extra was true.
                        if ("RP".equalsIgnoreCase(userRegion)) {
                            logoImage.setVisibility(View.GONE);
                            rpLogoImage.setVisibility(View.VISIBLE);
                            if (isAnimated) {
                                rootLayout.startAnimation(anim);
                            }
                        } else {
                            logoImage.setVisibility(View.VISIBLE);
                            rpLogoImage.setVisibility(View.GONE);
                            if (isAnimated) {
                                rootLayout.startAnimation(anim);
                            }
                        }
                    }
                }
            });


            // Redraws the notification badge from the stored notificationCount without reading the
            // database. A count of 10000 or more shows "9999+", and zero or less clears and hides
            // the badge.
            countReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (notificationCount > 0) {
                        notificationBadge.setHighlighted(false);

                        if (notificationCount >= 10000) {
                            notificationBadge.setText("9999+");
                        } else {
                            notificationBadge.setText(notificationCount + "");
                        }

                        notificationBadge.show();
                    } else {
                        notificationBadge.setHighlighted(false);
                        notificationBadge.setText("");
                        notificationBadge.hide();
                    }
                }
            };
            // Started last, so a SecurityException here, which startLocationUpdates catches
            // itself, cannot skip any view setup.
            startLocationUpdates();
        } catch(Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }
    }


    /**
     * Registered for the "WifiIconUpdate" action in onResume. It refreshes the connectivity icon
     * and all badges, using the context the broadcast was delivered with.
     */
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadgeCounts(context);

        }

    };

    /**
     * Registered for the "NotificationBadgeCount" action. It runs the same refresh as wifiReceiver
     * but always passes the activity as the context.
     */
    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadgeCounts(HomeScreenActivity.this);

        }

    };


    /**
     * A count of zero or more is shown, so 0 displays as "0". A negative count is written as text
     * but the badge is hidden. For example, a count of 3 shows "3". The count is also forwarded to
     * the section list adapter when one exists.
     */
    private void updateApprovalBadge(int count) {

        approvalBadge.setGravity(Gravity.CENTER);
        approvalBadge.setHighlighted(false);
        if (count >= 0) {
            approvalBadge.setText("" + count);
            approvalBadge.show();
        } else {
            approvalBadge.setText("" + count);
            approvalBadge.hide();
        }

        if (sectionAdapter != null) {
            sectionAdapter.updateApprovalBadgeCount(count);
        }
    }

    /**
     * Distributors get order approval without a database check. Other users need at least one
     * profile row for which DbQueryHelper.hasFlaggedItem is true; no rows or a false result hides
     * the layout.
     */
    private void updateOrderApprovalVisibility() {
        try {
            if (isDistributor) {
                hasOrderApproval = true;
                orderApprovalLayout.setVisibility(View.VISIBLE);
            } else {
                List<ProfileEntity> profileEntityList = SelronixApp.getDatabase(HomeScreenActivity.this).profileDao().getAll();
                if (null != profileEntityList && profileEntityList.size() > 0) {
                    if (DbQueryHelper.hasFlaggedItem(profileEntityList)) {
                        hasOrderApproval = true;
                        orderApprovalLayout.setVisibility(View.VISIBLE);
                    } else {
                        hasOrderApproval = false;
                        orderApprovalLayout.setVisibility(View.GONE);
                    }
                } else {
                    hasOrderApproval = false;
                    orderApprovalLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }
    }

    /**
     * Both lists must be non-empty: all profile rows, and the distributor rows returned by
     * getByClientPayments with the argument "1". Then DbQueryHelper.hasUnpaidItem must pass on the
     * profiles and hasSecondaryFlag on those distributors. Otherwise the flag is cleared and the
     * layout is hidden.
     */
    private void updateProcessPaymentVisibility(String source) {
        try {
            List<ProfileEntity> profileEntityList = SelronixApp.getDatabase(HomeScreenActivity.this).profileDao().getAll();
            List<DistributorEntity> customerList = SelronixApp.getDatabase(HomeScreenActivity.this).distributorDao().getByClientPayments("1");
            if (null != profileEntityList && profileEntityList.size() > 0 && null != customerList && customerList.size() > 0) {
                if (DbQueryHelper.hasUnpaidItem(profileEntityList) && DbQueryHelper.hasSecondaryFlag(customerList)) {
                    hasProcessPayment = true;
                    processPaymentLayout.setVisibility(View.VISIBLE);
                } else {
                    hasProcessPayment = false;
                    processPaymentLayout.setVisibility(View.GONE);
                }
            } else {
                hasProcessPayment = false;
                processPaymentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }
    }

    /**
     * Used only on the non-Mexico, non-Brazil path and only when hasEsign is true, so the
     * electronic section is added without a check. Example: hasOrderApproval true and
     * hasProcessPayment false gives three sections, with a single approval item in the utility
     * section.
     */
    private void buildHomeSections() {
        ArrayList<HomeSectionModel> allSections = new ArrayList<>();

        // Electronic Orders Section
        ArrayList<HomeItemModel> eorder = new ArrayList<>();
        // Each item's first argument is the index passed back to onIndexChanged. The AppConfig
        // homeItem constants are the item ids, so they must stay distinct from one another.
        HomeItemModel esign=new HomeItemModel(AppConfig.homeItemNewEsignOrder,R.drawable.esign_icon,R.string.new_esign_order);
        HomeItemModel esignMatchOrder=new HomeItemModel(AppConfig.homeItemEsignMatchToOrder,R.drawable.esign_match_order,R.string.esign_match_order);
        eorder.add(esign);
        eorder.add(esignMatchOrder);
        HomeSectionModel homeSectionModel=new HomeSectionModel(getString(R.string.electronic_orders),eorder);


        // paper Orders Section
        ArrayList<HomeItemModel> porder = new ArrayList<>();
        HomeItemModel New_Order=new HomeItemModel(AppConfig.homeItemStartNewOrder,R.drawable.start_new_order_header,R.string.home_new_order);
        HomeItemModel match_order=new HomeItemModel(AppConfig.homeItemMatchToOrder,R.drawable.match_header3,R.string.match_to_order_new);
        porder.add(New_Order);
        porder.add(match_order);
        HomeSectionModel paper_section=new HomeSectionModel(getString(R.string.paper_orders),porder);

        // Utility Orders Section
        ArrayList<HomeItemModel> utilOrder = new ArrayList<>();
        // Order approval is added before process payment, which sets their order within the
        // utility section.
        if(hasOrderApproval){
            HomeItemModel orderApp=new HomeItemModel(AppConfig.homeItemOrderApproval,R.drawable.home_screen_order_approval,R.string.order_approval);
            utilOrder.add(orderApp);
        }
        if(hasProcessPayment){
            HomeItemModel paymentProcess=new HomeItemModel(AppConfig.homeItemProcessPayment,R.drawable.process_payment_order_header,R.string.home_screen_process_payment_string);
            utilOrder.add(paymentProcess);
        }
        HomeSectionModel utility_section=new HomeSectionModel(getString(R.string.utilities_orders),utilOrder);


        allSections.add(homeSectionModel);
        allSections.add(paper_section);
        // An empty utility section is left out so the list never shows a header with no items
        // under it.
        if(utilOrder.size()>0){
            allSections.add(utility_section);
        }
           // A new adapter replaces any earlier one, and updateApprovalBadge forwards later counts
           // to it.
           sectionAdapter = new SectionRecyclerViewAdapter(HomeScreenActivity.this, allSections,this);
        sectionRecyclerView.setAdapter(sectionAdapter);
    }

    /**
     * Each call adds one more divider decoration to the list, so this is meant to run once for
     * each list setup.
     */
    private void setupRecyclerView()  {
        sectionRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sectionRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerItemDecoration = new DividerDecoration(ContextCompat.getDrawable(this, R.drawable.gray_divider));
        sectionRecyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Refreshes the connectivity icon, the upload-queue badge, the notification badge and the
     * launcher badge in one pass. It runs from onResume and from both broadcast receivers.
     */
    @SuppressLint("SetTextI18n")
    private void updateBadgeCounts(Context context) {
        try {
            // The null check covers calls made before initViews has found the icon. The icon
            // becomes visible only when offline, and INVISIBLE keeps its space in the row.
            if (wifiImage != null) {
                boolean isOnline = AppUtils.isOnWifiOrMobile(context);
                if (isOnline) {
                    wifiImage.setVisibility(View.INVISIBLE);
                } else {
                    wifiImage.setVisibility(View.VISIBLE);
                }
            }
            int uploadQueueCount = 0;
            // Orders with status 1 make up the upload queue. A null or empty result leaves the
            // count at 0.
            List<OrderRecord> orderRecordList = SelronixApp.getDatabase(HomeScreenActivity.this).orderDao().getOrdersByStatus(1);
            // The count is kept in the field so countReceiver can redraw the notification badge
            // later without a query.
            notificationCount = SelronixApp.getDatabase(HomeScreenActivity.this).notificationDao().getCount();
            if (null != orderRecordList && orderRecordList.size() > 0) {
                uploadQueueCount = orderRecordList.size();
            }

            if (uploadQueueCount > 0) {
                uploadQueueImage.setVisibility(View.VISIBLE);
                // The upload badge is drawn highlighted and the notification badge is not; both
                // are cleared and hidden when their count is zero.
                uploadQueueBadge.setHighlighted(true);

                uploadQueueBadge.setText(uploadQueueCount + "");

                uploadQueueBadge.show();

            } else {

                uploadQueueImage.setVisibility(View.INVISIBLE);
                uploadQueueBadge.setHighlighted(true);
                uploadQueueBadge.setText("");
                uploadQueueBadge.hide();
            }

            if (notificationCount > 0) { // Show alert
                notificationBadge.setHighlighted(false);
                // Counts are capped for display: 12345 shows "9999+" and 9999 shows "9999".
                if (notificationCount >= 10000) {
                    notificationBadge.setText("9999+");
                } else {
                    notificationBadge.setText(notificationCount + "");
                }
                notificationBadge.show();
                notificationBadge.show();
            } else {
                notificationBadge.setHighlighted(false);
                notificationBadge.setText("");
                notificationBadge.hide();
            }
            // The combined total is the app badge count. For example, 3 notifications plus 2
            // queued uploads gives 5. A total of 0 clears the badge.
            int totalCount = notificationCount + uploadQueueCount;
            if (totalCount > 0) {
                AppBridge.setBadgeCount(context, totalCount);
            } else {
                AppBridge.clearBadge(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }
    }

    /**
     * The layout is inflated through data binding before initViews, because every findViewById
     * there needs it. If the "Exit me" extra is set, finish() only marks the activity to close, so
     * initViews and callDeviceApi still run in this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Screenshots are turned off before the layout is set, so the home content is never
            // captured.
            AppUtils.disableScreenshots(this, true);
            PartyListBinding partyListBinding = DataBindingUtil.setContentView(this, R.layout.activity_homescreen);
            partyListBinding.setModel(new IndexBindingObservable(this));
            partyListBinding.executePendingBindings();
            boolean isFinish = getIntent().getBooleanExtra("Exit me", false);
            if (isFinish) {
               finish();
            }

            // initViews must come before callDeviceApi, which reads the preferences field that
            // initViews assigns.
            initViews();
            callDeviceApi();

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }
    }

    /**
     * Asks the network provider for updates with no minimum time or distance. onLocationChanged
     * removes the listener after the first fix. A SecurityException, thrown when location
     * permission is missing, is printed and no request is made.
     */
    private void startLocationUpdates() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this device with the server (RequestType.DEVICE, /api/v1/Devices).
     */
    private void callDeviceApi() {
        try {
            // The stored notification id is sent only when the splashflag preference is true;
            // otherwise an empty id is sent.
            String pushNotificationSrtviceId = preferences.getString("notificationid", "");
            System.out.println("HomeScreenActivity callDeviceAPI pushNotificationServiceId " + pushNotificationSrtviceId);
            if (null != pushNotificationSrtviceId) {
                String deviceId = AppUtils.getAndroidId(this);
                String deviceModel = android.os.Build.MODEL;

                // Model names longer than 20 characters are cut to their first 19, so a
                // 25-character model sends 19 characters and a 20-character model is sent
                // unchanged.
                if(!TextUtils.isEmpty(deviceModel) && deviceModel.length() > 20){
                    deviceModel = deviceModel.substring(0, 19);// shorten long model names
                }
                String osVersion = android.os.Build.VERSION.RELEASE;
                String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

                JSONObject jsonObj = new JSONObject();
                jsonObj.put("deviceId", deviceId);
                jsonObj.put("deviceModel", deviceModel);
                jsonObj.put("osType", "android");
                jsonObj.put("osVersion", osVersion);
                jsonObj.put("appVersion", appVersion);
                if (preferences.getBoolean("splashflag", false)) {
                    jsonObj.put("pushNotificationServiceId", pushNotificationSrtviceId);
                } else {
                    jsonObj.put("pushNotificationServiceId", "");
                }
                String appLanguage = preferences.getString("default_lang_devicesapi_key", "");
                jsonObj.put("defaultLanguage", appLanguage);

                String validAuthToken = AppUtils.getValidAuthToken(HomeScreenActivity.this);

                boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(getApplicationContext());
                // Registration is sent only when an auth token exists and a connection is
                // available; otherwise nothing is sent and nothing is retried here.
                if (!android.text.TextUtils.isEmpty(validAuthToken) && isOnWifiOrMobile) {
                    PreferenceManager prefs = PreferenceManager.getInstance();
                    prefs.init(this);

                    // Both global base URLs are reloaded from preferences just before the request
                    // is built from AppConfig.baseUrl.
                    AppConfig.baseUrl = prefs.getString("base_url_key", "");
                    // AppConfig.esignBaseUrl is loaded from the esign base URL preference. Both
                    // statics are global, so other screens see these values.
                    AppConfig.esignBaseUrl = prefs.getString("esign_base_url_key", "");

                    // The reply goes to responseHandler as a DEVICE request, where both success
                    // and failure are ignored.
                    new WebServiceAsyncTask(
                            responseHandler,
                            WebServiceAsyncTask.RequestType.DEVICE,
                            HomeScreenActivity.this,
                            AppConfig.baseUrl + "/api/v1/Devices",
                            jsonObj.toString(),
                            false
                    ).execute(validAuthToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached count is shown at once. When the user is signed out or offline, that cached value
     * stays on screen until a later refresh.
     */
    private void fetchOrderApprovalCount() {
        // 1. Show the cached count right away
        int cachedCount = preferences.getInt("Order_Approval_HOME_Screen_Badge_Count", 0);
        updateApprovalBadge(cachedCount);

        // 2. Refresh from the server when signed in and online
        String validAuthToken = AppUtils.getValidAuthToken(HomeScreenActivity.this);

        boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (!android.text.TextUtils.isEmpty(validAuthToken) && isOnWifiOrMobile) {
            new WebServiceAsyncTask(
                    responseHandler,
                    WebServiceAsyncTask.RequestType.ORDER_APPROVAL_COUNT,
                    HomeScreenActivity.this,
                    buildOrderApprovalCountUrl(),
                    "", true
            ).execute(validAuthToken);
        }
    }

    /**
     * Built during field initialisation, so it runs on the looper of the thread that creates the
     * activity. WebServiceAsyncTask replies with the response and the request type packed in the
     * message bundle.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                // The bundle must carry a Serializable ServiceResponse under "response" and the
                // request type name under "request_type".
                Bundle bundleData = message.getData();
                ServiceResponse response = (ServiceResponse) bundleData.getSerializable("response");
                String responseType = bundleData.getString("request_type");

                String responseCode = null;
                String responseMessage = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                    responseMessage = response.getResponseMessage();
                }

                // An absent or unknown type name makes valueOf throw. The catch below then opens
                // the error screen once.
                WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(responseType);

                // A reply counts as successful only with code "200" and a body that is neither
                // null nor the text "null".
                if ((responseCode != null && responseCode.equalsIgnoreCase("200")) && responseMessage != null && !"null".equalsIgnoreCase(responseMessage)) {
                    if (requestType == WebServiceAsyncTask.RequestType.DEVICE) {
                        // The device registration response needs no handling
                    } else if (requestType == WebServiceAsyncTask.RequestType.ORDER_APPROVAL_COUNT) {
                        // The body must be a JSON object with an integer "count". If it is
                        // missing, a JSONException is thrown and the catch below opens the error
                        // screen once.
                        JSONObject jsonObject = new JSONObject(responseMessage);
                        int count = jsonObject.getInt("count");

                        // The count is saved before being read back, so the badge and the cache
                        // shown on the next resume hold the same value.
                        preferences.putInt("Order_Approval_HOME_Screen_Badge_Count", count);

                        int currentCount = preferences.getInt("Order_Approval_HOME_Screen_Badge_Count", 0);
                        updateApprovalBadge(currentCount);
                    }
                } else {
                    // Response Failed
                    if (requestType == WebServiceAsyncTask.RequestType.DEVICE) {
                        // A failed device registration is ignored
                    } else if (requestType == WebServiceAsyncTask.RequestType.ORDER_APPROVAL_COUNT) {
                        // A 404 shows 0 but leaves the cached count unchanged. Any other failure
                        // code leaves the badge as it was.
                        if (responseCode != null && responseCode.equalsIgnoreCase("404")){
                            updateApprovalBadge(0);
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "home_screen");
                    startActivity(intent);
                }
            }
            // Returning true marks the message as handled.
            return true;
        }
    });

    /**
     * When there is no token but a connection exists, the login screen opens with request code
     * 444, and receivers and refreshes are skipped for this resume. When offline, a missing token
     * does not block the screen and the else branch runs as usual.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onResume() {
        super.onResume();

        // Without an auth token while online, ask the user to sign in again
        String validAuthToken = AppUtils.getValidAuthToken(HomeScreenActivity.this);
        boolean isOnWifiOrMobile = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (android.text.TextUtils.isEmpty(validAuthToken) && isOnWifiOrMobile) {
            Intent intent1 = new Intent(HomeScreenActivity.this, LoginMVVMActivity.class);
            intent1.putExtra("From HomeActivity", true);
            startActivityForResult(intent1, 444);
        } else {
            // Each receiver listens for its own action string; onPause unregisters all three.
            IntentFilter intentFilter = new IntentFilter("com.selronix.notification.countreciver");
            registerReceiver(countReceiver, intentFilter);
            IntentFilter intentFilter1 = new IntentFilter("WifiIconUpdate");
            registerReceiver(wifiReceiver, intentFilter1);
            IntentFilter intentFilter2 = new IntentFilter("NotificationBadgeCount");
            registerReceiver(badgeReceiver, intentFilter2);
            // Badges are refreshed first, then the three feature layouts, and the network count
            // fetch runs last. onResume does not rebuild the section list.
            updateBadgeCounts(HomeScreenActivity.this);
            updateProcessPaymentVisibility("onResume");
            updateOrderApprovalVisibility();
            updateEsignVisibility();

            fetchOrderApprovalCount();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, for example after onResume took the
     * sign-in branch. The catch absorbs it, and any unregister calls after the one that threw are
     * skipped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(badgeReceiver);
            unregisterReceiver(wifiReceiver);
            unregisterReceiver(countReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null fix is always saved. Updates are removed only when at least one location
     * permission is granted; with neither granted, the method returns after saving.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            AppUtils.saveLastLocation(HomeScreenActivity.this, location);
            if (ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(HomeScreenActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.removeUpdates(HomeScreenActivity.this);
        }
    }

    @Override
    public void onProviderDisabled(String arg0) {
    }

    @Override
    public void onProviderEnabled(String arg0) {
    }

    @Override
    public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
    }

    /**
     * Only on API levels 21 to 25 inclusive, the current resources locale is copied into the
     * override configuration before it is applied.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * The base context is wrapped so resources resolve in the language chosen in settings.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    /**
     * Fixed positions: 1 help, 2 upload queue, 3 notifications, 4 menu, 5 new paper order, 6 match
     * to order, 7 process payment, 8 order approval, 9 e-sign order. Positions 1 and 6 to 9 need a
     * connection; when offline they show a dialog and start nothing.
     */
    @Override
    public void onValueChanged(int position) {
        Intent intent = null;


        switch (position){
            case  1:// Help
                if(!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    String title = getResources().getString(R.string.selronix);
                    String messages = getResources().getString(R.string.online_status_help);
                    AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);
                } else {
                    intent = new Intent(HomeScreenActivity.this, HelpActivity.class);
                    intent.putExtra("url", "url_home");
                }
                break;
            case 2:// upload queue
                intent = new Intent(HomeScreenActivity.this, UploadQueueActivity.class);
                break;

            case 3:// notification
                // The shared selected position is reset to -1 before the notifications screen
                // opens.
                SwipeViewActivity.selectedPosition = -1;
                intent = new Intent(HomeScreenActivity.this, NotificationsActivity.class);
                break;

            case 4:// Menu
                // The language-change flag is cleared before the menu opens.
                preferences.putBoolean("change_language_key", false);
                intent = new Intent(HomeScreenActivity.this, MenuScreenActivity.class);
                break;


            // New paper orders open without a connectivity check, so this works offline.
            case 5:// new order ( PaperFlow)
                intent = new Intent(HomeScreenActivity.this, DistributorCustomerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screenType", "home_screen");
                break;
            case 6:// Match to order (MatchOrderFlow)
                if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                    intent = new Intent(HomeScreenActivity.this, MatchToOrderActivity.class);
                    intent.putExtra("From", "home_screen");
                    intent.putExtra("Home Screen Esign Match To Order", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }else {
                    String title = getResources().getString(R.string.selronix);
                    String messages = getResources().getString(R.string.online_status_match_to_order1);
                    AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);
                }
                break;

            case 7: // Proces Payment
                if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                   intent = new Intent(HomeScreenActivity.this, ProcessPaymentActivity.class);
                }else{
                    String title = getResources().getString(R.string.selronix);
                    String messages = getResources().getString(R.string.online_status_payment_process);
                    AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);

                }
                break;
            case 8:// Order Approval
                // The navigation flag is written before the connectivity check, so it is cleared
                // even when the offline dialog is shown instead.
                preferences.putBoolean("is_Order_Approval_Screen_Navigation", false);
                if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                    intent = new Intent(HomeScreenActivity.this, OrderApprovalListActivity.class);
                }else {
                    String title = getResources().getString(R.string.selronix);
                    String messages = getResources().getString(R.string.online_status_order_approval);
                    AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);

                }
                break;

            case 9:// Esign Orders
                if(!AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)){
                    String title = getResources().getString(R.string.selronix);
                    // The e-sign offline case reuses the help screen's offline message.
                    String messages = getResources().getString(R.string.online_status_help);
                AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);
                }else{
                    intent = new Intent(HomeScreenActivity.this, EsignStepOneActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("screenType", "home_screen");
                 }
                  break;

        }
        // No intent is set when an offline dialog was shown or the position matched no case; then
        // nothing starts.
        if (null != intent) {
            startActivity(intent);
        }
    }

    /**
     * Only the result code is checked, so a 1050 result from any launched screen closes this
     * activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1050) {
            finish();
        }
    }

    /**
     * Sends the user to the launcher instead of finishing, so this activity stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The progress dialog is a static shared with WebServiceAsyncTask and is dismissed if still
     * showing. Location updates are removed in case no fix arrived to remove them earlier.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (null != WebServiceAsyncTask.progressDialog) {
                if (WebServiceAsyncTask.progressDialog.isShowing()) {
                    WebServiceAsyncTask.progressDialog.dismiss();
                }
            }
            if (null != locationManager) {
                locationManager.removeUpdates(HomeScreenActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Index-based routing for the section list. The indices are the AppConfig homeItem constants given
     * to each HomeItemModel when the sections were built. An unknown index does nothing.
     */
    @Override
    public void onIndexChanged(int index) {
        Intent intent = null;

        // Same destination as position 9 in onValueChanged.
        if (index == AppConfig.homeItemNewEsignOrder ) {// new order(ESIGN Flow)
            if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                intent = new Intent(HomeScreenActivity.this, EsignStepOneActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screenType", "home_screen");
            } else {
                String title = getResources().getString(R.string.selronix);
                String messages = getResources().getString(R.string.online_status_help);
                AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);
            }
        } else if (index == AppConfig.homeItemEsignMatchToOrder) {// Match To Order (ESIGN Flow)
            if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                intent = new Intent(HomeScreenActivity.this, MatchToOrderActivity.class);
                intent.putExtra("From", "home_screen");
                // The only difference from the paper match-to-order branch is this extra, which is
                // true here.
                intent.putExtra("Home Screen Esign Match To Order", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else{
                String title = getResources().getString(R.string.selronix);
                String messages = getResources().getString(R.string.online_status_help);
                AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);
            }

        } else if (index == AppConfig.homeItemStartNewOrder) {// New paper order
            // As with position 5, this opens with no connectivity check.
            intent = new Intent(HomeScreenActivity.this, DistributorCustomerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("screenType", "home_screen");
        } else if (index == AppConfig.homeItemMatchToOrder) {// MatchOrder Flow
            if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                intent = new Intent(HomeScreenActivity.this, MatchToOrderActivity.class);
                intent.putExtra("From", "home_screen");
                intent.putExtra("Home Screen Esign Match To Order", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                String title = getResources().getString(R.string.selronix);
                String messages = getResources().getString(R.string.online_status_match_to_order1);
                AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);               }
        } else if (index == AppConfig.homeItemOrderApproval) {// Order Approval
            // As with position 8, the flag is cleared before the connectivity check.
            preferences.putBoolean("is_Order_Approval_Screen_Navigation", false);
            if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                intent = new Intent(HomeScreenActivity.this, OrderApprovalListActivity.class);
            }else {
                String title = getResources().getString(R.string.selronix);
                String messages = getResources().getString(R.string.online_status_order_approval);
                AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);

            }
        } else if (index == AppConfig.homeItemProcessPayment) {// Process  Payment
            if (AppUtils.isOnWifiOrMobile(HomeScreenActivity.this)) {
                intent = new Intent(HomeScreenActivity.this, ProcessPaymentActivity.class);
            }else{
                String title = getResources().getString(R.string.selronix);
                String messages = getResources().getString(R.string.online_status_payment_process);
                AppUtils.showMessageDialog(HomeScreenActivity.this, title, messages);

            }
        }
        // Nothing starts when an offline dialog was shown or the index matched no homeItem id.
        if (null != intent) {
            startActivity(intent);
        }
    }
    /**
     * Populate sections for the Home Screen
     */
    private void populateSections() {
        // Mexico and Brazil clients always get the sectioned list
        if (isMexicoClient || isBrazilClient) {
            // Runs only from initViews. onResume recomputes the flags but leaves the list built
            // here.
            sectionRecyclerView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);

            // Build sections for Mexico and Brazil
            sectionRecyclerView.setHasFixedSize(true);
            // This repeats the setupRecyclerView steps, so on this path setupRecyclerView is not
            // called and only one divider is added.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            sectionRecyclerView.setLayoutManager(layoutManager);
            DividerDecoration dividerItemDecoration = new DividerDecoration(ContextCompat.getDrawable(this, R.drawable.gray_divider));
            sectionRecyclerView.addItemDecoration(dividerItemDecoration);

            ArrayList<HomeSectionModel> allSections = new ArrayList<>();

            // Paper Orders Section (Always for MX / BR clients)
            ArrayList<HomeItemModel> porder = new ArrayList<>();
            HomeItemModel New_Order = new HomeItemModel(AppConfig.homeItemStartNewOrder, R.drawable.start_new_order_header, R.string.home_new_order);
            HomeItemModel match_order = new HomeItemModel(AppConfig.homeItemMatchToOrder, R.drawable.match_header3, R.string.match_to_order_new);
            porder.add(New_Order);
            porder.add(match_order);
            HomeSectionModel paper_section = new HomeSectionModel(getString(R.string.paper_orders), porder);

            // Electronic orders section for the MX/BR clients
            ArrayList<HomeItemModel> eorder = new ArrayList<>();
            // Stays null unless hasEsign is true. It is added only when eorder has items, and that
            // happens only in the hasEsign branch.
            HomeSectionModel electronic_section = null;
            if (hasEsign) {
                HomeItemModel esignOrder = new HomeItemModel(AppConfig.homeItemNewEsignOrder, R.drawable.esign_icon, R.string.new_esign_order);
                HomeItemModel esignMatchOrder = new HomeItemModel(AppConfig.homeItemEsignMatchToOrder, R.drawable.esign_match_order, R.string.esign_match_order);
                eorder.add(esignOrder);
                eorder.add(esignMatchOrder);
                electronic_section = new HomeSectionModel(getString(R.string.electronic_orders), eorder);
            }

            // Utility Orders Section (Order Approval and Process Payment)
            ArrayList<HomeItemModel> utilOrder = new ArrayList<>();

            if (!isDistributor) {// Always show order approval option for Non Distributors
                HomeItemModel orderApp = new HomeItemModel(AppConfig.homeItemOrderApproval, R.drawable.home_screen_order_approval, R.string.order_approval);
                utilOrder.add(orderApp);
            } else {// Distributors see it when order approval is enabled
                if (hasOrderApproval) {
                    HomeItemModel orderApp = new HomeItemModel(AppConfig.homeItemOrderApproval, R.drawable.home_screen_order_approval, R.string.order_approval);
                    utilOrder.add(orderApp);
                }
            }
            // Show Process Payment Option
            if (hasProcessPayment) {
                HomeItemModel paymentProcess = new HomeItemModel(AppConfig.homeItemProcessPayment, R.drawable.process_payment_order_header, R.string.home_screen_process_payment_string);
                utilOrder.add(paymentProcess);
            }

            HomeSectionModel utility_section = new HomeSectionModel(getString(R.string.utilities_orders), utilOrder);
            // Sections are listed electronic, paper, then utility. Example: a Mexico client
            // without e-sign, who is not a distributor and has no payment flag, gets paper orders
            // plus a utility section holding order approval alone.
            if (eorder.size() > 0) {
                allSections.add(electronic_section);
            }
            allSections.add(paper_section);
            if (utilOrder.size() > 0) {
                allSections.add(utility_section);
            }

            sectionAdapter = new SectionRecyclerViewAdapter(this, allSections, this);
            sectionRecyclerView.setAdapter(sectionAdapter);
            // Returns so the fallback path below cannot run for Mexico or Brazil clients.
            return;
        }


        // For other clients, the sectioned list appears only when hasEsign is true; otherwise the
        // fixed layout is shown and no adapter is created.
        if (hasEsign) {
            sectionRecyclerView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);

            setupRecyclerView();

            buildHomeSections();
        } else {
            sectionRecyclerView.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both tables must have rows, DbQueryHelper.hasUnreadItem must pass on the profiles, and
     * hasPrimaryFlag must pass on the distributors. Any other case clears hasEsign and hides the
     * e-sign layout.
     */
    private void updateEsignVisibility() {
        try {
            List<ProfileEntity> profileEntityList = SelronixApp.getDatabase(HomeScreenActivity.this).profileDao().getAll();
            List<DistributorEntity> distributorEntityList = SelronixApp.getDatabase(HomeScreenActivity.this).distributorDao().getAll();
            if (null != profileEntityList && profileEntityList.size() > 0 && null != distributorEntityList && distributorEntityList.size() > 0) {
                if (DbQueryHelper.hasUnreadItem(profileEntityList) && DbQueryHelper.hasPrimaryFlag(distributorEntityList)) {
                    hasEsign = true;
                    esignLayout.setVisibility(View.VISIBLE);
                } else {
                    hasEsign = false;
                    esignLayout.setVisibility(View.GONE);
                }
            } else {
                hasEsign = false;
                esignLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(HomeScreenActivity.this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "home_screen");
                startActivity(intent);
            }
        }
    }


}
