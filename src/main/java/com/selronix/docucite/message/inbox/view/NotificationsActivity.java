/*
 * Shows the inbox of notification messages as a swipeable list fed by OrderListViewModel, keeps
 * the header's unviewed count and the launcher badge in step with the local database, and turns a
 * tapped message into follow-up actions chosen from a sliding panel. The panel has two modes that
 * share mSelectedItemStr: delete mode offers clearing all or viewed messages, and filter mode
 * lists the actions derived from the tapped row's comma-separated title. Done routes the recorded
 * label to handleDeleteOption or performSelectedAction, which opens another screen or starts a
 * request: a Retrofit call for match-to-order and payment, or a WebServiceAsyncTask whose reply
 * comes back through messageHandler. onResume sends the user to login when no token is held and
 * the device is online; otherwise it registers the refresh receiver that onPause removes. Caught
 * exceptions open the error screen at most once per instance, guarded by errorShown.
 */
package com.selronix.docucite.message.inbox.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.daimajia.swipe.util.Attributes;
import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.customer.workflow.screen.view.CustomerWorkFlowActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.model.MatchToOrderApi;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.model.OrderModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.order.orderapprovalreturn.view.OrderApprovalReturnActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;
import com.selronix.docucite.order.review.view.OrderReviewActivity;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;
import com.selronix.docucite.inbox.adapter.InboxAdapter;
import com.selronix.docucite.ui.order.viewmodel.OrderListViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppBridge;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.CustomLayoutManager;
import com.selronix.docucite.utils.DeviceInfoUtils;
import com.selronix.docucite.utils.DividerDecoration;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.ItemsCallback;
import com.selronix.docucite.utils.OrderJsonParser;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;
import com.selronix.docucite.utils.SlidingPanelLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registered as the click listener of the header and panel buttons, and passed to InboxAdapter as
 * the ItemsCallback, so a tapped row reaches onItemsLoaded.
 */
public class NotificationsActivity extends AppCompatActivity implements View.OnClickListener, ItemsCallback {


    /**
     * isPanelOpen records whether the sliding panel is shown. isDeleteMode and isFilterMode choose
     * which list the panel holds and which handler Done calls; they are always set as a pair, one
     * true and one false, by the delete button and by onItemsLoaded.
     */
    private boolean isPanelOpen = false, isDeleteMode = false, isFilterMode = false;
    private RecyclerView recyclerView;
    private CustomLayoutManager layoutManager;
    private InboxAdapter messageAdapter;

    private ImageView backButton, helpButton, deleteAllButton;
    private TextView countNumberText;
    private TextView emptyView;
    private Button doneButton, cancelButton;

    /**
     * unreadCount is the notification table's unviewed count and readCount the number of orders
     * stored with status 1. Their sum drives the launcher badge: 3 unviewed plus 2 such orders
     * gives a badge of 5, and a sum of 0 clears it.
     */
    private int unreadCount;
    private int readCount;
    private SlidingPanelLayout mSlidingPanel;
    private Animation mExpandAnimation, mCollapseAnimation;
    private ListView mPanelListView;
    private FilterItemAdapter mPanelListViewAdapter;
    private ArrayList<String> mFilterListArray, mDeleteOptionsListArray;
    /**
     * Label of the panel row last highlighted by selectFilterItem. onItemsLoaded resets it to
     * empty and onPanelDone does nothing while it is empty, so Done acts on a label rather than on
     * a row index.
     */
    private String mSelectedItemStr = "";
    /**
     * Order id of the most recently tapped row, set in onItemsLoaded and read by
     * performSelectedAction when Done is pressed; noteId below is filled from the same row.
     */
    private String apiOrderId;
    /**
     * Holds the last dialog built from alertBuilder. The OK button made by buildErrorDialog
     * dismisses whatever this field holds, so each caller assigns alertBuilder.create() here
     * before showing it; onDestroy dismisses it as well.
     */
    private AlertDialog alertDialog;
    private Context context;
    /**
     * Shown while loadMatchToOrder waits for its reply and dismissed in both Retrofit callbacks.
     * onPanelDone replaces it with a fresh instance on each filter-mode Done.
     */
    private ProgressDialog mProgressDialog;
    private TextView countLabel;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Created inside the match-to-order success callback and launched later, sometimes from a
     * dialog button, so it is kept as a field rather than a local.
     */
    private Intent orderIntent;
    private AlertDialog.Builder alertBuilder;
    /**
     * Parts of the tapped row's title split on commas. It is only replaced when the item list is
     * non-empty, so an empty list reuses the previous row's actions.
     */
    private String[] actionTypes;
    private String noteId;
    private RelativeLayout recyclerContainer;
    /**
     * One-shot guard for the error screen: once true it stays true for this instance, so only the
     * first caught exception launches ErrorScreenActivity and later ones are only printed.
     */
    private boolean errorShown = false;
    /**
     * Read from the LoginPrefs preferences in initViews. It decides whether Reply tags offer the
     * workflow action, feeds the approval flags of a matched order and chooses which approval
     * statuses open the review screen.
     */
    boolean isDistributor = false;
    /**
     * Results of AppUtils.computeApprovalRequired and computeAutoApproved, written into the order
     * that loadMatchToOrder builds.
     */
    private int approvalRequired = 0;
    private int autoApproved = 0;
    /**
     * Copy of the tapped order id, used only in the tracking event sent when the id is null or the
     * text null; loadMatchToOrder turns a null here into an empty string first.
     */
    private String selectedOrderId = "";

    /**
     * Screenshots are disabled before the layout is set, and initViews must follow setContentView
     * because it looks up views in that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.disableScreenshots(this, true);
        setContentView(R.layout.swiprecyclerview);
        initViews();
        Log.e("class name", NotificationsActivity.class.getName());
    }


    private void initViews() {
        try {
            // isDistributor is read once here, so a change to that preference is only seen when
            // the activity is created again.
            SharedPreferences sp = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            isDistributor = sp.getBoolean("isDistributor", false);

            ActivityHelper.startAppCenter(this);
            // context is this activity; the dialogs and intents in every later method use it, so
            // it has to be set before any of them run.
            context = this;
            mFilterListArray = new ArrayList<>();
            mProgressDialog = new ProgressDialog(context);

            //cancel all the notifications when open this activity.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            PreferenceManager.getInstance().init(context);

            emptyView = (TextView) findViewById(R.id.empty_view);
            recyclerContainer = (RelativeLayout) findViewById(R.id.my_recycler_view_rl);
            recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
            backButton = (ImageView) findViewById(R.id.mto_back);
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            deleteAllButton = (ImageView) findViewById(R.id.allDelete);
            countNumberText = (TextView) findViewById(R.id.countNumber);
            countLabel = (TextView) findViewById(R.id.countView);
            // Nested scrolling is off so the list scrolls on its own; the custom layout manager
            // can also switch scrolling off while the panel is open.
            recyclerView.setNestedScrollingEnabled(false);

            TextView headerTextTitle = (TextView) findViewById(R.id.headerTextTitle);
            headerTextTitle.setText(R.string.inbox_messages);
            ImageView headerImgIcon = (ImageView) findViewById(R.id.headerImgIcon);
            headerImgIcon.setImageResource(R.drawable.v3_header_message_inbox);

            // Receives the "com.selronix.notification.receiver" broadcast, registered in onResume
            // and unregistered in onPause. It recounts unread messages and status-1 orders,
            // updates the header count and launcher badge, and rebuilds the list.
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // readCount is set to the number of status-1 orders, or 0 when none exist.
                    List<OrderRecord> erviceArray = SelronixApp.getDatabase(NotificationsActivity
                            .this).orderDao().getOrdersByStatus(1);
                    if (erviceArray != null && erviceArray.size() > 0) {
                        readCount = erviceArray.size();
                    } else {
                        readCount = 0;
                    }
                    // A positive count shows the label and the number in parentheses, for example
                    // (4); zero hides both with INVISIBLE, which keeps their space in the header.
                    unreadCount = SelronixApp.getDatabase(NotificationsActivity.this).notificationDao().getUnviewedCount();
                    if (unreadCount > 0) {
                        countLabel.setVisibility(View.VISIBLE);
                        countNumberText.setVisibility(View.VISIBLE);
                        countNumberText.setText("(" + unreadCount + ")");
                    } else {
                        countLabel.setVisibility(View.INVISIBLE);
                        countNumberText.setVisibility(View.INVISIBLE);
                    }
                    int val = unreadCount + readCount;
                    if (val > 0) {
                        AppBridge.setBadgeCount(context, val);
                    } else {
                        AppBridge.clearBadge(context);
                    }
                    refreshList();
                }
            };
            // Initial count read before any receiver is registered; onResume counts again before
            // drawing the header.
            unreadCount = SelronixApp.getDatabase(this).notificationDao().getUnviewedCount();

            // CustomLayoutManager can stop scrolling; the panel code turns it off while the panel
            // is open and back on when it closes.
            layoutManager = new CustomLayoutManager(this);
            layoutManager.setScrollEnabled(true);

            if (null != messageAdapter) {
                messageAdapter.swipeEnabled = true;
                messageAdapter.notifyDataSetChanged();
            }

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerDecoration(getResources().getDrawable(R.drawable.divider)));
            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            deleteAllButton.setOnClickListener(this);

            // The sliding panel starts hidden, and the cancel button is set to GONE, so Done is
            // the panel button the user sees.
            mSlidingPanel = (SlidingPanelLayout) findViewById(R.id.msg_popUpWindow);
            doneButton = (Button) findViewById(R.id.sliding_panel_layout_done_button);
            doneButton.setOnClickListener(this);
            cancelButton = (Button) findViewById(R.id.sliding_panel_layout_cancel_button);
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(this);
            mSlidingPanel.setVisibility(View.GONE);
            layoutManager.setScrollEnabled(true);
            if (null != messageAdapter) {
                messageAdapter.swipeEnabled = true;
                messageAdapter.notifyDataSetChanged();
            }

            // Expand and collapse animations are loaded once and reused every time the panel opens
            // or closes.
            mExpandAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_show);
            mCollapseAnimation = AnimationUtils.loadAnimation(context, R.anim.popup_hide);
            mPanelListView = (ListView) findViewById(R.id.msg_delete_list_view);
            // A row tap only highlights and records the choice; nothing runs until Done. Taps are
            // ignored before any panel adapter exists or when the list of the current mode is null
            // or empty.
            mPanelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mPanelListViewAdapter != null) {
                        if (isDeleteMode) {
                            if (mDeleteOptionsListArray != null && mDeleteOptionsListArray.size() > 0) {
                                selectFilterItem(position);
                            }
                        } else if (isFilterMode) {
                            if (mFilterListArray != null && mFilterListArray.size() > 0) {
                                selectFilterItem(position);

                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Any failure during setup prints the trace and opens the error screen tagged
            // message_inbox, subject to the errorShown guard.
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }

    }

    /**
     * Rebuilds the list: a fresh InboxAdapter starts empty and is filled when OrderListViewModel's
     * order data is delivered. The adapter receives the header count views, empty view and delete
     * button, with this activity as its item callback. Called from onResume, the broadcast
     * receiver and both delete confirmations.
     */
    private void refreshList() {
        try {
            // Change animations are turned off so notifyDataSetChanged does not cross-fade rows
            // each time the data is replaced.
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            messageAdapter = new InboxAdapter(this, new ArrayList<SignerInfo>(), countNumberText, countLabel, emptyView, deleteAllButton, this);
            // Single mode lets only one row be swiped open at a time.
            messageAdapter.setMode(Attributes.Mode.Single);
            recyclerView.setAdapter(messageAdapter);
            messageAdapter.notifyDataSetChanged();
            recyclerView.setOnClickListener(null);
            // Scrolls to the row index held in SwipeViewActivity's static selectedPosition, so
            // coming back from the detail screen keeps the user's place.
            recyclerView.scrollToPosition(SwipeViewActivity.selectedPosition);
            // ViewModelProviders scopes the view model to this activity, so repeated calls get the
            // same instance; observing with this as owner stops delivery once the activity is
            // destroyed.
            ViewModelProviders.of(this).get(OrderListViewModel.class).getOrders().observe(this, new Observer<List<SignerInfo>>() {
                @Override
                public void onChanged(List<SignerInfo> signerInfos) {
                    //update ui
                    if (signerInfos != null && signerInfos.size() > 0) {
                        recyclerContainer.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        deleteAllButton.setVisibility(View.VISIBLE);
                        messageAdapter.setItems(signerInfos);
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        recyclerContainer.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        deleteAllButton.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }

    }

    /**
     * Scrolls to and highlights a panel row, then records its label in mSelectedItemStr. Both
     * modes take the same steps; only the list the label comes from differs. The index must lie
     * inside that list or get throws and the catch opens the error screen, so callers pass a
     * clicked index or size minus one.
     */
    private void selectFilterItem(int position) {
        try {
            if (isDeleteMode) {
                // smoothScrollToPosition animates toward the row, setSelection jumps there at
                // once, and setSelectedPosition tells FilterItemAdapter which row to draw as
                // chosen.
                mPanelListView.smoothScrollToPosition(position);
                mPanelListView.setSelection(position);
                mPanelListViewAdapter.setSelectedPosition(position);
                mPanelListViewAdapter.notifyDataSetChanged();
                if (mDeleteOptionsListArray != null && mDeleteOptionsListArray.size() > 0) {
                    String selectedItem = mDeleteOptionsListArray.get(position);
                    mSelectedItemStr = selectedItem;
                }
            } else if (isFilterMode) {
                mPanelListView.smoothScrollToPosition(position);
                mPanelListView.setSelection(position);
                mPanelListViewAdapter.setSelectedPosition(position);
                mPanelListViewAdapter.notifyDataSetChanged();
                if (mFilterListArray != null && mFilterListArray.size() > 0) {
                    String selectedItem = mFilterListArray.get(position);
                    mSelectedItemStr = selectedItem;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }
    }

    /**
     * Dispatches on view identity with separate if checks, one per button. Each branch has its own
     * catch, so a failure is handled inside the branch that raised it.
     */
    @Override
    public void onClick(View v) {
        if (v == helpButton) {
            try {
                // The help page opens only when connected; offline, a dialog shows the
                // online_status_help message and nothing else happens.
                if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                    AppUtils.showMessageDialog(
                            context,
                            context.getResources().getString(R.string.selronix),
                            context.getResources().getString(R.string.online_status_help));
                } else {
                    Intent help_intent = new Intent(context, HelpActivity.class);
                    help_intent.putExtra("url", "url_NotificationsActivity");
                    startActivity(help_intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_inbox");
                    startActivity(intent);
                }

            }
        }
        if (v == deleteAllButton) {
            try {
                // Switching to delete mode clears filter mode, so the panel rows and the Done
                // handler both refer to the delete options.
                isDeleteMode = true;
                isFilterMode = false;
                mDeleteOptionsListArray = new ArrayList<String>();
                // Three options in fixed order: delete all, delete read, cancel.
                // selectFilterItem(2) preselects the cancel row, so pressing Done at once leaves
                // the data untouched.
                mDeleteOptionsListArray.add(context.getResources().getString(R.string.delete_all_messages));
                mDeleteOptionsListArray.add(context.getResources().getString(R.string.delete_read_messages));
                mDeleteOptionsListArray.add(context.getResources().getString(R.string.cancel));
                mPanelListViewAdapter = new FilterItemAdapter(mDeleteOptionsListArray, this);
                mPanelListView.setAdapter(mPanelListViewAdapter);
                selectFilterItem(2);
                // Back and help are disabled while the delete panel is open; onPanelDone enables
                // them again.
                backButton.setEnabled(false);
                helpButton.setEnabled(false);
                mSlidingPanel.setVisibility(View.VISIBLE);
                // Scrolling and swiping are switched off so the list cannot move or open rows
                // behind the panel.
                layoutManager.setScrollEnabled(false);
                if (null != messageAdapter) {
                    messageAdapter.swipeEnabled = false;
                    messageAdapter.notifyDataSetChanged();
                }
                mSlidingPanel.startAnimation(mExpandAnimation);
                mSlidingPanel.bringToFront();
                // Only the first opening sets isPanelOpen; a second tap while open repeats the
                // steps above and leaves the flag true.
                if (!isPanelOpen) {
                    isPanelOpen = true;
                    mSlidingPanel.setVisibility(View.VISIBLE);
                    layoutManager.setScrollEnabled(false);
                    if (null != messageAdapter) {
                        messageAdapter.swipeEnabled = false;
                        messageAdapter.notifyDataSetChanged();
                    }
                    mSlidingPanel.startAnimation(mExpandAnimation);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_inbox");
                    startActivity(intent);
                }

            }
        }
        if (v == backButton) {
            try {


                // Where back leads depends on whether an order with status 0 is stored locally:
                // with one, the order main screen opens, with none the home screen. CLEAR_TOP
                // removes activities above an existing instance of the target, and this activity
                // then finishes.
                List<OrderRecord> erviceArray = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(0);

                if (erviceArray != null && erviceArray.size() > 0) {
                    Intent intent = new Intent(context, OrderMainScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("isAnimationFlag", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, HomeScreenActivity.class);
                    intent.putExtra("isAnimationFlag", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_inbox");
                    startActivity(intent);
                }

            }

        }
        if (v == doneButton) {
            try {
                // isPanelOpen is set true before onPanelDone, which needs it true to act on the
                // recorded choice; onPanelDone clears it again when it closes the panel.
                isPanelOpen = true;
                onPanelDone();
                // Runs after onPanelDone, so after Done from this button swiping ends up enabled
                // whichever branch onPanelDone took.
                if (null != messageAdapter) {
                    messageAdapter.swipeEnabled = true;
                    messageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_inbox");
                    startActivity(intent);
                }

            }
        }
        if (v == cancelButton) {
            try {
                // Collapses the panel only when it is open: the collapse animation starts, the
                // panel is hidden, and scrolling and swiping are restored.
                if (isPanelOpen) {
                    isPanelOpen = false;
                    mSlidingPanel.startAnimation(mCollapseAnimation);
                    mSlidingPanel.setVisibility(View.GONE);
                    layoutManager.setScrollEnabled(true);
                    if (null != messageAdapter) {
                        messageAdapter.swipeEnabled = true;
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(this, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_inbox");
                    startActivity(intent);
                }

            }
        }
    }


    /**
     * Matches the chosen label against the two delete strings and asks for confirmation before
     * touching the notification table; the cancel label or any other text falls through with no
     * effect. Both dialogs are not cancelable, so the user must answer Yes or No.
     */
    private void handleDeleteOption(String selectedItem) {
        try {
            if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.delete_all_messages))) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(context.getResources().getString(R.string.delete_conform));
                alertDialog.setMessage(context.getResources().getString(R.string.delete_read_messages1));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // readCount is refreshed before the delete to the number of status-1
                        // orders, or 0 when none exist, the same rule as in the broadcast receiver.
                        List<OrderRecord> orderRecord = SelronixApp.getDatabase(NotificationsActivity.this).orderDao().getOrdersByStatus(1);
                        if (orderRecord != null && orderRecord.size() > 0) {
                            readCount = orderRecord.size();
                        } else {
                            readCount = 0;
                        }
                        // Every notification is removed, then the unviewed count is read again so
                        // the header and badge show the table after the delete.
                        SelronixApp.getDatabase(NotificationsActivity.this).notificationDao().deleteAll();
                        unreadCount = SelronixApp.getDatabase(NotificationsActivity.this).notificationDao().getUnviewedCount();
                        refreshList();

                        if (unreadCount > 0) {
                            countLabel.setVisibility(View.VISIBLE);
                            countNumberText.setVisibility(View.VISIBLE);
                            countNumberText.setText("(" + unreadCount + ")");
                            // For a positive count the number is drawn in the thin display font
                            // loaded from the app's assets.
                            countNumberText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoDisplayThin.ttf"));
                        } else {
                            countLabel.setVisibility(View.INVISIBLE);
                            countNumberText.setVisibility(View.INVISIBLE);
                        }
                        int value = unreadCount + readCount;
                        if (value > 0) {
                            AppBridge.setBadgeCount(context, value);
                        } else {
                            AppBridge.clearBadge(context);
                        }
                        dialog.dismiss();
                    }
                });

                alertDialog.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();

            } else if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.delete_read_messages))) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle(context.getResources().getString(R.string.delete_conform));
                alertDialog.setMessage(context.getResources().getString(R.string.delete_read_messages2));
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The DAO's deleteViewed is called with 1, then refreshList rebuilds the
                        // list from the view model.
                        SelronixApp.getDatabase(NotificationsActivity
                                .this).notificationDao().deleteViewed(1);

                        refreshList();

                    }
                });
                alertDialog.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }
    }


    /**
     * Routes a filter-panel label to its action by comparing it with the same string resources
     * onItemsLoaded used to build the panel, so the two must stay in step. Each action needs a
     * non-empty apiOrderId; a null or empty id shows the generic error dialog instead.
     */
    private void performSelectedAction(String selectedItem) {
        try {
            if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.view_documents))) {
                // Reviewing documents needs a connection; offline shows a message and opens
                // nothing.
                if (!AppUtils.isOnWifiOrMobile(context)) {
                    AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.online_status_order_review_documents));
                } else {
                    if (apiOrderId != null && !apiOrderId.equalsIgnoreCase("")) {
                        Intent order_intent = new Intent(context, OrderReviewActivity.class);
                        order_intent.putExtra("api_order_id", apiOrderId);
                        order_intent.putExtra("screenType", "messages_inbox");
                        // screenType tells OrderReviewActivity that it was opened from the inbox.
                        context.startActivity(order_intent);
                    } else {
                        buildErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    }
                }
            } else if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.customer_work_flow))) {
                try {
                    // Customer workflow checks the connection first, then a non-empty token from
                    // getValidAuthToken; with no token the login screen opens for result with
                    // request code 453 and an extra naming this screen as the caller.
                    if (AppUtils.isOnWifiOrMobile(context)) {
                        if (!TextUtils.isEmpty(AppUtils.getValidAuthToken(context))) {
                            if (apiOrderId != null && !apiOrderId.equalsIgnoreCase("")) {


                                loadOrderAndNotes(apiOrderId, noteId);

                            } else {
                                buildErrorDialog(R.string.some_went_wrong);
                                alertDialog = alertBuilder.create();
                                alertDialog.show();
                            }
                        } else {
                            Intent intent = new Intent(this, (Class<?>) LoginMVVMActivity.class);
                            intent.putExtra("From NotificationsActivity", true);
                            startActivityForResult(intent, 453);
                        }

                    } else {
                        AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.online_status_customer_work_flow));
                    }
                } catch (Exception e) {
                    // This inner catch tags the error screen message_details and launches it
                    // through context, while the outer catch uses message_inbox.
                    e.printStackTrace();
                    if (!errorShown) {
                        errorShown = true;
                        Intent intent = new Intent(context, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "message_details");
                        context.startActivity(intent);
                    }

                }
            } else if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.view_mto))) {

                String token = AppUtils.getValidAuthToken(context);
                boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());

                // Match-to-order sends the user to login only when the token is empty and the
                // device is online. Offline it still calls loadMatchToOrder, whose failure
                // callback shows the offline dialog for a NETWORK error.
                if (TextUtils.isEmpty(token) && isOnline) {
                    Intent intent = new Intent(this, (Class<?>) LoginMVVMActivity.class);
                    intent.putExtra("From NotificationsActivity", true);
                    startActivityForResult(intent, 453);
                } else {
                    if (apiOrderId != null && !apiOrderId.equalsIgnoreCase("")) {
                        loadMatchToOrder(apiOrderId, false);
                    } else {
                        buildErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    }

                }
            } else if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.order_approval_header))) {

                try {
                    if (AppUtils.isOnWifiOrMobile(context)) {
                        if (!TextUtils.isEmpty(AppUtils.getValidAuthToken(context))) {
                            if (apiOrderId != null && !apiOrderId.equalsIgnoreCase("")) {
                                // The approval reply arrives in messageHandler as
                                // ORDER_APPROVAL_DETAILS.
                                loadOrderApprovalDetails(apiOrderId);
                            } else {
                                buildErrorDialog(R.string.some_went_wrong);
                                alertDialog = alertBuilder.create();
                                alertDialog.show();

                            }
                        } else {
                            Intent intent = new Intent(this, (Class<?>) LoginMVVMActivity.class);
                            intent.putExtra("From NotificationsActivity", true);
                            startActivityForResult(intent, 453);
                        }

                    } else {
                        AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.no_internet_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!errorShown) {
                        errorShown = true;
                        Intent intent = new Intent(context, ErrorScreenActivity.class);
                        intent.putExtra("error_screen_from_type", "message_details");
                        context.startActivity(intent);
                    }

                }
            } else if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.conform_order_payment_alert_title))) {

                String token = AppUtils.getValidAuthToken(context);
                boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());

                // Payment uses the same checks as match-to-order and calls loadMatchToOrder with
                // isPayment true, which takes the payment branch of the success callback.
                if (TextUtils.isEmpty(token) && isOnline) {
                    Intent intent = new Intent(this, (Class<?>) LoginMVVMActivity.class);
                    intent.putExtra("From NotificationsActivity", true);
                    startActivityForResult(intent, 453);
                } else {
                    if (apiOrderId != null && !apiOrderId.equalsIgnoreCase("")) {
                        loadMatchToOrder(apiOrderId, true);
                    } else {
                        buildErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    }
                }
            } else if (selectedItem != null && selectedItem.equals(context.getResources().getString(R.string.cancel))) {
                // The cancel row only logs the label.
                Log.e("AppInbox", "selectedItem " + selectedItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }
    }

    /**
     * Builds but does not show a non-cancelable dialog with the app title and the given message
     * resource, kept in alertBuilder. Callers must create it into the alertDialog field before
     * showing, because the OK handler dismisses that field rather than the dialog it belongs to.
     */
    private void buildErrorDialog(int error) {
        alertBuilder = new AlertDialog.Builder(this.context).setCancelable(false).setTitle(getResources().getString(R.string.selronix)).setMessage(getResources().getString(error)).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Fetches one order through Retrofit and either copies it into a local order and opens the
     * order main screen, or, with isPayment, opens the payment page. A progress dialog is shown
     * before the request and dismissed in both callbacks. Retrofit 1 delivers Callback results on
     * the Android main thread by default, so the callbacks update views directly.
     */
    private void loadMatchToOrder(String apiORderId, final boolean isPayment) {
        try {
            MatchToOrderApi apiInvoker;
            Callback<MatchToOrderModel> listener;

            listener = new Callback<MatchToOrderModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void success(MatchToOrderModel result, Response response) {
                    // Non-payment path: build an OrderModel from the reply and the first stored
                    // profile, save it as a local order and open the order main screen.
                    if (!isPayment) {

                        orderIntent = new Intent(NotificationsActivity.this, OrderMainScreenActivity.class);

                        List<ProfileEntity> salesPersonAddressServiceArray = SelronixApp.getDatabase(NotificationsActivity
                                .this).profileDao().getAll();


                        // Only the first profile row supplies the sales code and given name; with
                        // no rows both stay null and are stored as null.
                        String salesPersonCode = null, salesPersonName = null;
                        if (salesPersonAddressServiceArray != null && salesPersonAddressServiceArray.size() > 0) {
                            salesPersonCode = salesPersonAddressServiceArray.get(0).getSalesCode();
                            salesPersonName = salesPersonAddressServiceArray.get(0).getGivenName();
                        }

                        OrderModel order_model_obj = new OrderModel();
                        order_model_obj.setApiOrderId(result.getApiOrderId());
                        order_model_obj.setSalesCode(salesPersonCode);
                        order_model_obj.setDistributorNumber(result.getDistributorNumber());
                        // Integer.valueOf throws NumberFormatException on a non-numeric
                        // distributor number. The exception is raised on the callback, outside the
                        // try below, so it is caught here and the generic error is shown.
                        try {
                            order_model_obj.setDitributorid(Integer.valueOf(result.getDistributorNumber()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            buildErrorDialog(R.string.some_went_wrong);
                            alertDialog = alertBuilder.create();
                            alertDialog.show();
                            if (null != mProgressDialog) {
                                mProgressDialog.dismiss();
                            }
                            return;
                        }
                        order_model_obj.setClient(result.getClient());
                        order_model_obj.setOrderNumber(result.getOrderNumber());
                        order_model_obj.setCustomerNumber(result.getCustomerNumber());

                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        preferenceManager.init(context);
                        String selectedLanguage = preferenceManager.getString("lang", "");
                        if (!TextUtils.isEmpty(selectedLanguage)) {
                            // The last name is set from the paternal last name only when the saved
                            // language is one of the three listed values; for an empty or other
                            // language it stays unset, though the paternal name is still stored
                            // below.
                            switch (selectedLanguage) {
                                case "English":
                                case "Español":
                                case "Português":
                                    order_model_obj.setLastname(result.getPaternalLastName());
                                    break;
                            }
                        }

                        order_model_obj.setFullName(result.getFullName());
                        order_model_obj.setFirstname(result.getFirstName());
                        order_model_obj.setMiddlename(result.getMiddleName());
                        order_model_obj.setPaternalname(result.getPaternalLastName());
                        order_model_obj.setMaternalname(result.getMaternalLastName());

                        order_model_obj.setWorkflowLocation(result.getWorkflowLocation());
                        order_model_obj.setApprovalStatus(result.getApprovalStatus());
                        order_model_obj.setIsMatchableOrder(result.isMatchableOrder());
                        order_model_obj.setCreatedDateTime(result.getCreatedDateTime());
                        order_model_obj.setDataCenter(result.getDataCenter());
                        order_model_obj.setWpId(result.getWpId());
                        order_model_obj.setDistributorSalesCode(result.getDistributorSalesCode());
                        order_model_obj.setIsDeleted(result.isDeleted());
                        order_model_obj.setWorkflowDateTime(result.getWorkflowDateTime());
                        order_model_obj.setLatitude(result.getLatitude());
                        order_model_obj.setLongitude(result.getLongitude());
                        order_model_obj.setApiVersion(result.getApiVersion());
                        order_model_obj.setAppVersion(result.getAppVersion());
                        order_model_obj.setDeviceId(result.getDeviceId());
                        // The action type is fixed to MATCH and the matched order number is the
                        // fetched order's own number.
                        order_model_obj.setActionType("MATCH");
                        order_model_obj.setMatchedToOrderNumber(result.getOrderNumber());
                        order_model_obj.setIsViewable(result.isViewable());
                        order_model_obj.setSalesPersonName(salesPersonName);
                        order_model_obj.setLastModifiedDate(result.getLastModifiedDate());
                        order_model_obj.setCustomerLanguage(result.getCustomerLanguage());
                        order_model_obj.setDocumentsCount(result.getDocumentsCount());
                        order_model_obj.setDistName(result.getSalesPersonName());
                        // Country code and name fall back to lookups by distributor number when
                        // the reply holds null or the text null; the name lookup takes the code
                        // chosen on the line above, so the code must be set first.
                        order_model_obj.setCountrycode(result.getCountryCode() != null && !result.getCountryCode().equalsIgnoreCase("null") ? result.getCountryCode() : AppUtils.getRecordNameById(result.getDistributorNumber(), NotificationsActivity.this));
                        order_model_obj.setCountryName(result.getCountryName() != null && !result.getCountryName().equalsIgnoreCase("null") ? result.getCountryName() : AppUtils.getRecordFieldByIds(result.getDistributorNumber(), order_model_obj.getCountrycode(), NotificationsActivity.this));
                        // Server booleans are stored as 0 or 1, so pending true gives 1 and
                        // eligible false gives 0. The local pending and process-payment states
                        // start at 0.
                        order_model_obj.setIsPaymentPending(0);
                        if (result.isPaymentPending()) {
                            order_model_obj.setAPIPaymentPending(1);
                        } else {
                            order_model_obj.setAPIPaymentPending(0);
                        }
                        if (result.isPaymentEligible()) {
                            order_model_obj.setPaymentEligible(1);
                        } else {
                            order_model_obj.setPaymentEligible(0);
                        }
                        order_model_obj.setPaymentExpirationDateTime(result.getPaymentExpirationDateTime());
                        order_model_obj.setProcessPaymentState(0);

                        boolean isJV;
                        // isJV is true only when at least one profile row exists and
                        // DbQueryHelper.hasFlaggedItem accepts the list; it feeds the approval
                        // computation together with the isjv and istd preferences.
                        if (salesPersonAddressServiceArray != null && salesPersonAddressServiceArray.size() > 0 && DbQueryHelper.hasFlaggedItem(salesPersonAddressServiceArray)) {
                            isJV = true;
                        } else {
                            isJV = false;
                        }

                        PreferenceManager authPreferences = PreferenceManager.getInstance();
                        authPreferences.init(NotificationsActivity.this.context);
                        boolean isJVAccount = authPreferences.getBoolean("isjv", false);
                        boolean isTDAccount = authPreferences.getBoolean("istd", false);
                        approvalRequired = AppUtils.computeApprovalRequired(isDistributor, isJVAccount, isTDAccount, isJV, true);
                        autoApproved = AppUtils.computeAutoApproved(isDistributor, isJVAccount, isTDAccount, isJV, true);

                        order_model_obj.setIsApprovalRequired(approvalRequired);
                        order_model_obj.setIsAutoApproved(autoApproved);

                        // OrderRecord takes its values by position, so the argument order must
                        // match its constructor exactly; the trailing empty strings and empty list
                        // fill the remaining columns.
                        final OrderRecord order_manager = new OrderRecord(order_model_obj.getOrderid(), order_model_obj.getDitributorid(), order_model_obj.getCountrycode(), order_model_obj.getFirstname(),
                                order_model_obj.getMiddlename(), order_model_obj.getMaternalname(), order_model_obj.getPaternalname(), order_model_obj.getLastname(), new Date(), 0, order_model_obj.getActionType(), order_model_obj.getCountryName(), order_model_obj.getDistName(),
                                order_model_obj.getUndo(), order_model_obj.getResubmitCounter(), order_model_obj.getApiOrderId(), order_model_obj.getSalesCode(), order_model_obj.getDistributorNumber(),
                                order_model_obj.getClient(), order_model_obj.getOrderNumber(), order_model_obj.getCustomerNumber(), order_model_obj.getFullName(),
                                order_model_obj.getWorkflowLocation(), order_model_obj.getApprovalStatus(), order_model_obj.getIsMatchableOrder(), order_model_obj.getCreatedDateTime(),
                                order_model_obj.getDataCenter(), order_model_obj.getWpId(), order_model_obj.getDistributorSalesCode(), order_model_obj.getIsDeleted(), order_model_obj.getWorkflowDateTime(),
                                order_model_obj.getLatitude(), order_model_obj.getLongitude(), order_model_obj.getApiVersion(),
                                order_model_obj.getAppVersion(), order_model_obj.getDeviceId(), order_model_obj.getActionType(), order_model_obj.getMatchedToOrderNumber(), order_model_obj.getIsViewable(), order_model_obj.getSalesPersonName(), order_model_obj.getLastModifiedDate(),
                                order_model_obj.getCustomerLanguage(), order_model_obj.getDocumentsCount(), order_model_obj.getIsPaymentPending(), order_model_obj.isAPIPaymentPending(), order_model_obj.isPaymentEligible(), order_model_obj.getPaymentExpirationDateTime(),
                                order_model_obj.isProcessPaymentState(), order_model_obj.getIsApprovalRequired(), order_model_obj.getIsAutoApproved(), "", "", "false", "", "", "", "", "", "", "", "", "", "", "", "",
                                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ",", "",
                                "", "", "", "", new ArrayList<>());


                        List<OrderRecord> order_serviceArray = SelronixApp.getDatabase(NotificationsActivity
                                .this).orderDao().getOrdersByStatus(0);

                        // When a status-0 order is already stored, the user is asked to replace
                        // it. Yes deletes that order's image and document files, removes it
                        // locally, inserts the new record and opens the order main screen with
                        // CLEAR_TASK before finishing; No keeps everything as it was.
                        if (order_serviceArray != null && order_serviceArray.size() > 0) {
                            final int recordID = order_serviceArray.get(0).getOrderId();
                            final OrderModel finalOrder_model_obj = order_model_obj;
                            AlertDialog.Builder order_builder = new AlertDialog.Builder(context);
                            order_builder.setTitle(context.getResources().getString(R.string.error_alert));
                            order_builder.setMessage(context.getResources().getString(R.string.view_alert_msg));
                            order_builder.setCancelable(false);
                            order_builder.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    List<String> cropServiceArray = SelronixApp.getDatabase(NotificationsActivity
                                            .this).orderDetailsDao().getImagePaths(recordID);
                                    List<String> pestServiceArray = SelronixApp.getDatabase(NotificationsActivity
                                            .this).orderDetailsDao().getDocumentPaths(recordID);
                                    AppUtils.deleteFiles(cropServiceArray);
                                    AppUtils.deleteFiles(pestServiceArray);
                                    AppUtils.deleteOrderLocally(recordID, NotificationsActivity.this);
                                    SelronixApp.getDatabase(NotificationsActivity
                                            .this).orderDao().insertOrder(order_manager);
                                    dialog.dismiss();
                                    orderIntent.putExtra("OrderModelObject", finalOrder_model_obj);
                                    orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    orderIntent.putExtra("isAnimationFlag", true);
                                    startActivity(orderIntent);
                                    finish();
                                }
                            });

                            order_builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog orderAlertDialog = order_builder.create();
                            orderAlertDialog.show();

                        } else {
                            // Boolean.parseBoolean is true only for the text true in any letter
                            // case: true or TRUE store the order and open it, while null, 1 or
                            // false show the cannot-match dialog and store nothing.
                            boolean isZero = Boolean.parseBoolean(result.isMatchableOrder());
                            if (isZero) {
                                SelronixApp.getDatabase(NotificationsActivity
                                        .this).orderDao().insertOrder(order_manager);

                                orderIntent.putExtra("OrderModelObject", order_model_obj);
                                orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                orderIntent.putExtra("isAnimationFlag", true);
                                startActivity(orderIntent);
                                finish();
                            } else {
                                AlertDialog.Builder order_builder = new AlertDialog.Builder(context);
                                order_builder.setTitle(context.getResources().getString(R.string.error_alert));
                                order_builder.setMessage(context.getResources().getString(R.string.cannot_match_alert_msg));
                                order_builder.setCancelable(false);
                                order_builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();

                                    }
                                });
                                AlertDialog orderAlertDialog = order_builder.create();
                                orderAlertDialog.show();

                            }
                        }
                    } else {

                        // Payment path: an ineligible order shows a message only. An eligible one
                        // passes distributor number, client, name, sales code, order id and action
                        // type to the payment web view, which opens with CLEAR_TOP while this
                        // activity finishes.
                        if (!result.isPaymentEligible()) {
                            AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.payment_eligible));

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("distributor_no", result.getDistributorNumber());
                            bundle.putString("client", result.getClient());
                            bundle.putString("name", result.getFullName());
                            bundle.putString("sales_person_code", result.getSalesCode());
                            bundle.putString("api_order_id", result.getApiOrderId());
                            bundle.putBoolean("isScreenFrom", true);
                            bundle.putString("order_type", result.getActionType());
                            Intent in = new Intent(context, PaymentDetailWebViewActivity.class);
                            in.putExtras(bundle);
                            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(in);
                            finish();
                        }
                    }
                    // Reached on every success path except the NumberFormatException return, which
                    // dismisses the progress dialog itself.
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Failure kinds map to feedback: NETWORK shows the offline match-to-order
                    // dialog, HTTP the generic error dialog, CONVERSION and UNEXPECTED a long
                    // toast, and any other kind only prints the trace.
                    if (!error.getKind().equals(RetrofitError.Kind.NETWORK)) {
                        if (!error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
                            if (!error.getKind().equals(RetrofitError.Kind.HTTP)) {
                                if (!error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                                    error.printStackTrace();
                                } else {
                                    Toast.makeText(context, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                buildErrorDialog(R.string.some_went_wrong);
                                alertDialog = alertBuilder.create();
                                alertDialog.show();
                            }
                        } else {
                            Toast.makeText(context, R.string.some_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        buildErrorDialog(R.string.online_status_match_to_order);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    }
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                }
            };

            // The progress dialog cannot be cancelled, so the screen waits until a callback
            // dismisses it.
            mProgressDialog.setMessage(getResources().getString(R.string.loading_order_details));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // A null id or the text null is reported as a tracking event together with device
            // information; the request is still sent afterwards.
            if (selectedOrderId == null) {
                selectedOrderId = "";
            }
            if (apiORderId == null) {
                ActivityHelper.trackEvent("APIOrderID:" + selectedOrderId, selectedOrderId, NotificationsActivity.class.getSimpleName() + " Android_apiOrderID_is_null", DeviceInfoUtils.getDeviceInfo());
            } else if (apiORderId.equalsIgnoreCase("null")) {
                ActivityHelper.trackEvent("APIOrderID:" + selectedOrderId, selectedOrderId, NotificationsActivity.class.getSimpleName() + " Android_apiOrderID_is_null", DeviceInfoUtils.getDeviceInfo());

            }


            // The whole order path is the Retrofit endpoint, so id 42 gives /api/v1/Orders(42)
            // after the base URL. MyRetrofitInspector receives the auth token as the request
            // interceptor.
            String uri = AppConfig.baseUrl + "/api/v1/Orders(" + apiORderId + ")";

            String authToken = AppUtils.getValidAuthToken(context);
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(uri)
                    .setRequestInterceptor(new MyRetrofitInspector(authToken))
                    .build();
            apiInvoker = restAdapter.create(MatchToOrderApi.class);
            // The call returns at once; the listener runs when the reply or the failure arrives.
            apiInvoker.getOrderReview(listener);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }
    }

    /**
     * Runs on every return to the screen. With an empty token and a connection it only starts
     * login, skipping receiver registration and the refresh; otherwise it registers the receiver,
     * counts unread messages and status-1 orders, updates header and badge, and rebuilds the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            String token = AppUtils.getValidAuthToken(context);
            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
            if (TextUtils.isEmpty(token) && isOnline) {
                final Intent intent = new Intent(this, (Class<?>) LoginMVVMActivity.class);
                intent.putExtra("From NotificationsActivity", true);
                startActivityForResult(intent, 453);
            } else {
                IntentFilter mIntentFilter = new IntentFilter("com.selronix.notification.receiver");
                // Registered here and removed in onPause, so broadcasts are only handled while the
                // screen is in the foreground.
                registerReceiver(mBroadcastReceiver, mIntentFilter);
                List<OrderRecord> erviceArray = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(1);
                if (erviceArray != null && erviceArray.size() > 0) {
                    readCount = erviceArray.size();
                } else {
                    readCount = 0;
                }
                unreadCount = SelronixApp.getDatabase(this).notificationDao().getUnviewedCount();
                if (unreadCount > 0) {
                    countLabel.setVisibility(View.VISIBLE);
                    countNumberText.setVisibility(View.VISIBLE);
                    countNumberText.setText("(" + unreadCount + ")");
                } else {
                    countLabel.setVisibility(View.INVISIBLE);
                    countNumberText.setVisibility(View.INVISIBLE);
                }
                int value = unreadCount + readCount;
                if (value > 0) {
                    AppBridge.setBadgeCount(context, value);
                } else {
                    AppBridge.clearBadge(context);
                }
                refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, as
     * after onResume took the login path; the catch absorbs that.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {

            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the current adapter, if any, so rows reflect changes made while the screen was
     * stopped; the data itself is reloaded in onResume.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so the system back key does nothing; leaving goes through the header back button,
     * which picks the next screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Dismisses the progress dialog shared as a static field of WebServiceAsyncTask and the last
     * error dialog, so neither stays attached to a destroyed window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (WebServiceAsyncTask.progressDialog != null && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
            }
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives WebServiceAsyncTask results for the workflow and approval requests. The Bundle
     * carries a serialized ServiceResponse under response and the request type name under
     * request_type. A reply counts as success only when the code is 200 and the message is neither
     * null nor the text null. Built in a field initializer, the Handler uses the looper of the
     * thread creating the activity.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            try {

                Bundle bundle = msg.getData();
                ServiceResponse response = (ServiceResponse) bundle.getSerializable("response");
                // A missing response makes both values null, which falls into the error branch.
                String message = response != null ? response.getResponseMessage() : null;
                String responseCode = response != null ? response.getResponseCode() : null;
                if (responseCode == null || !(responseCode.equalsIgnoreCase("200")) || message == null || "null".equalsIgnoreCase(message)) {
                    // A pending CODE_NOT_FOUND result in AppConfig is consumed here, reset to 0
                    // and reported with the generic error; otherwise a server message is shown as
                    // it stands, and with no message the error shown depends on the current
                    // connection.
                    if (AppConfig.pendingAction == ResultCodes.CODE_NOT_FOUND) {
                        AppConfig.pendingAction = 0;
                        buildErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertBuilder.create();
                        alertDialog.show();
                    } else {
                        if (message != null && message.length() > 0 && !"null".equalsIgnoreCase(message)) {
                            AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), message);

                        } else {
                            if (!AppUtils.isOnWifiOrMobile(context)) {
                                buildErrorDialog(R.string.no_internet_message);
                                alertDialog = alertBuilder.create();
                                alertDialog.show();
                            } else {
                                buildErrorDialog(R.string.some_went_wrong);
                                alertDialog = alertBuilder.create();
                                alertDialog.show();
                            }


                        }
                    }

                } else {

                    // valueOf throws for a missing or unknown name, which the outer catch turns
                    // into the error screen.
                    WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"));

                    if (requestType == WebServiceAsyncTask.RequestType.WEB_NOTE) {
                        try {

                            if (!TextUtils.isEmpty(message)) {
                                String language;
                                // The reply must be a JSON object holding client and orderNumber;
                                // getString throws JSONException if either is missing, and the
                                // inner catch only prints it, so nothing opens.
                                JSONObject jsonObject = new JSONObject(message);
                                String client = jsonObject.getString("client");
                                String orderNumber = jsonObject.getString("orderNumber");

                                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                                preferenceManager.init(context);
                                String lang = preferenceManager.getString("lang", "");

                                // The saved language maps to a locale code: English to en, Español
                                // to es, Português to pt; an empty or any other value gives en.
                                if(!TextUtils.isEmpty(lang))
                                {
                                    switch (lang) {
                                        case "English":
                                            language = "en";
                                            break;

                                        case "Español":
                                            language = "es";
                                            break;

                                        case "Português":
                                            language = "pt";
                                            break;

                                        default:
                                            language = "en";
                                            break;
                                    }

                                } else {
                                    language = "en";
                                }

                                String token = null;
                                token = AppUtils.getValidAuthToken(context);

                                // The token, locale, order number and client are appended to
                                // customerWorkflowUrl, so language es and order 1001 add
                                // ui_locales=es and orderno=1001 to the query.
                                String urlToLoad = EnvironmentConfig.customerWorkflowUrl + token +
                                        "&ui_locales=" + language +
                                        "&orderno=" + orderNumber +
                                        "&client=" + client;

                                Intent workFlowIntent = new Intent(context, CustomerWorkFlowActivity.class);
                                workFlowIntent.putExtra("customer_workflow_screen_type", "from_message_inbox_customer_workflow");
                                workFlowIntent.putExtra("customer_workflow_url", urlToLoad);
                                context.startActivity(workFlowIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestType == WebServiceAsyncTask.RequestType.ORDER_APPROVAL_DETAILS) {
                        try {
                            if (!TextUtils.isEmpty(message)) {
                                // When parseOrderApproval returns null, nothing opens.
                                OrderApprovalModel orderApprovalModel = OrderJsonParser.parseOrderApproval(message, context);
                                if (orderApprovalModel != null) {
                                    Intent intent;
                                    // Distributors open the review screen for NEEDS APPROVAL,
                                    // APPROVED, RETURNED and IN REVIEW and nothing for any other
                                    // status. Other users open it for the same list without
                                    // RETURNED; any other status, RETURNED included, leads to the
                                    // return screen.
                                    if (isDistributor) {
                                        if (orderApprovalModel.getStatus().equalsIgnoreCase("NEEDS APPROVAL") || orderApprovalModel.getStatus().equalsIgnoreCase("APPROVED") ||
                                                orderApprovalModel.getStatus().equalsIgnoreCase("RETURNED") || orderApprovalModel.getStatus().equalsIgnoreCase("IN REVIEW")) {
                                            intent = new Intent(context, OrderApprovalReviewActivity.class);
                                            intent.putExtra("api_order_id", orderApprovalModel.getApiOrderId());
                                            intent.putExtra("returnNote", orderApprovalModel.getReturnNote());
                                            intent.putExtra("status", orderApprovalModel.getStatus());
                                            context.startActivity(intent);
                                        } else
                                            return true;
                                    } else {
                                        if (orderApprovalModel.getStatus().equalsIgnoreCase("NEEDS APPROVAL") || orderApprovalModel.getStatus().equalsIgnoreCase("APPROVED") ||
                                                orderApprovalModel.getStatus().equalsIgnoreCase("IN REVIEW")) {

                                            intent = new Intent(context, OrderApprovalReviewActivity.class);
                                            intent.putExtra("api_order_id", orderApprovalModel.getApiOrderId());
                                            intent.putExtra("returnNote", orderApprovalModel.getReturnNote());
                                            intent.putExtra("status", orderApprovalModel.getStatus());
                                            context.startActivity(intent);

                                        } else {
                                            // Before the return screen opens, an existing status-0
                                            // local order is discarded on confirmation: its image
                                            // and document files and local record are deleted,
                                            // then OrderApprovalReturnActivity receives the parsed
                                            // model. With no such order it opens at once.
                                            List<OrderRecord> orderServiceArray = SelronixApp.getDatabase(NotificationsActivity.this).orderDao().getOrdersByStatus(0);
                                            if (orderServiceArray != null && orderServiceArray.size() > 0) {
                                                final int recordID = orderServiceArray.get(0).getOrderId();
                                                AlertDialog.Builder orderBuilder = new AlertDialog.Builder(context);
                                                orderBuilder.setTitle(context.getResources().getString(R.string.error_alert));
                                                orderBuilder.setMessage(context.getResources().getString(R.string.order_approval_msg));
                                                orderBuilder.setCancelable(false);
                                                orderBuilder.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        List<String> cropServiceArray = SelronixApp.getDatabase(NotificationsActivity
                                                                .this).orderDetailsDao().getImagePaths(recordID);
                                                        List<String> pestServiceArray = SelronixApp.getDatabase(NotificationsActivity
                                                                .this).orderDetailsDao().getDocumentPaths(recordID);
                                                        AppUtils.deleteFiles(cropServiceArray);
                                                        AppUtils.deleteFiles(pestServiceArray);
                                                        AppUtils.deleteOrderLocally(recordID, NotificationsActivity.this);
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(context, OrderApprovalReturnActivity.class);
                                                        intent.putExtra("order_approval_model_object", orderApprovalModel);
                                                        context.startActivity(intent);
                                                    }
                                                });

                                                orderBuilder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                AlertDialog orderAlertDialog = orderBuilder.create();
                                                orderAlertDialog.show();
                                            } else {
                                                intent = new Intent(context, OrderApprovalReturnActivity.class);
                                                intent.putExtra("order_approval_model_object", orderApprovalModel);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(context, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_details");
                    context.startActivity(intent);
                }

            }
            // Returning true marks the message as handled, so the Handler does not pass it on to
            // its own handleMessage.
            return true;
        }
    });

    /**
     * Requests the order and the single note matching noteId for the customer workflow. The reply
     * arrives in messageHandler as WEB_NOTE. Nothing is sent when the token is empty or
     * isOnWifiOrMobile refuses.
     */
    private void loadOrderAndNotes(String apiOrderId, String noteId) {
        try {
            String token = AppUtils.getValidAuthToken(context);
            if (!TextUtils.isEmpty(token)) {
                PreferenceManager preferences = PreferenceManager.getInstance();
                preferences.init(context);
                // AppConfig.baseUrl is reloaded from the base_url_key preference, replacing the
                // shared static value for every later caller; with nothing saved it becomes empty.
                AppConfig.baseUrl = preferences.getString("base_url_key", "");
                // noteId goes into an OData expand filter with %20 for spaces, so note 7 reads
                // notes($filter=noteId eq 7) once decoded.
                String finalUrl = AppConfig.baseUrl + "/api/v1/Orders/GetOrderAndNotes?apiOrderId=" + apiOrderId +
                        "&$expand=notes($filter=noteId%20eq%20" + noteId + ")";

                WebServiceAsyncTask customerWeelServiceNew = new WebServiceAsyncTask(messageHandler, WebServiceAsyncTask.RequestType.WEB_NOTE, this, finalUrl, "", true);
                if (AppUtils.isOnWifiOrMobile(context)) {
                    customerWeelServiceNew.execute(token);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(context, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_details");
                context.startActivity(intent);
            }

        }
    }

    /**
     * Requests the approval record for one order from OrderApprovals(id) after reloading the base
     * URL from preferences; the reply reaches messageHandler as ORDER_APPROVAL_DETAILS. Nothing is
     * sent when the token is empty or the device is offline.
     */
    private void loadOrderApprovalDetails(String apiOrderId) {
        try {
            String token = AppUtils.getValidAuthToken(context);
            if (!TextUtils.isEmpty(token)) {
                PreferenceManager preferences = PreferenceManager.getInstance();
                preferences.init(context);
                AppConfig.baseUrl = preferences.getString("base_url_key", "");
                String finalUrl = AppConfig.baseUrl + "/api/v1/OrderApprovals(" + apiOrderId + ")";
                System.out.println("message inbox getOrderApprovalDetails  :::  " + finalUrl);
                WebServiceAsyncTask customerWeelServiceNew = new WebServiceAsyncTask(messageHandler, WebServiceAsyncTask.RequestType.ORDER_APPROVAL_DETAILS, this, finalUrl, "", true);
                if (AppUtils.isOnWifiOrMobile(context)) {
                    customerWeelServiceNew.execute(token);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(context, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_details");
                context.startActivity(intent);
            }

        }
    }

    // For SlidingPanel
    private void onPanelDone() {
        // Acts on mSelectedItemStr only while the panel is open and a label is recorded; with an
        // empty label it only enables back and help again and leaves the panel shown.
        try {
            backButton.setEnabled(true);
            helpButton.setEnabled(true);
            // Delete mode hands the label to handleDeleteOption, whose dialogs do the work, and
            // closes the panel straight away with scrolling and swiping restored.
            if (isDeleteMode && isPanelOpen && !TextUtils.isEmpty(mSelectedItemStr)) {
                handleDeleteOption(mSelectedItemStr);
                isPanelOpen = false;
                mSlidingPanel.startAnimation(mCollapseAnimation);
                mSlidingPanel.setVisibility(View.GONE);
                layoutManager.setScrollEnabled(true);
                if (null != messageAdapter) {
                    messageAdapter.swipeEnabled = true;
                    messageAdapter.notifyDataSetChanged();
                }
            } else if (isFilterMode && isPanelOpen && !TextUtils.isEmpty(mSelectedItemStr)) {
                // Filter mode offline does not call performSelectedAction; it closes the panel and
                // shows the offline message matching the label. Labels other than the ones
                // checked, such as payment and approval, show nothing here.
                mProgressDialog = new ProgressDialog(this);
                if (!AppUtils.isOnWifiOrMobile(this)) {
                    isPanelOpen = false;
                    mSlidingPanel.startAnimation(mCollapseAnimation);
                    mSlidingPanel.setVisibility(View.GONE);
                    layoutManager.setScrollEnabled(true);
                    messageAdapter.swipeEnabled = false;
                    messageAdapter.notifyDataSetChanged();

                    if (mSelectedItemStr.equals("Cancel")) {
                        Log.e("AppInbox", "selectedOptionStr " + mSelectedItemStr);
                    } else if (mSelectedItemStr.equals(getResources().getString(R.string.view_documents))) {
                        AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_order_review_documents));
                    } else if (mSelectedItemStr.equals(getResources().getString(R.string.view_mto))) {
                        AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_match_to_order1));
                    } else if (mSelectedItemStr.equals(getResources().getString(R.string.customer_work_flow))) {
                        Log.e("AppInbox", "selectedOptionStr " + mSelectedItemStr);
                        AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix), getResources().getString(R.string.online_status_customer_work_flow));
                    }

                } else {
                    // Online, performSelectedAction runs before the panel collapses and scrolling
                    // is restored.
                    performSelectedAction(mSelectedItemStr);
                    isPanelOpen = false;
                    mSlidingPanel.startAnimation(mCollapseAnimation);
                    mSlidingPanel.setVisibility(View.GONE);
                    layoutManager.setScrollEnabled(true);
                    if (null != messageAdapter) {
                        messageAdapter.swipeEnabled = false;
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }
    }

    /**
     * ItemsCallback entry point, receiving a row position and the item list. It reads the order id
     * and note id from that row, builds the filter panel from the row's title and opens it in
     * filter mode with the last entry preselected.
     */
    @Override
    public void onItemsLoaded(int position, final List<SignerInfo> item) {
        try {
            String[] subStringData;
            if (item != null && item.size() > 0) {
                // apiOrderId and selectedOrderId both come from the row's getSignatureImage and
                // noteId from getFax; position must be a valid index into item.
                apiOrderId = item.get(position).getSignatureImage();
                selectedOrderId = item.get(position).getSignatureImage();
                noteId = item.get(position).getFax();
                // The title holds comma-separated action tags, so Review,Pay gives two tags and a
                // panel of view documents, payment and cancel.
                subStringData = (item.get(position).getTitle()).split(",");
                actionTypes = subStringData;
            }
            isDeleteMode = false;
            isFilterMode = true;

            mFilterListArray = new ArrayList<String>();
            if (actionTypes != null && actionTypes.length > 0) {
                // Each tag adds at most one entry, chosen by the first substring that matches in
                // the order Review, Reply, Matchable, NeedsApproval or Returned, Pay; a tag
                // matching none adds nothing. Reply adds the workflow entry only for distributors
                // or accounts with the isjv or istd preference set.
                for (int i = 0; i < actionTypes.length; i++) {
                    if ((actionTypes[i]).contains("Review")) {
                        mFilterListArray.add(context.getResources().getString(R.string.view_documents));
                    } else if ((actionTypes[i]).contains("Reply")) {
                        PreferenceManager preferences = PreferenceManager.getInstance();
                        preferences.init(this);
                        boolean isJVAccount = preferences.getBoolean("isjv", false);
                        boolean isTDAccount = preferences.getBoolean("istd", false);

                        if (isDistributor || isJVAccount || isTDAccount) {
                            mFilterListArray.add(context.getResources().getString(R.string.customer_work_flow));
                        }
                    } else if ((actionTypes[i]).contains("Matchable")) {
                        mFilterListArray.add(context.getResources().getString(R.string.view_mto));

                    } else if ((actionTypes[i]).contains("NeedsApproval") || (actionTypes[i]).contains("Returned")) {
                        mFilterListArray.add(context.getResources().getString(R.string.order_approval_header));
                    } else if ((actionTypes[i]).contains("Pay")) {
                        mFilterListArray.add(context.getResources().getString(R.string.conform_order_payment_alert_title));
                    }
                }
                // Cancel is appended only when some tag matched, so a title with no known tag
                // opens an empty panel with nothing preselected.
                if (mFilterListArray != null && mFilterListArray.size() > 0) {
                    mFilterListArray.add(context.getResources().getString(R.string.cancel));
                }
            }

            // The previous label is cleared before the new list is set, so Done cannot act on a
            // choice from an earlier row.
            mSelectedItemStr = "";
            mPanelListViewAdapter = new FilterItemAdapter(mFilterListArray, this);
            mPanelListView.setAdapter(mPanelListViewAdapter);
            if (mFilterListArray != null && mFilterListArray.size() > 0) {
                selectFilterItem(mFilterListArray.size() - 1);
            }

            // Unlike the delete panel, only help is disabled here; back stays enabled.
            helpButton.setEnabled(false);
            mSlidingPanel.setVisibility(View.VISIBLE);
            layoutManager.setScrollEnabled(false);
            if (null != messageAdapter) {
                messageAdapter.swipeEnabled = false;
                messageAdapter.notifyDataSetChanged();
            }
            mSlidingPanel.startAnimation(mExpandAnimation);
            mSlidingPanel.bringToFront();
            if (!isPanelOpen) {
                isPanelOpen = true;
                mSlidingPanel.setVisibility(View.VISIBLE);
                layoutManager.setScrollEnabled(false);
                if (null != messageAdapter) {
                    messageAdapter.swipeEnabled = false;
                    messageAdapter.notifyDataSetChanged();
                }
                mSlidingPanel.startAnimation(mExpandAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(this, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_inbox");
                startActivity(intent);
            }

        }

    }

    /**
     * On API 21 to 25 the override configuration is given the locale currently set on the
     * resources before it is applied.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * The base context is wrapped by LocaleContextWrapper.applySettingsLanguage before the
     * activity uses it, so resource lookups follow the language that wrapper applies.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }
}
