/*
 * Shows the queue of orders waiting to upload and lets the user retry or discard a failed one.
 * onCreate binds the layout and calls setupScreen, which builds the header and a reusable retry
 * dialog. It then observes the order list from UploadQueueListViewModel, passing its size to
 * UploadQueueCounter and its rows to UploadQueueAdapter. Broadcasts registered in onResume can
 * open the retry dialog or flush bindings. The static setRefreshing lets other code redraw the
 * list through static references to the binding, the adapter and the last created activity.
 */
package com.selronix.docucite.upload.queue.screen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.databinding.UploadQueueBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.upload.adapter.UploadQueueAdapter;
import com.selronix.docucite.upload.queue.screen.viewmodel.UploadQueueCounter;
import com.selronix.docucite.upload.queue.screen.viewmodel.UploadQueueListViewModel;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UploadQueueActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so the static setRefreshing and refreshReceiver can reach it; each onCreate
     * overwrites it with the newest instance's binding.
     */
    private static UploadQueueBinding binding;
    private ImageView backButton, helpButton;
    private UploadQueueCounter queueCounter;
    /**
     * Written only by setRefreshing, on the UI thread, just before the adapter is told to redraw.
     */
    public static boolean refreshing = false;
    @SuppressLint("StaticFieldLeak")
    private static UploadQueueAdapter queueAdapter;
    private boolean online;
    private PreferenceManager prefsManager;
    private boolean tokenExpired;
    private androidx.appcompat.app.AlertDialog.Builder retryDialogBuilder;
    /**
     * Holds only 0 or 1. showRetryDialog raises it to 1 when it shows the dialog, and the dialog
     * buttons set it back to 0. While it is 1, no second dialog opens, the observer leaves
     * queueItems alone and the posted upload-job trigger is skipped.
     */
    private int retryCount = 0;
    /**
     * The orders the retry dialog buttons act on; only element 0 is ever read.
     */
    private List<OrderRecord> queueItems;
    /**
     * Keeps this instance from opening ErrorScreenActivity more than once, however many guarded
     * blocks fail.
     */
    private boolean errorScreenShown = false;
    public int pendingCount = 0;

    /**
     * Set in onCreate so setRefreshing has an activity whose UI thread it can post to.
     */
    private static Activity activeActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(notifyUpdateReceiver);
            unregisterReceiver(submitAgainReceiver);
            unregisterReceiver(refreshReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Both flags hold the values read in the last onResume. When the token was expired and
            // the device was online, onResume opened the login screen instead of registering the
            // receivers.
            if (!tokenExpired && online) {
                unregisterReceiver(notifyUpdateReceiver);
                unregisterReceiver(submitAgainReceiver);
                unregisterReceiver(refreshReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        online = AppUtils.isOnWifiOrMobile(this);
        // Defaults to false when the preference was never written, so in that case the receivers
        // are registered.
        tokenExpired = prefsManager.getBoolean("access_token_expires", false);
        if (tokenExpired && online) {
            Intent n_intent = new Intent(UploadQueueActivity.this, LoginMVVMActivity.class);
            n_intent.putExtra("From NotificationsActivity", true);
            startActivity(n_intent);
        } else {
            // The action strings must match exactly the ones used by the broadcasts sent elsewhere
            // in the app.
            registerReceiver(notifyUpdateReceiver, new IntentFilter("NotifyUpdateList"));
            registerReceiver(submitAgainReceiver, new IntentFilter("SubmitAgain"));
            registerReceiver(refreshReceiver, new IntentFilter("com.selronix.InternetReachable"));
        }
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pushes pending data-binding changes, such as a new count in UploadQueueCounter, to
            // the views at once instead of on the next frame.
            UploadQueueActivity.binding.executePendingBindings();
        }
    };

    private final BroadcastReceiver notifyUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    private final BroadcastReceiver submitAgainReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Goes through showRetryDialog, which opens nothing if a dialog is already up or if no
            // order has status 1.
            showRetryDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this, true);
            // Stored in the static field, so the receivers and setRefreshing use the binding of
            // the most recent instance.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_queue);
            ActivityHelper.startAppCenter(this);
            prefsManager = PreferenceManager.getInstance();
            // init must run before onResume reads the token flag from the preferences.
            prefsManager.init(this);
            activeActivity = this;
            setupScreen();
            // ViewModelProviders returns the same ViewModel across configuration changes. The
            // observer is bound to this activity's lifecycle, so it is called only while the
            // activity is started.
            ViewModelProviders.of(this).get(UploadQueueListViewModel.class).getQueueItems().observe(this, new Observer<List<OrderRecord>>() {

                @Override
                public void onChanged(List<OrderRecord> orderEntity) {
                    // An empty list gives the counter 0.
                    queueCounter.setCount(orderEntity.size());
                    // While the retry dialog is open (retryCount 1), its buttons keep acting on
                    // the order that it named.
                    if (retryCount == 0) queueItems = orderEntity;
                    // The first emission creates the adapter; later emissions reuse it and hand it
                    // the new list.
                    if (binding.queueList.getAdapter() == null) {
                        queueAdapter = new UploadQueueAdapter(UploadQueueActivity.this, R.layout.list_upload_queue_item, orderEntity);
                        binding.queueList.setAdapter(queueAdapter);
                    } else {
                        queueAdapter.notifyDataSetChanged();
                        queueAdapter.updateItems(orderEntity);
                    }
                    binding.executePendingBindings();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "upload_queue");
                startActivity(errorIntent);
            }
        }
    }

    private void setupScreen() {
        try {
            queueCounter = new UploadQueueCounter(this);
            binding.setModel(queueCounter);
            // Flushes the binding immediately so the counter model is applied before the header
            // views are looked up.
            binding.executePendingBindings();

            // The notification that opened this screen is passed as extras. An id of 0 is the
            // default when the extra is absent and means there is nothing to dismiss.
            int id = getIntent().getIntExtra("notificationID", 0);
            String tag = getIntent().getStringExtra("notificationTAG");
            if (id != 0) {
                NotificationManager notificationManager =
                        (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
                // If the tag is null, this cancels the untagged notification with that id.
                notificationManager.cancel(tag, id);
            }
            backButton = findViewById(R.id.mto_back);
            helpButton = findViewById(R.id.headerImgHelp);
            TextView title = findViewById(R.id.headerTextTitle);
            title.setText(R.string.upload_queue);

            ImageView profilePicture = findViewById(R.id.headerImgIcon);
            profilePicture.setImageResource(R.drawable.v3_header_upload_queue);

            RelativeLayout layout = findViewById(R.id.upload_queue_middle_layout);
            // The brand background comes from the first stored profile. With no profile, the
            // layout keeps its default background.
            List<ProfileEntity> profileEntity = SelronixApp.getDatabase(UploadQueueActivity.this).profileDao().getAll();
            if (profileEntity != null && profileEntity.size() > 0) {
                layout.setBackgroundResource(AppUtils.getBackgroundForBrand(profileEntity.get(0)));
            }

            backButton.bringToFront();
            helpButton.bringToFront();

            // Built once and reused. showRetryDialog sets the title and message each time and then
            // creates a new dialog from this builder.
            retryDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            retryDialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        // Deletes the first order's image and document files, then its local
                        // record, then schedules the upload job for the orders that remain.
                        if (queueItems != null && queueItems.size() > 0) {
                            retryCount = 0;
                            // remove from queue and delete pdf file as well
                            List<String> mainPdfList = SelronixApp.getDatabase(UploadQueueActivity.this).orderDetailsDao().getImagePaths(queueItems.get(0).getOrderId());
                            List<String> charPdfList = SelronixApp.getDatabase(UploadQueueActivity.this).orderDetailsDao().getDocumentPaths(queueItems.get(0).getOrderId());
                            AppUtils.deleteFiles(mainPdfList);
                            AppUtils.deleteFiles(charPdfList);

                            AppUtils.deleteOrderLocally(queueItems.get(0).getOrderId(), UploadQueueActivity.this);
                            AppNotifier.scheduleUploadJob(getApplicationContext());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Runs even when the deletion throws. Because the dialog is not cancelable,
                    // this button and Yes are the only ways to close it.
                    dialog.dismiss();
                }
            });
            retryDialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    try {
                        if (queueItems != null && queueItems.size() > 0) {
                            int currentStatus = queueItems.get(0).getOrderStatus();
                            // updateStatus sets the upload hold: a draft (status 0) is held, and the
                            // failed order (status 1) gets a fresh timestamp and is released, staying
                            // queued for the upload job scheduled below. Any other status is left
                            // unchanged, but the job is still scheduled.
                            if (currentStatus == 0) {
                                retryCount = 0;
                                SelronixApp.getDatabase(UploadQueueActivity.this).orderDao().updateStatus(queueItems.get(0).getOrderId(), 1);
                            } else if (currentStatus == 1 /* failed*/) {
                                retryCount = 0;
                                // Formats in the device's default locale and time zone; HH is the
                                // 24-hour clock.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // update date and time
                                SelronixApp.getDatabase(UploadQueueActivity.this).orderDao().updateDateTime(queueItems.get(0).getOrderId(), simpleDateFormat.format(new Date()));
                                SelronixApp.getDatabase(UploadQueueActivity.this).orderDao().updateStatus(queueItems.get(0).getOrderId(), 0);

                            }
                        }
                        // Scheduled for any status, and also when the list is empty.
                        AppNotifier.scheduleUploadJob(getApplicationContext());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Dismissed even after an exception, so the dialog cannot stay on screen.
                    dialog.dismiss();
                }
            });

            // The runnable runs after setupScreen returns. If featureActive opened the retry
            // dialog below, retryCount is already 1, and the upload job is not scheduled here.
            binding.queueList.post(new Runnable() {
                @Override
                public void run() {

                    if (retryCount == 0 && AppUtils.checkNetworkConnectivity(UploadQueueActivity.this)) {
                        AppNotifier.scheduleUploadJob(getApplicationContext());
                    }
                }

            });

            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);

            // featureActive is a static flag cleared right after use, so it opens the dialog on
            // entry once each time it is set.
            if (AppUtils.featureActive) {
                showRetryDialog();
                AppUtils.featureActive = false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "upload_queue");
                startActivity(errorIntent);
            }
        }
    }

    public void showRetryDialog() {
        try {
            // A call made while a dialog is open (retryCount 1) does nothing.
            if (retryCount == 0) {
                // Only orders with status 1 are offered for retry, and the dialog always names the
                // first of them. queueItems is replaced here, and the observer leaves it while the
                // dialog is open, so the dialog buttons act on this list.
                queueItems = SelronixApp.getDatabase(UploadQueueActivity.this).orderDao().getOrdersByStatus(1);
                if (queueItems != null && queueItems.size() > 0) {
                    // Raised before show, so a SubmitAgain broadcast arriving meanwhile cannot
                    // stack a second dialog.
                    retryCount++;
                    retryDialogBuilder.setCancelable(false);
                    retryDialogBuilder.setTitle(getResources().getString(R.string.retry_title));
                    // The message puts the order's full name between two string resources. A space
                    // is added only before the name; any space after it must come from retry_msg2.
                    retryDialogBuilder.setMessage(getResources().getString(R.string.retry_msg1) + " " + queueItems.get(0).getFullName() + getResources().getString(R.string.retry_msg2));
                    retryDialogBuilder.create().show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "upload_queue");
                startActivity(errorIntent);
            }
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 to 25 is the current resource locale copied into the override before it
        // is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language chosen in the app settings, so resources load
        // in that language.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Static, so it can be called without an instance. It does nothing until the first list
     * emission has created an adapter. Otherwise the flag update, redraw and binding flush run on
     * the last created activity's UI thread, whichever thread calls this.
     */
    public static void setRefreshing(final boolean refresh) {

        if (queueAdapter != null) {
            activeActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshing = refresh;
                    queueAdapter.notifyDataSetChanged();
                    binding.executePendingBindings();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            try {
                // If any order has status 0, the user goes to the order screen; otherwise to home.
                // CLEAR_TOP removes the activities above an existing instance of the target, and
                // this screen finishes in both cases.
                List<OrderRecord> mainScreenList = SelronixApp.getDatabase(UploadQueueActivity.this).orderDao().getOrdersByStatus(0);
                if (mainScreenList != null && mainScreenList.size() > 0) {

                    Intent orderMainScreenIntent = new Intent(UploadQueueActivity.this, OrderMainScreenActivity.class);
                    orderMainScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    orderMainScreenIntent.putExtra("isAnimationFlag", false);
                    startActivity(orderMainScreenIntent);
                } else {
                    Intent homeIntent = new Intent(UploadQueueActivity.this, HomeScreenActivity.class);
                    homeIntent.putExtra("isAnimationFlag", false);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                }
                UploadQueueActivity.this.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
                    // The error type passed here is "message_inbox", unlike the "upload_queue"
                    // used by the other error paths in this class.
                    errorIntent.putExtra("error_screen_from_type", "message_inbox");
                    startActivity(errorIntent);
                }
            }
        }

        if (view == helpButton) {
            // Help content needs a network connection. When offline, only an explanatory dialog
            // with an OK button appears, and OK just closes it.
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(UploadQueueActivity.this);
                builderSingle.setMessage(getResources().getString(R.string.online_status_help)).setCancelable(false).setTitle(getResources().getString(R.string.selronix)).setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Do nothing just return
                    }
                }).show();
            } else {
                Intent helpIntent = new Intent(UploadQueueActivity.this, HelpActivity.class);
                // The extra is a key, not an address; HelpActivity resolves it to the page for
                // this screen.
                helpIntent.putExtra("url", "url_UploadQueueActivity");
                startActivity(helpIntent);
            }
        }
    }
}
