/*
 * Loads the signed-in user's order approvals from the web service, lets the user filter and sort
 * them, and opens the matching review or return screen for the order chosen. A fetch goes through
 * WebServiceAsyncTask to responseHandler, which parses the JSON into filteredOrders and copies it
 * into allOrders. Distributors then pass through applyFilter, while other users' lists go straight
 * to snapshotOrders. updateOrderList sorts snapshotOrders back into filteredOrders and
 * showOrderList binds that list to the RecyclerView. The filter and sort panels edit live
 * selections that are committed, persisted to preferences and reapplied by Done, or rolled back by
 * Cancel and outside taps.
 */
package com.selronix.docucite.order.approval.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.esignorderapprovalreview.view.OrderApprovalEsignReviewActivity;
import com.selronix.docucite.order.orderapprovalreturn.view.OrderApprovalReturnActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;
import com.selronix.docucite.approval.adapter.OrderApprovalAdapter;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.DividerDecoration;
import com.selronix.docucite.utils.EsignEnvelopeManager;
import com.selronix.docucite.utils.OrderActionListener;
import com.selronix.docucite.utils.OrderJsonParser;
import com.selronix.docucite.utils.OrderSorter;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single activity that is the view, the refresh target and the listener for order and envelope
 * callbacks. Most of those callbacks end in reloadOrders or fetchOrders, so every path returns to
 * responseHandler. Nearly every method wraps its work in a try block whose catch starts
 * ErrorScreenActivity at most once, guarded by errorScreenShown.
 */
public class OrderApprovalListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OrderActionListener, EsignEnvelopeManager.OrderActionCallback {

    /**
     * Read from the "isDistributor" key in LoginPrefs by both initViews and loadLoginPrefs. It
     * changes the request URL, the sort options offered, whether a response goes through
     * applyFilter, the empty-state texts and which review screen the OK button opens.
     */
    private boolean isDistributor = false;


    /**
     * Callback contract for handing one chosen OrderApprovalModel to a listener.
     */
    public interface OrderSelectionListener {
        void onOrderSelected(OrderApprovalModel orderModel);
    }

    /**
     * Public so code outside this class can reach the list; it is hidden whenever there is nothing
     * to show and disabled while a panel is open.
     */
    public RecyclerView orderListView;
    private TextView emptyTextView, ordersCountView;

    private ImageView helpButton, backButton;
    public ImageView okButton;
    private ImageView sortButton;
    private ImageView filterButton;

    private ListView filterListView, sortListView;

    /**
     * Two sliding panels hold the filter list and the sort list; only one may be open at a time,
     * which onClick enforces.
     */
    private SlidingPanelLayout filterPanel;
    private SlidingPanelLayout sortPanel;

    /**
     * These two flags decide which panel counts as open in onClick, onTouchEvent and onResume; the
     * close and confirm methods do nothing while their flag is false.
     */
    private boolean isFilterPanelOpen = false;
    private boolean isSortPanelOpen = false;
    /**
     * While true, the next openSortPanel copies filteredOrders into snapshotOrders; confirmFilter
     * sets it back to true, so a new filter result is sorted from a fresh copy.
     */
    private boolean needsSnapshot = true;

    private Button doneButton, cancelButton, sortDoneButton, sortCancelButton;

    private Animation showAnimation, hideAnimation;

    private RelativeLayout middleLayout;

    private Context context;

    /**
     * An empty token means no valid session: updateReceiver, reloadOrders and onResume then send
     * the user to login instead of fetching.
     */
    private String authToken = "";

    /**
     * The login "username", used both as the salesCode query parameter and as the code compared
     * with each order's sales code when filtering.
     */
    private String salesCode = "";
    /**
     * Filter label that was selected when the filter panel opened; Cancel restores it and
     * confirmFilter compares against it to tell whether the choice changed.
     */
    private String previousFilter = "";

    /**
     * The list currently bound to the adapter and indexed by selectedOrderPosition. It is set to
     * null whenever its contents move into snapshotOrders, so code that reads it checks for null
     * first.
     */
    private ArrayList<OrderApprovalModel> filteredOrders = null;

    /**
     * Every order from the last successful response; applyFilter always filters from this list,
     * never from filteredOrders, so switching filters does not lose orders.
     */
    private ArrayList<OrderApprovalModel> allOrders = null;


    private OrderApprovalAdapter orderAdapter = null;

    private SwipeRefreshLayout refreshLayout = null;

    /**
     * Rebuilt on each response: two fixed entries, all orders and my sales persons' orders,
     * followed by one "country - salesCode - salesPersonName" entry per server filter.
     */
    private ArrayList<String> filterOptions = null;

    private ArrayList<String> sortOptions = null;

    private FilterItemAdapter filterAdapter = null;

    /**
     * Label of the chosen sort option, passed to OrderSorter; it is only updated from sortIndex by
     * initViews, confirmSort and openSortPanel.
     */
    private String sortField = "";

    private FilterItemAdapter sortAdapter = null;

    private RadioButton ascRadio, dscRadio;

    private String selectedFilter = "";
    /**
     * -1 means no order is chosen; the OK handler shows a prompt then. Any other value indexes
     * filteredOrders, so it is reset to -1 whenever a new list replaces the old one.
     */
    public int selectedOrderPosition = -1;

    private AlertDialog.Builder onlineAlertBuilder;
    /**
     * Live sort values that the sort panel edits directly; they drive every updateOrderList call.
     */
    private int sortOrder = 0; // 0 - asc, 1- desc
    private int sortIndex = 0;

    /**
     * Last confirmed sort values; closeSortPanel copies them back over the live ones to undo
     * uncommitted changes, and confirmSort copies the live ones in. initViews overwrites both
     * starting values with the saved ones.
     */
    private int pendingSortOrder = 1; // 0 - asc, 1- desc
    private int pendingSortIndex = 1;

    private PreferenceManager preferences = null;
    /**
     * Position of the selected filter in filterOptions. When more than one option matches a label,
     * the matching loops keep the last match.
     */
    private int filterIndex = 1;
    /**
     * True from a pull-to-refresh until its response has been handled; a failed response then
     * shows an explanatory dialog instead of the online-status dialog.
     */
    private boolean isRefreshing = false;
    /**
     * Ensures ErrorScreenActivity is started at most once per instance of this activity, however
     * many catch blocks fire.
     */
    private boolean errorScreenShown = false;
    /**
     * Prefix of the count text, for example a label "Orders" with 3 orders gives "Orders  (3)";
     * applyFilter and showEmptyState set it to match the filter in use.
     */
    private String countLabel = "";
    /**
     * set true if list has loaded so that broadcast
     * is not processed before storage list
     */
    private boolean hasLoaded = false;
    /**
     * Obtained in onCreate and handed to each new OrderApprovalAdapter, so it must exist before
     * the first response is shown.
     */
    private CountViewModel viewModel;

    /**
     * Broadcast Receiver to update the order list
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Nothing happens when offline; with a token the fetch is posted on the main thread
            // five seconds later, otherwise login is started.
            if (hasLoaded && AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                if (!TextUtils.isEmpty(authToken)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchOrders("notifyReceiver");
                        }
                    }, 5000L);

                } else {
                    // Login is started for a result; onActivityResult refetches when the result
                    // code it gets back equals 462.
                    final Intent loginIntent = new Intent(OrderApprovalListActivity.this, LoginMVVMActivity.class);
                    loginIntent.putExtra("From OrderApprovalListActivity", true);
                    OrderApprovalListActivity.this.startActivityForResult(loginIntent, 462);
                }
            }
        }
    };
    /**
     * Runs on the main thread for every WebServiceAsyncTask result. The message bundle carries the
     * ServiceResponse under "response" and the RequestType name under "request_type". Any
     * exception in here ends on the error screen.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {

                // Pull-to-refresh is enabled again and the count is hidden until a list has been
                // rebuilt below.
                refreshLayout.setEnabled(true);
                ordersCountView.setVisibility(View.GONE);
                Bundle bundle = message.getData();
                ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
                final String respMessage = serviceResponse != null ? serviceResponse.getResponseMessage() : null;
                final String respCode = serviceResponse != null ? serviceResponse.getResponseCode() : null;
                // Success means a code of "200", compared case-insensitively, together with a
                // message that is neither null nor the text "null"; anything else goes to the
                // failure branch at the bottom.
                if (respCode != null && respCode.equalsIgnoreCase("200") && (respMessage != null && !"null".equalsIgnoreCase(respMessage))) {
                    // When AppConfig.lastHttpStatus equals 600, the online-status dialog is shown and
                    // this response is dropped without updating any list.
                    if (AppConfig.lastHttpStatus == 600) {
                        onlineAlertBuilder.show();
                        return true;
                    }
                    filterButton.setVisibility(View.VISIBLE);
                    // valueOf throws when the bundle's name is missing or unknown, which the outer
                    // catch turns into the error screen.
                    WebServiceAsyncTask.RequestType promoType =
                            WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"));


                    if (promoType == WebServiceAsyncTask.RequestType.ORDER_APPROVAL) {
                        try {
                            // The options are rebuilt from the two fixed entries each time, so
                            // server filters from an earlier response do not pile up.
                            filterOptions.clear();
                            filterOptions.add(OrderApprovalListActivity.this.getResources().getString(R.string.all_orders));
                            filterOptions.add(OrderApprovalListActivity.this.getResources().getString(R.string.my_sales_persons_orders));

                            if (!TextUtils.isEmpty(respMessage)) {
                                // Both lists are replaced before parsing and the selection is
                                // cleared, because positions in the old list mean nothing in the
                                // new one.
                                hasLoaded = true;
                                selectedOrderPosition = -1;
                                filteredOrders = new ArrayList<>();
                                allOrders = new ArrayList<>();
                                // The "count" value is stored as the home-screen badge before the
                                // list is parsed; a response without it throws, the inner catch
                                // logs it, and the still-empty lists lead to the empty-state
                                // branch.
                                int orderCount = new JSONObject(respMessage).getInt("count");
                                preferences.putInt("Order_Approval_HOME_Screen_Badge_Count", orderCount);
                                parseOrders(respMessage);
                            } else {
                                // Reached for a 200 response with an empty message body. Offline,
                                // a non-cancellable dialog closes the screen; online, a toast
                                // reports that the response could not be converted.
                                final boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(OrderApprovalListActivity.this);
                                OrderApprovalListActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (!isNetworkAvailable) {
                                            AlertDialog.Builder alertbox1 = new AlertDialog.Builder(OrderApprovalListActivity.this);
                                            alertbox1.setTitle(R.string.app_name1);
                                            alertbox1.setMessage(R.string.no_internet_message);
                                            alertbox1.setCancelable(false);
                                            alertbox1.setPositiveButton(OrderApprovalListActivity.this.getResources().getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            finish();
                                                        }
                                                    });

                                            alertbox1.show();
                                        } else {
                                            Toast.makeText(OrderApprovalListActivity.this, "Conversion Exception", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // For a non-empty result the orders are also copied into allOrders.
                        // Distributors then go through applyFilter, using the saved filter or all
                        // orders, and return here, because applyFilter runs updateOrderList
                        // itself. Other users skip filtering: the list moves into snapshotOrders
                        // for sorting at the end.
                        if (filteredOrders != null && filteredOrders.size() > 0) {
                            filterPanel.setVisibility(View.GONE);
                            sortPanel.setVisibility(View.GONE);
                            refreshLayout.setEnabled(true);
                            emptyTextView.setVisibility(View.GONE);
                            filterButton.setVisibility((View.VISIBLE));
                            okButton.setVisibility(View.VISIBLE);
                            if (filterOptions != null && filterOptions.size() > 0) {
                                // A fresh adapter is built because filterOptions may have gained
                                // server entries during parsing.
                                filterAdapter = new FilterItemAdapter(filterOptions, OrderApprovalListActivity.this);
                                filterListView.setAdapter(filterAdapter);
                            }
                            allOrders.addAll(filteredOrders);
                            if (isDistributor) {
                                if (!TextUtils.isEmpty(selectedFilter)) {
                                    applyFilter(selectedFilter, true);
                                } else {
                                    applyFilter(OrderApprovalListActivity.this.getResources().getString(R.string.all_orders), true);
                                }
                                return true;
                            } else {
                                countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.orders_count);
                                if (filteredOrders != null && filteredOrders.size() > 0) {
                                    // Moving the list into the snapshot and nulling filteredOrders
                                    // hands it to OrderSorter; updateOrderList then rebuilds
                                    // filteredOrders in sorted order.
                                    snapshotOrders = new ArrayList<>();
                                    snapshotOrders.addAll(filteredOrders);
                                    filteredOrders = null;
                                }
                            }
                        } else {
                            // Empty result: the empty text is shown and the OK button hidden.
                            // Distributors still pass through applyFilter, which ends in
                            // showEmptyState because allOrders is empty.
                            filterPanel.setVisibility(View.GONE);
                            sortPanel.setVisibility(View.GONE);
                            refreshLayout.setEnabled(true);
                            emptyTextView.setVisibility(View.VISIBLE);
                            if (isDistributor) {
                                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                            } else {
                                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                            }
                            filterButton.setVisibility((View.VISIBLE));
                            okButton.setVisibility(View.GONE);
                            if (filterOptions != null && filterOptions.size() > 0) {
                                // The adapter is built here but attached through runOnUiThread;
                                // this handler already runs on the main thread, so the post only
                                // delays it slightly.
                                filterAdapter = new FilterItemAdapter(filterOptions, OrderApprovalListActivity.this);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        filterListView.setAdapter(filterAdapter);
                                    }
                                });
                            }
                            if (filteredOrders != null && filteredOrders.size() > 0) {
                                allOrders.addAll(filteredOrders);

                            }
                            if (isDistributor) {
                                if (!TextUtils.isEmpty(selectedFilter)) {
                                    applyFilter(selectedFilter, true);
                                } else {
                                    applyFilter(OrderApprovalListActivity.this.getResources().getString(R.string.all_orders), true);
                                }
                                return true;
                            } else {
                                countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.orders_count);
                                if (filteredOrders != null && filteredOrders.size() > 0) {
                                    snapshotOrders = new ArrayList<>();
                                    snapshotOrders.addAll(filteredOrders);
                                    filteredOrders = null;
                                }
                            }

                        }
                        // Only non-distributor results reach this call, because both distributor
                        // paths return early.
                        updateOrderList();
                        return true;

                    } else {
                        // Any other request type only resets the panels and buttons and leaves the
                        // list alone.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filterPanel.setVisibility(View.GONE);
                                sortPanel.setVisibility(View.GONE);
                                refreshLayout.setEnabled(true);
                                filterButton.setVisibility((View.VISIBLE));
                                okButton.setVisibility(View.GONE);
                            }
                        });
                    }

                } else {
                    // Failure handling depends on whether the user pulled to refresh. After a
                    // pull, a server message is shown as is; with no message, the refresh-error
                    // dialog appears when offline and the list is cleared when online. Without a
                    // pull, offline shows the online-status dialog, whose OK exits the screen, and
                    // online clears the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefreshing) {
                                if (respMessage != null && respMessage.length() > 0 && !"null".equalsIgnoreCase(respMessage)) {
                                    showMessageDialog(OrderApprovalListActivity.this, getResources().getString(R.string.selronix), respMessage);
                                } else {
                                    if (!AppUtils.isOnWifiOrMobile(OrderApprovalListActivity.this)) {
                                        AppUtils.showMessageDialog(OrderApprovalListActivity.this, getResources().getString(
                                                        R.string.app_name),
                                                getResources().getString(R.string.refresh_error));
                                    } else {
                                        resetOrderList();
                                    }

                                }
                                // Cleared so that later background failures take the non-refresh
                                // path.
                                isRefreshing = false;

                            } else {
                                if (!AppUtils.isOnWifiOrMobile(OrderApprovalListActivity.this)) {
                                    onlineAlertBuilder.show();
                                } else {
                                    resetOrderList();

                                }

                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                    startActivity(errorIntent);
                }
            }
            return true;
        }
    });
    private ArrayList<OrderApprovalModel> snapshotOrders;

    /**
     * Stores the filter as the code AppUtils.getOrderFilterCode returns, or as the display label
     * when that code is empty, plus the sort index and order. initViews reads these keys back on
     * the next visit. When the home-navigation flag is set, HomeScreenActivity is started with
     * CLEAR_TOP before this activity finishes.
     */
    private void saveAndExit() {
        try {
            String internalFilterName = AppUtils.getOrderFilterCode(this, selectedFilter);
            if (!TextUtils.isEmpty(internalFilterName)) {
                preferences.putString("oa_filter_name", internalFilterName);
            } else {
                preferences.putString("oa_filter_name", selectedFilter);
            }
            preferences.putInt("oa_sort_name", sortIndex);
            preferences.putInt("oa_sort_order", sortOrder);
            boolean isFromHome = preferences.getBoolean("is_Order_Approval_Screen_Navigation", false);
            if (isFromHome) {
                Intent mainIntent = new Intent(OrderApprovalListActivity.this, HomeScreenActivity.class);
                mainIntent.putExtra("isAnimationFlag", false);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                OrderApprovalListActivity.this.startActivity(mainIntent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Cancel path for the filter panel: re-enables the controls locked by openFilterPanel and
     * undoes any pick made inside the panel without refiltering the list.
     */
    private void closeFilterPanel() {
        try {
            if (isFilterPanelOpen) {
                if (orderListView != null) {
                    orderListView.setEnabled(true);
                }
                isFilterPanelOpen = false;
                filterPanel.startAnimation(hideAnimation);
                filterPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                backButton.setEnabled(true);
                okButton.setEnabled(true);
                helpButton.setOnClickListener(this);
                // selectFilterIndex overwrites selectedFilter on every tap inside the panel, so
                // restoring previousFilter is what makes Cancel discard the pick.
                selectedFilter = previousFilter;
                // The filter icon is inactive only for the all-orders label; any other filter
                // shows it as active.
                if (OrderApprovalListActivity.this.getResources().getString(R.string.all_orders).equals(selectedFilter)) {
                    filterButton.setBackgroundResource(android.R.color.transparent);
                    filterButton.setImageResource(R.drawable.v3_filter_inactive);
                } else {
                    filterButton.setBackgroundResource(android.R.color.transparent);
                    filterButton.setImageResource(R.drawable.v3_filter_active);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Cancel path for the sort panel: restores the confirmed sort index and order, syncs the radio
     * buttons and re-sorts, so edits made inside the panel leave no trace.
     */
    private void closeSortPanel() {
        try {
            if (isSortPanelOpen) {

                backButton.setEnabled(true);
                okButton.setEnabled(true);
                helpButton.setOnClickListener(this);
                sortIndex = pendingSortIndex;
                sortOrder = pendingSortOrder;
                // setChecked also fires the segmented group's listener, which writes the same
                // value back to sortOrder, so the two stay consistent.
                if (sortOrder == 1) {
                    dscRadio.setChecked(true);
                    dscRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                    ascRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    ascRadio.setChecked(true);
                    ascRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                    dscRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
                sortButton.setBackgroundResource(android.R.color.transparent);
                sortButton.setImageResource(R.drawable.v3_sort_active);
                if (orderListView != null) {
                    orderListView.setEnabled(true);
                }
                isSortPanelOpen = false;
                sortPanel.startAnimation(hideAnimation);
                sortPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                // Re-sorting is needed because the radio listener may already have changed
                // sortOrder while the panel was open.
                updateOrderList();


            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Binds filteredOrders to a new adapter each time rather than updating the old one, then shows
     * the count. filteredOrders must be non-null here; a null list throws and ends on the error
     * screen.
     */
    private void showOrderList() {
        try {
            orderListView.setVisibility(View.VISIBLE);
            orderAdapter = new OrderApprovalAdapter(this,
                    filteredOrders, viewModel,
                    isDistributor, this, this);
            orderListView.setAdapter(orderAdapter);
            int filteredSize = filteredOrders.size();
            ordersCountView.setVisibility(View.VISIBLE);
            ordersCountView.setText(countLabel + "  (" + filteredSize + ")");
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Sorts snapshotOrders through OrderSorter, passing the current filteredOrders, field,
     * direction and role, and takes the result as the new filteredOrders. A null or empty snapshot
     * hides the list and shows the empty text instead.
     */
    private void updateOrderList() {
        try {
            if (snapshotOrders != null && snapshotOrders.size() > 0) {
                //Now sort and show
                filteredOrders = OrderSorter.sortOrderApprovals(snapshotOrders, filteredOrders, sortField, OrderApprovalListActivity.this, sortOrder, isDistributor);
                if (filteredOrders != null && filteredOrders.size() > 0) {
                    showOrderList();
                } else {
                    // A non-empty snapshot whose sorted result is empty shows the empty text here.
                    filterPanel.setVisibility(View.GONE);
                    sortPanel.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                    emptyTextView.setVisibility(View.VISIBLE);
                    if (isDistributor) {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                    } else {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                    }
                    filterButton.setVisibility((View.VISIBLE));
                }
            } else {
                orderListView.setVisibility(View.GONE);
                filterPanel.setVisibility(View.GONE);
                sortPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                emptyTextView.setVisibility(View.VISIBLE);
                if (isDistributor) {
                    emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                } else {
                    emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                }
                filterButton.setVisibility((View.VISIBLE));
                okButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Resolves filterName against filterOptions and rebuilds filteredOrders from allOrders. An
     * option matches when the name equals or contains it; with several matches the last one wins,
     * and with none the selection falls back to index 0 and the all-orders label. With no options
     * at all the name is used as given. isRefreshedFromServer only picks between two empty texts
     * and is passed on to showEmptyState.
     */
    private void applyFilter(String filterName, boolean isRefreshedFromServer) {

        try {
            String resolvedFilter;
            if (filterOptions != null && filterOptions.size() > 0) {
                boolean isDefaultSelection = true;
                int filterSize = filterOptions.size();
                for (int i = 0; i < filterSize; i++) {
                    if (filterName.contains(filterOptions.get(i)) || filterName.equals(filterOptions.get(i))) {
                        filterIndex = i;
                        isDefaultSelection = false;
                    }

                }
                if (isDefaultSelection) {
                    filterIndex = 0;
                    selectFilterIndex(0);
                    resolvedFilter = OrderApprovalListActivity.this.getResources().getString(R.string.all_orders);
                } else {
                    selectFilterIndex(filterIndex);
                    resolvedFilter = filterOptions.get(filterIndex);
                }
            } else {
                resolvedFilter = filterName;
            }

            if (allOrders != null && allOrders.size() > 0) {
                emptyTextView.setVisibility(View.GONE);
                filteredOrders = null;
                filteredOrders = new ArrayList<>();
                // An empty resolved label leaves filteredOrders empty, so the empty state is
                // shown.
                if (!TextUtils.isEmpty(resolvedFilter)) {
                    if (resolvedFilter.equals(OrderApprovalListActivity.this.getResources().getString(R.string.all_orders))) {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.matchToOrdersFor));
                    }
                    if (OrderApprovalListActivity.this.getResources().getString(R.string.all_orders).equals(resolvedFilter)) {
                        filteredOrders.addAll(allOrders);
                        countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.all_orders);
                        filterButton.setBackgroundResource(android.R.color.transparent);
                        filterButton.setImageResource(R.drawable.v3_filter_inactive);

                    } else if (OrderApprovalListActivity.this.getResources().getString(R.string.my_sales_persons_orders).equals(resolvedFilter)) {
                        filterButton.setVisibility(View.VISIBLE);
                        countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.my_sales_persons_orders);
                        for (OrderApprovalModel tempOrder : allOrders) {
                            if (!salesCode.equals(tempOrder.getSalesCode())) {
                                filteredOrders.add(tempOrder);
                            }
                        }
                    } else if (resolvedFilter.contains("-")) {
                        String[] array = resolvedFilter.split("-");
                        if (array.length > 0) {
                            array[1] = array[1].replaceAll(" ", "");
                            countLabel = array[1];
                            for (OrderApprovalModel tempOrder : allOrders) {
                                if (array[1].equals(tempOrder.getSalesCode())) {
                                    filteredOrders.add(tempOrder);
                                }
                            }
                            // When no order has that sales code, the user's own orders are shown
                            // under the all-orders label instead.
                            if (filteredOrders != null && filteredOrders.size() == 0) {
                                countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.all_orders);
                                // showEmptyState below recomputes the label from resolvedFilter.
                                resolvedFilter = countLabel;
                                filterButton.setVisibility((View.VISIBLE));
                                for (OrderApprovalModel tempOrder : allOrders) {
                                    if (salesCode.equals(tempOrder.getSalesCode())) {
                                        filteredOrders.add(tempOrder);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other label keeps only the user's own orders, labelled all orders
                        // for distributors and orders count otherwise.
                        if (isDistributor) {
                            countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.all_orders);
                        } else {
                            countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.orders_count);
                        }
                        filterButton.setVisibility((View.VISIBLE));
                        for (OrderApprovalModel tempOrder : allOrders) {
                            if (salesCode.equals(tempOrder.getSalesCode())) {
                                filteredOrders.add(tempOrder);
                            }

                        }
                    }
                }
                if (filteredOrders != null && filteredOrders.size() == 0 && allOrders != null && allOrders.size() == 0) {
                    filterButton.setVisibility(View.GONE);
                } else {
                    // showEmptyState runs even when there are orders: it hides the list and
                    // recomputes countLabel, filterIndex and the filter icon. A non-empty result
                    // then reverses the hiding through updateOrderList below.
                    filterButton.setVisibility((View.VISIBLE));
                    showEmptyState(isRefreshedFromServer, filterName, resolvedFilter);
                }
                if (filteredOrders != null && filteredOrders.size() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    // Moving the result into snapshotOrders and nulling filteredOrders lets
                    // updateOrderList sort it into filteredOrders, which showOrderList binds.
                    snapshotOrders = new ArrayList<>();
                    snapshotOrders.addAll(filteredOrders);
                    filteredOrders = null;
                    updateOrderList();
                    return;
                } else {
                    okButton.setVisibility(View.GONE);
                    orderListView.setVisibility(View.GONE);
                    if (isRefreshedFromServer) {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(
                                R.string.order_approval_list_empty_orders_text));
                    } else {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(
                                R.string.order_approval_list_empty_orders_text));
                    }

                }
            }
            // Reached when allOrders is null or empty, or when the filter left nothing; a
            // non-empty result returns earlier.
            showEmptyState(isRefreshedFromServer, filterName, resolvedFilter);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Reads the base URL from preferences into the shared AppConfig.baseUrl and builds the
     * order-approvals query. For example, base B, code S12 and a distributor give
     * "B/api/V1/OrderApprovals?salesCode=S12&isDistributor=true&includeESign=true&$expand=orderApprovals,filters".
     * Only distributors expand filters, so only their responses carry a "filters" array for
     * parseOrders. The URL is also printed to standard output.
     */
    private String buildOrderUrl() {
        AppConfig.baseUrl = preferences.getString("base_url_key", "");
        if (isDistributor) {
            String url = AppConfig.baseUrl + "/api/V1/OrderApprovals" + "?salesCode=" + salesCode
                    + "&isDistributor=" + isDistributor + "&includeESign=true&$expand=orderApprovals,filters";
            System.out.println("OrderApprovalListActivity getOrderApprovalURL :::  " + url);
            return url;
        } else {
            String url = AppConfig.baseUrl + "/api/V1/OrderApprovals" + "?salesCode=" + salesCode
                    + "&isDistributor=" + isDistributor + "&includeESign=true&$expand=orderApprovals";
            System.out.println("OrderApprovalListActivity getOrderApprovalURL :::  " + url);
            return url;
        }
    }


    private void loadLoginPrefs() {
        try {
            // This local variable hides the preferences field; it reads the LoginPrefs store, not
            // PreferenceManager.
            SharedPreferences preferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            salesCode = preferences.getString("username", "");
            isDistributor = preferences.getBoolean("isDistributor", false);
            if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                filterPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                // Online, distributors get a visible, active filter icon, while other users get
                // INVISIBLE, which keeps the icon's layout space. Offline, the icon is GONE and
                // the token is not refreshed here.
                if (isDistributor) {
                    filterButton.setVisibility(View.VISIBLE);
                    filterButton.setBackgroundResource(android.R.color.transparent);
                    filterButton.setImageResource(R.drawable.v3_filter_active);
                } else {
                    filterButton.setVisibility(View.INVISIBLE);
                }
                authToken = AppUtils.getValidAuthToken(this);
            } else {
                filterPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                filterButton.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Done path for the filter panel. It re-enables the header controls, then applies the chosen
     * filter, updates the icon, closes the panel and saves the filter the same way saveAndExit
     * does. An empty selection shows a toast and leaves the panel open.
     */
    private void confirmFilter() {
        try {
            backButton.setEnabled(true);
            okButton.setEnabled(true);
            helpButton.setOnClickListener(this);
            if (isFilterPanelOpen) {
                // A new filter result needs a fresh snapshot the next time the sort panel opens.
                needsSnapshot = true;
                if (orderListView != null) {
                    orderListView.setEnabled(true);
                }
                if (!TextUtils.isEmpty(selectedFilter)) {
                    // Reapplying the same filter keeps the current selection and shows the active
                    // OK image when an order is selected; choosing a different filter clears the
                    // selection first.
                    if (previousFilter.equals(selectedFilter)) {
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        applyFilter(selectedFilter, false);
                        if (selectedOrderPosition != -1) {
                            okButton.setImageResource(R.drawable.mto_ok_btn);
                        }
                    } else {
                        selectedOrderPosition = -1;
                        applyFilter(selectedFilter, false);
                    }
                    if (selectedFilter.equalsIgnoreCase(this.getResources().getString(R.string.all_orders))) {
                        filterButton.setBackgroundResource(android.R.color.transparent);
                        filterButton.setImageResource(R.drawable.v3_filter_inactive);
                    } else {
                        filterButton.setBackgroundResource(android.R.color.transparent);
                        filterButton.setImageResource(R.drawable.v3_filter_active);
                    }

                    isFilterPanelOpen = false;
                    filterPanel.startAnimation(hideAnimation);
                    filterPanel.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                    String internalFilterName = AppUtils.getOrderFilterCode(this, selectedFilter);
                    if (!TextUtils.isEmpty(internalFilterName)) {
                        preferences.putString("oa_filter_name", internalFilterName);
                    } else {
                        preferences.putString("oa_filter_name", selectedFilter);
                    }

                } else {
                    Toast.makeText(OrderApprovalListActivity.this, "Select Option", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Done path for the sort panel: commits the live index and order as the confirmed values,
     * saves them and re-sorts the list.
     */
    private void confirmSort() {
        try {
            backButton.setEnabled(true);
            okButton.setEnabled(true);
            helpButton.setOnClickListener(this);
            if (isSortPanelOpen) {
                sortButton.setBackgroundResource(android.R.color.transparent);
                sortButton.setImageResource(R.drawable.v3_sort_active);
                if (orderListView != null) {
                    orderListView.setEnabled(true);
                }
                isSortPanelOpen = false;
                sortPanel.startAnimation(hideAnimation);
                sortPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                pendingSortIndex = sortIndex;
                pendingSortOrder = sortOrder;
                // Picks the option at sortIndex; an index outside the list leaves sortField as it
                // was.
                for (int i = 0; i < sortOptions.size(); i++) {
                    if (sortIndex == i) {
                        sortField = sortOptions.get(i);
                    }
                }
                preferences.putInt("oa_sort_name", sortIndex);
                preferences.putInt("oa_sort_order", sortOrder);
                updateOrderList();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Looks up and wires every view, then builds the sort options and restores the saved filter
     * and sort. The ContextCompat color calls read the context field, so onCreate must set it
     * before calling this. PreferenceManager is initialised here, before loadLoginPrefs and the
     * first fetch use it.
     */
    private void initViews() {
        try {
            middleLayout = (RelativeLayout) findViewById(R.id.order_approval_middle_layout);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.order_approval_refresh);
            helpButton = (ImageView) findViewById(R.id.headerImgHelp);
            helpButton.bringToFront();
            backButton = (ImageView) findViewById(R.id.mto_back);
            okButton = (ImageView) findViewById(R.id.mto_ok);
            okButton.setImageResource(R.drawable.mto_ok_btn_gray);
            filterButton = (ImageView) findViewById(R.id.selection_filter);
            filterButton.setVisibility(View.GONE);
            TextView headerTextTitle = (TextView) findViewById(R.id.headerTextTitle);
            headerTextTitle.setText(R.string.order_approval_header);
            ImageView icon = (ImageView) findViewById(R.id.headerImgIcon);
            icon.setImageResource(R.drawable.order_approval_icon_esign_header);
            ordersCountView = (TextView) findViewById(R.id.order_approval_OrdersCount);
            ordersCountView.setVisibility(View.GONE);
            emptyTextView = (TextView) findViewById(R.id.order_approval_empty_text);
            emptyTextView.setVisibility(View.GONE);
            orderListView = (RecyclerView) findViewById(R.id.order_approval_list_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            orderListView.setHasFixedSize(true);
            orderListView.setItemAnimator(new DefaultItemAnimator());
            // A zero change duration stops item change animations when rows are redrawn.
            orderListView.getItemAnimator().setChangeDuration(0L);

            Drawable myDrawable = getResources().getDrawable(R.drawable.divider);
            orderListView.addItemDecoration(new DividerDecoration(myDrawable));
            orderListView.setLayoutManager(linearLayoutManager);

            filterPanel = (SlidingPanelLayout) findViewById(R.id.order_approval_popUpWindow);
            sortPanel = (SlidingPanelLayout) findViewById(R.id.order_approval_popUpWindow_sort);

            doneButton = (Button) findViewById(R.id.sliding_panel_layout_done_button);
            doneButton.setOnClickListener(this);
            cancelButton = (Button) findViewById(R.id.sliding_panel_layout_cancel_button);
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(this);


            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            filterButton.setOnClickListener(this);
            filterPanel.bringToFront();
            sortPanel.bringToFront();
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
            sortButton = (ImageView) findViewById(R.id.selection_sorting);
            sortButton.setBackgroundResource(android.R.color.transparent);
            sortButton.setImageResource(R.drawable.v3_sort_active);
            sortButton.setOnClickListener(this);
            sortDoneButton = (Button) findViewById(R.id.sliding_panel_layout_sort_done_button);
            sortCancelButton = (Button) findViewById(R.id.sliding_panel_layout_sort_cancel_button);
            sortCancelButton.setVisibility(View.GONE);

            sortListView = (ListView) findViewById(R.id.order_approval_list_view_sort);


            sortDoneButton.setOnClickListener(this);
            sortCancelButton.setOnClickListener(this);

            sortListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (sortAdapter != null) {
                        sortIndex = position;
                        // Positions past the third row are scrolled into view, so a selection
                        // further down the list stays visible.
                        if (sortIndex > 2) {
                            sortListView.smoothScrollToPosition(sortIndex);
                            sortListView.setSelection(sortIndex);
                        }
                        sortAdapter.setSelectedPosition(sortIndex);
                        sortAdapter.notifyDataSetChanged();
                    }
                }
            });


            // radios for toggling between ascending and descending
            ascRadio = (RadioButton) findViewById(R.id.sliding_panel_layout_btnAsc);
            dscRadio = (RadioButton) findViewById(R.id.sliding_panel_layout_btnDsc);

            // The segmented group holds the ascending and descending radio buttons.
            SegmentedGroup ascDscSegmentedGroup = (SegmentedGroup) findViewById(R.id.order_approval_segmentedGroup_ace_dsc);
            ascDscSegmentedGroup.setTintColor(getResources().getColor(R.color.gray_white));
            SharedPreferences loginPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
            isDistributor = loginPreferences.getBoolean("isDistributor", false);

            // Order of options: date, sales person code for distributors only, distributor number,
            // customer name. So a saved index of 1 means sales person code for a distributor and
            // distributor number for anyone else.
            sortOptions = new ArrayList<>();
            sortOptions.add(this.getResources().getString(R.string.sort_order_date));
            if (isDistributor) {
                sortOptions.add(this.getResources().getString(R.string.sort_sales_person_code));
            }
            sortOptions.add(this.getResources().getString(R.string.sort_distributor_number));
            sortOptions.add(this.getResources().getString(R.string.sort_customer_name));
            preferences = PreferenceManager.getInstance();
            preferences.init(OrderApprovalListActivity.this);
            // The saved filter code is turned back into a display label; when no label is found,
            // the stored text is used as is, and an absent key falls back to the current, still
            // empty, selectedFilter.
            String internalFilterName = preferences.getString("oa_filter_name",
                    selectedFilter);
            String displayFilterName = AppUtils.getOrderFilterLabel(this, internalFilterName);
            if (!TextUtils.isEmpty(displayFilterName)) {
                selectedFilter = displayFilterName;
            } else {
                selectedFilter = internalFilterName;
            }
            sortOrder = preferences.getInt("oa_sort_order", sortOrder);
            sortIndex = preferences.getInt("oa_sort_name", sortIndex);
            // The confirmed values start equal to the saved ones, so an immediate Cancel changes
            // nothing.
            pendingSortOrder = sortOrder;
            pendingSortIndex = sortIndex;
            if (sortOrder == 1) {
                dscRadio.setChecked(true);
                dscRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                ascRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                ascRadio.setChecked(true);
                ascRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                dscRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            if (sortOptions.size() > 0) {
                sortField = sortOptions.get(sortIndex);
            }


            // Only the live sortOrder changes here; nothing re-sorts until confirmSort, or until
            // closeSortPanel restores the confirmed value.
            ascDscSegmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (group.getCheckedRadioButtonId()) { // get selected radio button from radioGroup
                        case R.id.sliding_panel_layout_btnAsc: // first Button
                            dscRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                            ascRadio.setTextColor(ContextCompat.getColor(context, R.color.white));

                            sortOrder = 0;

                            break;
                        case R.id.sliding_panel_layout_btnDsc: // secondButton
                            ascRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                            dscRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                            sortOrder = 1;
                            break;
                        default:
                            break;
                    }
                }
            });

            filterListView = (ListView) findViewById(R.id.order_approval_list_view_filter);
            // A tap only moves the selection through selectFilterIndex; the list changes only when
            // Done runs confirmFilter.
            filterListView.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (filterAdapter != null) {
                        selectFilterIndex(position);
                    }
                }
            });
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(R.color.yellow_circle);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }

    }

    /**
     * Shows the empty text, hides the count, list and OK button, and recomputes countLabel,
     * filterIndex and the filter icon from the labels. The first two checks use the label as
     * requested, while the dash check uses the label applyFilter resolved, so a sales-person
     * fallback follows the all-orders branch. applyFilter calls this even before showing a
     * non-empty result, so these label changes carry over into the count text.
     */
    private void showEmptyState(boolean isFilterListRetained, String newSelectionLabel, String resolvedSelectionLabel) {

        try {
            if (isDistributor) {
                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_history_no_orders1));
            } else {
                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_history_no_orders));
            }

            emptyTextView.setVisibility(View.VISIBLE);
            ordersCountView.setVisibility(View.GONE);
            if (filterOptions != null && filterOptions.size() > 0) {
                int filterSize = filterOptions.size();
                for (int i = 0; i < filterSize; i++) {
                    if (newSelectionLabel.contains(filterOptions.get(i)) || newSelectionLabel.equals(filterOptions.get(i))) {
                        filterIndex = i;
                    }
                }
            }

            if (OrderApprovalListActivity.this.getResources().getString(R.string.all_orders).equals(newSelectionLabel)) {

                countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.all_orders);
                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                filterButton.setBackgroundResource(android.R.color.transparent);
                filterButton.setImageResource(R.drawable.v3_filter_inactive);

            } else if (OrderApprovalListActivity.this.getResources().getString(R.string.my_sales_persons_orders).equals(newSelectionLabel)) {
                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                filterButton.setVisibility(View.VISIBLE);
                countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.my_sales_persons_orders);
            } else if (resolvedSelectionLabel.contains("-")) {
                String[] array = resolvedSelectionLabel.split("-");
                if (array.length > 0) {
                    array[1] = array[1].replaceAll(" ", "");
                    countLabel = array[1];

                }
                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                filterButton.setVisibility(View.VISIBLE);
            } else {

                if (isDistributor) {
                    countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.all_orders);
                } else {
                    countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.orders_count);
                }

                filterButton.setVisibility(View.VISIBLE);
                emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
            }
            okButton.setVisibility(View.GONE);
            orderListView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }


    /**
     * Clears all three lists and restores the two fixed filter options after a failed fetch.
     * Because filteredOrders has just been emptied, neither copy below runs: distributors reach
     * showEmptyState through applyFilter and other users reach the empty branch of
     * updateOrderList.
     */
    private void resetOrderList() {
        snapshotOrders = new ArrayList<>();
        filteredOrders = new ArrayList<>();
        allOrders = new ArrayList<>();
        filterOptions.clear();
        filterOptions.add(this.getResources().getString(R.string.all_orders));
        filterOptions.add(this.getResources().getString(R.string.my_sales_persons_orders));
        filterPanel.setVisibility((View.GONE));
        sortPanel.setVisibility((View.GONE));
        refreshLayout.setEnabled(true);
        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
        emptyTextView.setVisibility(View.VISIBLE);
        filterButton.setVisibility((View.VISIBLE));
        okButton.setVisibility(View.GONE);
        if (filterOptions != null && filterOptions.size() > 0) {
            filterAdapter = new FilterItemAdapter(filterOptions, OrderApprovalListActivity.this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    filterListView.setAdapter(filterAdapter);
                }
            });
        }
        if (filteredOrders != null && filteredOrders.size() > 0) {
            allOrders.addAll(filteredOrders);
        }
        if (isDistributor) {
            if (!TextUtils.isEmpty(selectedFilter)) {
                applyFilter(selectedFilter, true);
            } else {
                applyFilter(OrderApprovalListActivity.this.getResources().getString(R.string.all_orders), true);
            }
        } else {
            countLabel = OrderApprovalListActivity.this.getResources().getString(R.string.orders_count);
            if (filteredOrders != null && filteredOrders.size() > 0) {
                snapshotOrders = new ArrayList<>();
                snapshotOrders.addAll(filteredOrders);
                filteredOrders = null;
            }

            updateOrderList();
        }
    }

    /**
     * Starts a WebServiceAsyncTask for an order-approval request with the current token; the
     * result comes back to responseHandler. The methodName argument is not used in the body.
     */
    private void fetchOrders(String methodName) {
        String mtoUrl = buildOrderUrl();
        new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_APPROVAL,
                this, mtoUrl, "", true).execute(authToken);
    }

    /**
     * Registered through LocalBroadcastManager in onResume for the void-envelope action. It clears
     * the selection, reloads, and then unregisters itself, so it handles one broadcast per
     * registration until onResume registers it again.
     */
    BroadcastReceiver voidEnvelopeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("mBroadcastReceiver", "OrderApprovalList");
            selectedOrderPosition = -1;
            reloadOrders();
            LocalBroadcastManager.getInstance(OrderApprovalListActivity.this.getApplicationContext()).unregisterReceiver(voidEnvelopeReceiver);
        }
    };

    /**
     * Gets a fresh token first. With a token and a network it stops the refresh spinner and
     * fetches; otherwise it resets the refresh state and sends the user to login with request code
     * 462.
     */
    private void reloadOrders() {
        try {
            boolean isNetwork = AppUtils.isOnWifiOrMobile(getApplicationContext());
            authToken = AppUtils.getValidAuthToken(this);
            if (!TextUtils.isEmpty(authToken) && isNetwork) {
                refreshLayout.setRefreshing(false);
                fetchOrders("refreshList");
            } else {
                isRefreshing = false;
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(false);
                Intent loginIntent = new Intent(OrderApprovalListActivity.this, LoginMVVMActivity.class);
                loginIntent.putExtra("From OrderApprovalListActivity", true);
                OrderApprovalListActivity.this.startActivityForResult(loginIntent, 462);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Server filters become "country - salesCode - salesPersonName" options, the format
     * applyFilter splits on "-". "orderApprovals" is required: when it is missing getJSONArray
     * throws and the error screen opens. A non-empty array is parsed into filteredOrders; an empty
     * one only switches the screen to its empty state and leaves filteredOrders as the empty list
     * set by responseHandler.
     */
    private void parseOrders(String jsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            if (jsonObject.has("filters")) {
                JSONArray filterItemsArray = jsonObject.getJSONArray("filters");
                if (filterItemsArray != null) {
                    if (filterItemsArray != null && filterItemsArray.length() > 0) {
                        int size = filterItemsArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject tempObject = filterItemsArray.getJSONObject(i);
                            String tempString = tempObject.getString("country") + " - " + tempObject.getString("salesCode") + " - " + tempObject.getString("salesPersonName");
                            filterOptions.add(tempString);

                        }
                    }
                }
            }

            JSONArray orderApprovalArray = jsonObject.getJSONArray("orderApprovals");
            if (orderApprovalArray != null) {
                if (orderApprovalArray != null && orderApprovalArray.length() > 0) {
                    emptyTextView.setVisibility(View.GONE);
                    filteredOrders = OrderJsonParser.parseOrderApprovals(orderApprovalArray, this);

                } else {
                    orderListView.setVisibility(View.GONE);
                    filterPanel.setVisibility((View.GONE));
                    sortPanel.setVisibility((View.GONE));
                    refreshLayout.setEnabled(true);
                    if (isDistributor) {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                    } else {
                        emptyTextView.setText(OrderApprovalListActivity.this.getResources().getString(R.string.order_approval_list_empty_orders_text));
                    }
                    emptyTextView.setVisibility(View.VISIBLE);
                    filterButton.setVisibility((View.VISIBLE));
                    okButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Makes the option at position the selected filter and highlights it. A position outside
     * filterOptions throws and ends on the error screen, and filterAdapter must already be set.
     */
    private void selectFilterIndex(int position) {
        try {
            if (filterOptions != null && filterOptions.size() > 0) {
                selectedFilter = filterOptions.get(position);
                filterIndex = position;
                if (filterIndex > 2) {
                    filterListView.smoothScrollToPosition(filterIndex);
                    filterListView.setSelection(filterIndex);
                }
                filterAdapter.setSelectedPosition(filterIndex);
                filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Shows a non-cancellable dialog with a single OK button. The button's color is set after
     * show(), because AlertDialog only creates its buttons when it is shown.
     */
    private void showMessageDialog(final Context mContext, final String title, final String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            Button btnMessage = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            btnMessage.setTextColor(mContext.getResources().getColor(R.color.black));
        }


    }

    /**
     * Opens the filter panel as a modal: back, OK, help, the list and pull-to-refresh are all
     * disabled until closeFilterPanel or confirmFilter re-enables them. previousFilter saves the
     * current choice for Cancel, and the current filter is highlighted using the same last-match
     * rule as applyFilter.
     */
    private void openFilterPanel() {
        try {
            backButton.setEnabled(false);
            okButton.setEnabled(false);
            helpButton.setOnClickListener(null);
            if (!isFilterPanelOpen) {
                okButton.setImageResource(R.drawable.mto_ok_btn_gray);
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
                if (orderListView != null) {
                    orderListView.setEnabled(false);
                }
                previousFilter = selectedFilter;
                isFilterPanelOpen = true;
                filterPanel.setVisibility(View.VISIBLE);
                refreshLayout.setEnabled(false);
                filterPanel.startAnimation(showAnimation);
                filterButton.setBackgroundResource(R.drawable.filter_sort_gray_corner);
                filterButton.setImageResource(R.drawable.v3_filter_inactive);
                if (filterOptions != null && filterOptions.size() > 0) {
                    filterAdapter = new FilterItemAdapter(filterOptions, OrderApprovalListActivity.this);
                    filterListView.setAdapter(filterAdapter);
                }
                if (filterOptions != null && filterOptions.size() > 0) {
                    int filterSize = filterOptions.size();
                    for (int i = 0; i < filterSize; i++) {
                        if (selectedFilter.contains(filterOptions.get(i)) || selectedFilter.equals(filterOptions.get(i))) {
                            filterIndex = i;
                        }
                    }
                    selectFilterIndex(filterIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Opens the sort panel with the same modal locking as the filter panel and highlights the
     * current sort option. onClick only calls it while no panel is open.
     */
    private void openSortPanel() {
        try {
            backButton.setEnabled(false);
            okButton.setEnabled(false);
            helpButton.setOnClickListener(null);
            sortButton.setBackgroundResource(R.drawable.filter_sort_gray_corner);
            sortButton.setImageResource(R.drawable.v3_sort_inactive);
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            if (orderListView != null) {
                orderListView.setEnabled(false);
            }
            isSortPanelOpen = true;
            sortAdapter = new FilterItemAdapter(sortOptions, this);
            sortListView.setAdapter(sortAdapter);
            for (int i = 0; i < sortOptions.size(); i++) {
                if (sortIndex == i) {
                    sortField = sortOptions.get(i);
                }
            }
            if (sortIndex > 2) {
                sortListView.smoothScrollToPosition(sortIndex);
                sortListView.setSelection(sortIndex);
            }
            sortAdapter.setSelectedPosition(sortIndex);
            sortAdapter.notifyDataSetChanged();
            // The copy is taken only once per filter result: needsSnapshot is cleared only after a
            // non-empty copy, and confirmFilter sets it again.
            if (needsSnapshot) {
                if (filteredOrders != null && filteredOrders.size() > 0) {
                    snapshotOrders = new ArrayList<>();
                    snapshotOrders.addAll(filteredOrders);
                    filteredOrders = null;
                    needsSnapshot = false;
                } else {
                    snapshotOrders = new ArrayList<>();
                }
            }
            sortPanel.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
            sortPanel.startAnimation(showAnimation);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override is set before super so the activity's configuration takes the current
        // locale on those API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // Keep the current locale on API 21-25
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * The base context is swapped for the one LocaleContextWrapper returns, so this activity's
     * resources come from that context.
     */
    @Override
    protected void attachBaseContext(final Context context) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(context));
    }

    /**
     * A successful resend reloads the list so it shows the new state.
     */
    @Override
    public void onResendSuccess() {
        reloadOrders();
    }

    /**
     * A missing session goes to login with request code 462, as in the other login paths.
     */
    @Override
    public void onSessionMissing() {
        Intent loginIntent = new Intent(OrderApprovalListActivity.this, LoginMVVMActivity.class);
        loginIntent.putExtra("From OrderApprovalListActivity", true);
        OrderApprovalListActivity.this.startActivityForResult(loginIntent, 462);
    }

    /**
     * isRefreshing is set before the network check so that responseHandler can tell a
     * pull-to-refresh apart from a background fetch. Offline, the flag and the spinner are reset
     * at once and the refresh-error dialog is shown.
     */
    @Override
    public void onRefresh() {
        try {
            boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(OrderApprovalListActivity.this);
            isRefreshing = true;
            if (isNetworkAvailable == true) {
                refreshLayout.setEnabled(false);
                refreshLayout.setRefreshing(true);
                reloadOrders();
            } else {
                isRefreshing = false;
                refreshLayout.setEnabled(true);
                refreshLayout.setRefreshing(false);
                AppUtils.showMessageDialog(OrderApprovalListActivity.this, getResources().getString(R.string.app_name),
                        getResources().getString(R.string.refresh_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * Sets the navigation flag that makes saveAndExit return to the home screen, then refetches
     * with a fresh token and no network check.
     */
    @Override
    public void onRefreshOrderApprovalList() {
        preferences.putBoolean("is_Order_Approval_Screen_Navigation", true);
        authToken = AppUtils.getValidAuthToken(this);
        fetchOrders("onRefreshOrderApprovalList");
    }


    /**
     * After a login started for a result, a result code of 462 refetches with the new token.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 462) {
            authToken = AppUtils.getValidAuthToken(this);
            fetchOrders("onActivityResult");
        }
    }

    /**
     * With no call to super the back key does nothing, so the header back image and saveAndExit
     * are the only way out of this screen.
     */
    @Override
    public void onBackPressed() {
        // Device back button is disabled on this screen
    }

    /**
     * Dispatches by comparing the view with each stored button. The filter panel opens only while
     * the sort panel is closed, and the sort button toggles its panel only while the filter panel
     * is closed.
     */
    @Override
    public void onClick(View v) {
        if (v == helpButton) {

            boolean isOnline = AppUtils.isOnWifiOrMobile(getApplicationContext());
            if (!isOnline) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent helpIntent = new Intent(OrderApprovalListActivity.this, HelpActivity.class);
                helpIntent.putExtra("url", "url_order_approval");
                startActivity(helpIntent);
            }
        }
        if (v == filterButton) {
            if (!isSortPanelOpen) {
                openFilterPanel();
            }

        }

        if (v == cancelButton) {
            closeFilterPanel();
        }

        if (v == doneButton) {
            confirmFilter();
        }

        if (v == sortButton) {
            if (!isFilterPanelOpen) {
                if (!isSortPanelOpen) {
                    openSortPanel();
                } else {
                    closeSortPanel();
                }
            }
        }

        if (v == sortCancelButton) {
            closeSortPanel();
        }

        if (v == sortDoneButton) {
            confirmSort();
        }

        if (v == backButton) {
            saveAndExit();
        }

        // OK needs a selected order. With one, the target depends on the e-signature flag, the
        // user's role and the status: e-signature orders open the e-sign review, except RETURNED
        // orders for non-distributors, which open the return screen. Other orders open the review
        // screen for distributors or for "IN REVIEW" status, and the return screen otherwise.
        if (v == okButton) {
            try {
                if (selectedOrderPosition == -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(this.getResources().getString(R.string.selronix));
                    builder.setMessage(this.getResources().getString(R.string.order_approval_select_an_order));
                    builder.setPositiveButton(this.getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    builder.show();
                } else if (selectedOrderPosition >= 0 && filteredOrders != null && filteredOrders.size() > 0) {
                    OrderApprovalModel orderModel = filteredOrders.get(selectedOrderPosition);
                    Intent orderApprovalIntent = null;
                    if (orderModel.iseSignatureOrder()) {
                        if (isDistributor) {
                            orderApprovalIntent = new Intent(context, OrderApprovalEsignReviewActivity.class);
                            orderApprovalIntent.putExtra("api_order_id", orderModel.getApiOrderId());
                            orderApprovalIntent.putExtra("returnNote", orderModel.getReturnNote());
                            orderApprovalIntent.putExtra("status", orderModel.getStatus());
                            orderApprovalIntent.putExtra("api_order_id", orderModel.getApiOrderId());
                            orderApprovalIntent.putExtra("screenType", "orderHistory");
                            context.startActivity(orderApprovalIntent);
                        } else {
                            // A null status throws on equals and ends on the error screen through
                            // the catch below.
                            if (orderModel.getStatus().equals("RETURNED")) {
                                orderApprovalIntent = new Intent(context, OrderApprovalReturnActivity.class);
                                orderApprovalIntent.putExtra("order_approval_model_object", orderModel);
                                context.startActivity(orderApprovalIntent);
                            } else {
                                orderApprovalIntent = new Intent(context, OrderApprovalEsignReviewActivity.class);
                                orderApprovalIntent.putExtra("api_order_id", orderModel.getApiOrderId());
                                orderApprovalIntent.putExtra("returnNote", orderModel.getReturnNote());
                                orderApprovalIntent.putExtra("status", orderModel.getStatus());
                                orderApprovalIntent.putExtra("api_order_id", orderModel.getApiOrderId());
                                orderApprovalIntent.putExtra("screenType", "orderHistory");
                                context.startActivity(orderApprovalIntent);
                            }
                        }
                    } else {
                        if (isDistributor) {
                            orderApprovalIntent = new Intent(context, OrderApprovalReviewActivity.class);
                            orderApprovalIntent.putExtra("api_order_id", orderModel.getApiOrderId());
                            orderApprovalIntent.putExtra("returnNote", orderModel.getReturnNote());
                            orderApprovalIntent.putExtra("status", orderModel.getStatus());
                            context.startActivity(orderApprovalIntent);
                        } else {
                            if (orderModel.getStatus().equals("IN REVIEW")) {
                                orderApprovalIntent = new Intent(context, OrderApprovalReviewActivity.class);
                                orderApprovalIntent.putExtra("api_order_id", orderModel.getApiOrderId());
                                orderApprovalIntent.putExtra("returnNote", orderModel.getReturnNote());
                                orderApprovalIntent.putExtra("status", orderModel.getStatus());
                                context.startActivity(orderApprovalIntent);
                            } else {
                                orderApprovalIntent = new Intent(context, OrderApprovalReturnActivity.class);
                                orderApprovalIntent.putExtra("order_approval_model_object", orderModel);
                                context.startActivity(orderApprovalIntent);
                            }
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                    startActivity(errorIntent);
                }
            }
        }
    }

    /**
     * Setup order matters: filterOptions and context must exist before initViews, initViews must
     * initialise preferences before loadLoginPrefs, and the view model must exist before a
     * response builds the adapter. The first fetch runs only online and with a token; offline
     * shows the online-status dialog, and an empty token is left for onResume to handle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(OrderApprovalListActivity.this, true);
            setContentView(R.layout.activity_orderapproval);
            ActivityHelper.startAppCenter(this);
            filterOptions = new ArrayList<>();
            context = this;
            onlineAlertBuilder = new AlertDialog.Builder(OrderApprovalListActivity.this);
            onlineAlertBuilder.setTitle(R.string.app_name1);
            onlineAlertBuilder.setMessage(R.string.online_status_order_approval);
            onlineAlertBuilder.setCancelable(false);
            // Confirming the online-status dialog hides the filter button and leaves through
            // saveAndExit, so the saved filter and sort are kept.
            onlineAlertBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            filterButton.setVisibility(View.GONE);
                            saveAndExit();
                        }
                    });
            initViews();
            loadLoginPrefs();
            // The first stored profile picks the brand background of the middle layout; with no
            // profiles the layout's default background is kept.
            List<ProfileEntity> profiles = SelronixApp.getDatabase(this).profileDao().getAll();
            if (profiles != null && profiles.size() > 0) {
                ProfileEntity entity = profiles.get(0);

                middleLayout.setBackgroundResource((AppUtils.getBackgroundForBrand(entity)));
            }
            authToken = AppUtils.getValidAuthToken(this);
            viewModel = ViewModelProviders.of(this).get(CountViewModel.class);
            viewModel.getAllItems().observe(this, new Observer<List<DocumentEntity>>() {
                @Override
                public void onChanged(List<DocumentEntity> documentEntities) {

                }
            });
            boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(getApplicationContext());
            if (isNetworkAvailable == true) {
                if (!TextUtils.isEmpty(authToken)) {
                    fetchOrders("OnCreate");
                }
            } else {
                onlineAlertBuilder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * The shared progress dialog of WebServiceAsyncTask is dismissed so it does not stay attached
     * to a destroyed window, and the void-envelope receiver is released. Errors here are only
     * logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (WebServiceAsyncTask.progressDialog != null && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
            }
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(voidEnvelopeReceiver);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A panel left open when the screen was paused is committed, not discarded. Online with no
     * token, login is started. Both receivers are registered again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFilterPanelOpen) {
            confirmFilter();
        }
        if (isSortPanelOpen) {
            confirmSort();
        }
        authToken = AppUtils.getValidAuthToken(this);
        boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(getApplicationContext());
        if (TextUtils.isEmpty(authToken) && isNetworkAvailable) {
            Intent loginIntent = new Intent(OrderApprovalListActivity.this, LoginMVVMActivity.class);
            loginIntent.putExtra("From OrderApprovalListActivity", true);
            OrderApprovalListActivity.this.startActivityForResult(loginIntent, 462);
        }

        registerReceiver(updateReceiver, new IntentFilter("NotifyOrderApprovalUpdateList"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(voidEnvelopeReceiver, new IntentFilter("com.selronix.docucite.VOIDENVELOPE"));
    }

    /**
     * Only updateReceiver is released here; the void-envelope receiver is released by itself or by
     * onDestroy. An unregister that fails is only logged.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the open panel, as Cancel would, when a touch that no view handled lands outside that
     * panel's on-screen bounds. With no panel open both close calls do nothing, and the event is
     * always consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Hide filter list if open and touch is outside it
        try {
            float eventx = event.getX();
            float eventy = event.getY();
            int[] coordinates = new int[2];
            if (isSortPanelOpen) {
                sortPanel.getLocationOnScreen(coordinates);
            }
            if (isFilterPanelOpen) {
                filterPanel.getLocationOnScreen(coordinates);
            }

            int x = coordinates[0];
            int y = coordinates[1];
            SlidingPanelLayout openPanel = isSortPanelOpen ? sortPanel : filterPanel;
            if (eventx < x || eventx > (x + openPanel.getWidth()) || eventy < y || eventy > (y + openPanel.getHeight())) {
                if (isFilterPanelOpen) {
                    closeFilterPanel();
                }
                if (isSortPanelOpen) {
                    closeSortPanel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(OrderApprovalListActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "order_approval_list");
                startActivity(errorIntent);
            }
        }
        return true;
    }


    /**
     * The list is reloaded only when the action was not canceled.
     */
    @Override
    public void onOrderDeleted(boolean isCanceled) {
        if (!isCanceled) {
            reloadOrders();
        }
    }
}
