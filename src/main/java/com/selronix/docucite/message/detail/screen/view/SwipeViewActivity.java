/*
 * Shows the user's signing messages as swipeable pages in a ViewPager, opening on a page chosen
 * from the launch extras and marking each viewed message as read in the database. onCreate builds
 * the views in setupViews, which calls loadMessages to attach an empty adapter and observe the
 * order list view model. Only the first list emitted fills the adapter and sets the start page.
 * Later page swipes update the static selection fields and store the viewed state. Caught
 * exceptions open a single error screen, the screen follows the app's language setting, and
 * resuming while online with no stored token reopens login.
 */
package com.selronix.docucite.message.detail.screen.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.message.detail.adapter.MessageDetailAdapter;
import com.selronix.docucite.ui.order.viewmodel.OrderListViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Header help and back icons are handled by onClick, which is why the activity registers itself as
 * their click listener.
 */
public class SwipeViewActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ImageView helpButton;
    private ImageView backButton;
    private String userId;
    private TextView emptyView;
    /**
     * Created with an empty list in loadMessages and filled once the first list emission arrives.
     */
    private MessageDetailAdapter messageAdapter;
    /**
     * Starts as an empty list, then is replaced by the list the view model emits; indexes into it
     * match the pager's page positions.
     */
    private List<SignerInfo> messages;
    /**
     * Start page chosen during the first emission; it is clamped so it is never negative.
     */
    private int currentPosition;
    private Intent intent;
    private int inboxPosition;
    /**
     * Static, so the value outlives this instance; it is written from the inbox extras, on the
     * first emission and on every page selection. It stays -1 until one of those runs.
     */
    public static int selectedPosition = -1;
    /**
     * Becomes true once a page has been chosen, either on the first emission or on a swipe; like
     * selectedPosition it is shared across instances.
     */
    public static boolean hasSelectedPage=false;
    /**
     * Guards every catch block in this class, so that no more than one error screen is started per
     * activity instance, however many steps fail.
     */
    private boolean errorShown = false;
    /**
     * Cleared on the first observer callback so that later emissions do not reset the adapter or
     * jump the pager.
     */
    private boolean firstLoad = true;

    /**
     * The empty body makes the system back key do nothing; leaving the screen goes through the
     * header back button, which returns to the notifications list.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * finds the position of the given notification from the list
     *
     * @param message
     * @param notificationID
     * @return index of the message
     */
    private int indexOfNotification(List<SignerInfo> message, int notificationID) {
        try {
            // Linear scan comparing each message's sign order number with the requested id; the
            // first match wins.
            for (int i = 0; i < message.size(); i++) {
                if (message.get(i).getSignOrderNumber() == notificationID) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(SwipeViewActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "message_details");
                startActivity(error);
            }
        }

        // Reached when no message matches, so an unknown id opens the first page. For example, id
        // 42 with no matching message gives position 0.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before the content view is set, so screenshots are blocked for this screen from the
        // moment it is shown.
        AppUtils.disableScreenshots(SwipeViewActivity.this, true);
        setContentView(R.layout.viewpager_main);
        setupViews();
    }


    /**
     * Initialize views and values
     */
    private void setupViews() {
        try {
            // fetch the user id string
            userId = DbQueryHelper.getFourthColumnString(SelronixApp.getDatabase(this).profileDao().getAllCursor());
            ActivityHelper.startAppCenter(this);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Opening the details clears every notification this app has posted, not only the one
            // that was tapped.
            notificationManager.cancelAll();

            messages = new ArrayList<SignerInfo>();
            // Get References for Views
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            backButton = (ImageView) findViewById(R.id.mto_back);

            ImageView headerImgIcon = (ImageView) findViewById(R.id.headerImgIcon);
            headerImgIcon.setBackgroundResource(R.drawable.v3_header_message_inbox);

            TextView headerTextTitle = (TextView) findViewById(R.id.headerTextTitle);
            headerTextTitle.setText(getResources().getString(R.string.inbox_message));

            emptyView = (TextView) findViewById(R.id.empty);

            viewPager = (ViewPager) findViewById(R.id.pager);
            intent = getIntent();
            // loadMessages needs viewPager, userId and intent already assigned, since it builds
            // the adapter with them and reads the intent.
            loadMessages();
            // The observer is registered during onCreate, and LiveData delivers nothing before the
            // activity starts. So this check sees the empty list and shows the empty view until
            // the first emission swaps the views.
            if (messages.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
            }
            // Sets the shared selection from the inbox position before any data arrives;
            // loadMessages applies the same extra again when it picks the start page.
            if (intent.getStringExtra("isFromInboxList") != null) {
                if (intent.getStringExtra("isFromInboxList").equals("YES")) {
                    inboxPosition = intent.getIntExtra("pos", 0);
                    selectedPosition = inboxPosition;
                }
            }
            backButton.setOnClickListener(this);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    try {

                        selectedPosition = position;
                        hasSelectedPage = true;
                        // Marks a message as read only when its row number is still 0 and more
                        // than one message exists. With a single message, only the first emission
                        // in loadMessages marks it.
                        if (messages.get(position).getRowNumber() == 0 && messages.size() > 1) {
                            SignerInfo object = messages.get(position);
                            object.setSignStatus(Integer.parseInt("1"));
                            object.setRowNumber(Integer.parseInt("1"));

                            // Stores the new status and row number in the notification table,
                            // keyed by the message's sign order.
                            SelronixApp.getDatabase(SwipeViewActivity.this).notificationDao().updateMarkAndViewed(object.getSignStatus(), object.getRowNumber(), object.getSignOrder());
                            messages.get(position).setRowNumber(1);
                            messageAdapter.notifyDataSetChanged();
                        } else {

                            // Refreshes the pages even when nothing changed, so the adapter
                            // redraws on every swipe.
                            messageAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent error = new Intent(SwipeViewActivity.this, ErrorScreenActivity.class);
                            error.putExtra("error_screen_from_type", "message_details");
                            startActivity(error);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });


            helpButton.setOnClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(SwipeViewActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "message_details");
                startActivity(error);
            }
        }

    }


    /**
     * Sets up the pager adapter and observes the message list
     */
    private void loadMessages() {
        try {
            // The adapter starts with no items and gets the pager and user id; the real list
            // arrives through updateMessages when the observer first fires.
            messageAdapter = new MessageDetailAdapter(SwipeViewActivity.this, new ArrayList<SignerInfo>(), viewPager, userId);
            viewPager.setAdapter(messageAdapter);

            // The view model is scoped to this activity, so its LiveData survives configuration
            // changes.
            OrderListViewModel viewModel = ViewModelProviders.of(this).get(OrderListViewModel.class);
            viewModel.getOrders().observe(this, new Observer<List<SignerInfo>>() {
                @Override
                public void onChanged(List<SignerInfo> signerInfoList) {
                    try {
                        // Only the first emission of the list is applied.
                        if (firstLoad) {
                            firstLoad = false;
                            if (signerInfoList != null && signerInfoList.size() > 0) {
                                messageAdapter.updateMessages(signerInfoList);
                                messages = signerInfoList;
                                if (messages != null && messages.size() > 0) {
                                    // Picks the starting page from the launching intent
                                    if (getIntent() != null && getIntent().getStringExtra("Re-login") != null && getIntent().getStringExtra("Re-login").equals("FROM_LOGIN")) {
                                        // Here "position" must hold a numeric string; otherwise
                                        // parseInt throws and the catch below opens the error
                                        // screen.
                                        currentPosition = Integer.parseInt(getIntent().getStringExtra("position"));
                                    } else {
                                        if (getIntent() != null && getIntent().getBooleanExtra("checkType", false)) {
                                            currentPosition = getIntent().getIntExtra("position", 0);
                                        } else if (getIntent() != null && getIntent().getStringExtra("notificationID") != null
                                                && !getIntent().getStringExtra("notificationID").equals("null")) {
                                            // For example, notificationID "42" with the third
                                            // message's sign order number equal to 42 gives
                                            // currentPosition 2.
                                            int notificationID = Integer.parseInt(getIntent().getStringExtra("notificationID"));
                                            currentPosition = indexOfNotification(messages, notificationID);

                                        } else if (intent.getStringExtra("isFromInboxList") != null) {
                                            if (intent.getStringExtra("isFromInboxList").equals("YES")) {
                                                inboxPosition = intent.getIntExtra("pos", 0);
                                                currentPosition = inboxPosition;
                                            }
                                        }

                                    }
                                    // Clamps a negative index to the first page; an index past the
                                    // end still reaches messages.get and is caught below.
                                    if (currentPosition < 0) {
                                        currentPosition = 0;
                                    }

                                    selectedPosition = currentPosition;
                                    hasSelectedPage = true;
                                    // Applies the same read marking as onPageSelected to the
                                    // opening page, since setCurrentItem does not mark it here.
                                    if (messages.get(currentPosition).getRowNumber() == 0 && messages.size() > 0) {
                                        SignerInfo object = messages.get(currentPosition);
                                        object.setSignStatus(Integer.parseInt("1"));
                                        object.setRowNumber(Integer.parseInt("1"));

                                        SelronixApp.getDatabase(SwipeViewActivity.this).notificationDao().updateMarkAndViewed(object.getSignStatus(), object.getRowNumber(), object.getSignOrder());

                                        messages.get(currentPosition).setRowNumber(1);
                                    }
                                    // Setting the item can fire onPageSelected when the page
                                    // actually changes, and that listener repeats the selection
                                    // and marking logic for it.
                                    viewPager.setCurrentItem(currentPosition);
                                    emptyView.setVisibility(View.GONE);
                                    viewPager.setVisibility(View.VISIBLE);
                                    messageAdapter.notifyDataSetChanged();
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                    viewPager.setVisibility(View.GONE);
                                }
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent error = new Intent(SwipeViewActivity.this, ErrorScreenActivity.class);
                            error.putExtra("error_screen_from_type", "message_details");
                            startActivity(error);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent error = new Intent(SwipeViewActivity.this, ErrorScreenActivity.class);
                error.putExtra("error_screen_from_type", "message_details");
                startActivity(error);
            }
        }

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only on API 21 to 25, the current resources locale is copied into the override
        // configuration before it is applied. This keeps the language chosen in attachBaseContext.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the language stored in the app settings, so every resource
        // lookup on this screen uses that language.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(base));
    }

    @Override
    public void onClick(View v) {
        if (v == helpButton) {
            // Help pages need a network connection; when offline, a dialog explains this instead
            // of opening HelpActivity.
            if (AppUtils.isOnWifiOrMobile(getApplicationContext()) == false) {
                AppUtils.showMessageDialog(SwipeViewActivity.this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(SwipeViewActivity.this, HelpActivity.class);
                // The "url" extra is a key that tells HelpActivity which help page belongs to this
                // screen.
                intent.putExtra("url", "url_SwipeViewActivity");
                startActivity(intent);
            }
        }
        if (v == backButton) {
            Intent intent = new Intent(SwipeViewActivity.this, NotificationsActivity.class);
            // CLEAR_TOP brings an existing notifications screen to the front and removes the
            // activities above it. finish then closes this screen as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
    /*
    Opens LoginMVVMActivity again when no auth token is stored while the device is online
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login screen. So if no token is
        // stored after login and the device is still online, login is opened again.
        String authToken = AppUtils.getValidAuthToken(SwipeViewActivity.this);
        boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (TextUtils.isEmpty(authToken) && isOnline) {
            Intent intent;
            intent = new Intent(SwipeViewActivity.this, LoginMVVMActivity.class);
            intent.putExtra("From QuickPreviewActivity", true);
            // Request code 455 identifies this login request; the extra tells the login screen
            // which flow started it.
            startActivityForResult(intent, 455);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The progress dialog is a static field shared with the network task, so a dialog
            // still showing when this screen is destroyed is dismissed here.
            if (WebServiceAsyncTask.progressDialog != null && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
