package com.selronix.docucite.order.history.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.DividerDecoration;
import com.selronix.docucite.utils.EsignEnvelopeManager;
import com.selronix.docucite.utils.OrderJsonParser;
import com.selronix.docucite.utils.OrderSorter;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;
import com.selronix.docucite.view.history.adapter.OrderHistoryAdapter;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own clicks, pull-to-refresh and the adapter's order callbacks. Most state lives in
 * the fields below, and it is written from both the main thread and the worker threads that
 * responseHandler and applySort start.
 */
public class OrderHistoryNewActivity extends AppCompatActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, EsignEnvelopeManager.OrderActionCallback {
    private TextView emptyTextView;
    private RecyclerView orderListView;
    private Button filterDoneButton;
    private Button filterCancelButton;
    private Button sortDoneButton;
    private Button sortCancelButton;
    private ListView sortListView;
    private SlidingPanelLayout filterPanel;
    private SlidingPanelLayout sortPanel;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Every order from the last successful response. filterOrders rebuilds filteredOrders from it,
     * so it must stay unfiltered.
     */
    private ArrayList<MatchToOrderModel> allOrders;
    /**
     * The list currently on screen. It is set to null after being copied into sortedOrders, and
     * sortList replaces it with the sorted result, so every reader checks it for null first.
     */
    private ArrayList<MatchToOrderModel> filteredOrders;
    /**
     * Input to OrderSorter. It holds a copy of the filtered orders so that re-sorting with new
     * settings can start again from the same set.
     */
    private ArrayList<MatchToOrderModel> sortedOrders;
    /**
     * Labels in the filter ListView, in row order. Entries 0 to 2 are always All orders, My orders
     * and My sales persons' orders, and any later entries read "country - salesCode -
     * salesPersonName".
     */
    private ArrayList<String> filterNames;
    private OrderHistoryAdapter orderAdapter;
    private AlertDialog.Builder offlineDialogBuilder;
    private ArrayList<String> sortNames;
    private FilterItemAdapter sortAdapter;
    private RadioButton ascendingRadioButton;
    private RadioButton descendingRadioButton;
    private Context context;
    private FilterItemAdapter filterAdapter;
    private ListView filterListView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The "orders" array of the last successful response, kept after OrderJsonParser has turned it
     * into models.
     */
    private JSONArray ordersJson;
    private CountViewModel viewModel;
    private ImageView helpIcon;
    private ImageView filterIcon;
    private ImageView sortIcon;
    private ImageView backIcon;
    private TextView ordersCountText;
    private String authToken = "";
    private String userName = "";
    /**
     * selectedFilter as it was when the filter panel opened. Cancel restores it, and applyFilter
     * compares against it to skip refiltering when the choice did not change.
     */
    private String previousFilter = "";
    /**
     * The sortNames label at sortField. It is passed to OrderSorter as the sort key.
     */
    private String sortKey = "";
    /**
     * Label of the filter row chosen in the panel. It starts from the saved preference and only
     * takes effect through filterOrders.
     */
    private String selectedFilter = "";
    /**
     * 0 means descending and 1 ascending, as set by the radio listener in initViews. The value
     * stays pending until applySort commits it.
     */
    private int sortOrder = 0;
    /**
     * Index into sortNames, from 0 to 5. It is pending until applySort copies it to
     * savedSortField.
     */
    private int sortField = 0;
    /**
     * The last applied sort direction and field. closeSortPanel restores the pending values from
     * these.
     */
    private int savedSortOrder = 0;
    private int savedSortField = 0;
    private PreferenceManager preferences = null;
    private boolean isDistributor = false;
    private boolean filterPanelOpen = false;
    private boolean sortPanelOpen = false;
    /**
     * True after a filter is applied. The next openSortPanel then copies the new filteredOrders
     * into sortedOrders, so sorting works on the current filter.
     */
    private boolean sortNeedsReload = true;
    private int selectedFilterIndex = 1;
    /**
     * Set by onRefresh and cleared once a failed refresh has been reported. It decides whether a
     * failure shows the server message or the offline dialog.
     */
    private boolean refreshRequested = false;
    /**
     * The filter label filterOrders actually used after matching and any fallback. showNoOrders
     * reads it to choose the empty-state text and count label.
     */
    private String appliedFilter = null;
    /**
     * Never reset to false, so each activity instance starts at most one error screen.
     */
    private boolean errorScreenShown = false;
    /**
     * Prefix of the count line. For example "My orders" with 4 orders shown gives "My orders
     * (4)".
     */
    private String countLabel = "";

    /**
     * Built with the looper of the thread that creates the activity, which is the main thread. Its
     * messages carry a serialized ServiceResponse under "response" and the request type name under
     * "request_type".
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                // These two changes run on the handler's thread before the worker starts. Later
                // view changes inside the worker must go through runOnUiThread.
                refreshLayout.setEnabled(true);
                ordersCountText.setVisibility(View.GONE);
                final Bundle bundle = message.getData();
                // JSON parsing and filtering run on this worker. It writes allOrders,
                // filteredOrders, sortedOrders and filterNames, which the main thread also reads.
                new Thread() {
                    @Override
                    public void run() {
                        ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
                        final String responseMessage = serviceResponse != null ? serviceResponse.getResponseMessage() : null;
                        String responseCode = serviceResponse != null ? serviceResponse.getResponseCode() : null;
                        // Success needs code "200" and a message that is neither null nor the
                        // literal text "null". Any other reply goes to the failure branch at the
                        // bottom.
                        if (responseCode != null && !responseCode.equalsIgnoreCase("null")
                                && responseCode.equalsIgnoreCase("200") && responseMessage != null
                                && !"null".equalsIgnoreCase(responseMessage)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    filterIcon.setVisibility(View.VISIBLE);
                                }
                            });
                            if (WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"))
                                    == WebServiceAsyncTask.RequestType.ORDER_HISTORY) {
                                try {
                                    // Fresh lists, with the three fixed labels seeded again.
                                    // Without this, each reload would add duplicate filter entries
                                    // to those from the previous response.
                                    filteredOrders = new ArrayList<>();
                                    allOrders = new ArrayList<>();
                                    filterNames.clear();
                                    filterNames.add(getResources().getString(R.string.all_orders));
                                    filterNames.add(getResources().getString(R.string.my_orders));
                                    filterNames.add(getResources().getString(R.string.my_sales_persons_orders));
                                    // An empty body with code 200 is not parsed. The user gets
                                    // either the offline dialog, which closes the screen, or a
                                    // toast when still connected.
                                    if (!TextUtils.isEmpty(responseMessage)) {
                                        JSONObject orderObject = new JSONObject(responseMessage);
                                        // "filters" is optional. Each entry becomes one row label,
                                        // for example country "DE" and salesCode "S12" give "DE -
                                        // S12 - " followed by the sales person's name, and
                                        // filterOrders later splits that text apart again.
                                        if (orderObject.has("filters")) {
                                            JSONArray filtersArray = orderObject.getJSONArray("filters");
                                            if (filtersArray != null && filtersArray.length() > 0) {
                                                int filterLength = filtersArray.length();
                                                for (int i = 0; i < filterLength; i++) {
                                                    JSONObject filterObject = filtersArray.getJSONObject(i);
                                                    filterNames.add(filterObject.getString("country") + " - "
                                                            + filterObject.getString("salesCode") + " - "
                                                            + filterObject.getString("salesPersonName"));
                                                }
                                            }
                                        }
                                        // getJSONArray throws when "orders" is missing. The catch
                                        // below then dismisses the progress dialog and opens the
                                        // error screen.
                                        ordersJson = orderObject.getJSONArray("orders");
                                        if (ordersJson != null && ordersJson.length() > 0) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    emptyTextView.setVisibility(View.GONE);
                                                }
                                            });
                                            // The converted models are held in filteredOrders only
                                            // for now. They are copied into allOrders further
                                            // down.
                                            filteredOrders = OrderJsonParser.parseMatchToOrdersStrict(ordersJson,
                                                    OrderHistoryNewActivity.this);
                                        } else {
                                            // A successful reply with no orders shows the
                                            // no-orders text and turns off pull-to-refresh,
                                            // leaving only the filter icon active.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    filterPanel.setVisibility(View.GONE);
                                                    sortPanel.setVisibility(View.GONE);
                                                    refreshLayout.setEnabled(false);
                                                    emptyTextView.setVisibility(View.VISIBLE);
                                                    emptyTextView.setText(getNoOrdersText());
                                                    filterIcon.setVisibility(View.VISIBLE);
                                                }
                                            });
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissProgressDialog();
                                                if (!AppUtils.isOnWifiOrMobile(OrderHistoryNewActivity.this)) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderHistoryNewActivity.this);
                                                    builder.setTitle(R.string.app_name1);
                                                    builder.setMessage(R.string.online_status_order_history1);
                                                    builder.setCancelable(false);
                                                    builder.setPositiveButton(getResources().getString(R.string.ok),
                                                            new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            finish();
                                                        }
                                                    });
                                                    builder.show();
                                                } else {
                                                    Toast.makeText(OrderHistoryNewActivity.this, "Conversion Exception",
                                                            Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });
                                    }
                                } catch (final Exception exe) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            exe.printStackTrace();
                                            showErrorScreen();
                                        }
                                    });
                                }
                                // Both branches reset the panels, rebuild the filter adapter from
                                // filterNames and copy the parsed orders into allOrders. Only this
                                // one keeps the progress dialog up, because a list is about to be
                                // displayed.
                                if (filteredOrders != null && filteredOrders.size() > 0) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            filterPanel.setVisibility(View.GONE);
                                            sortPanel.setVisibility(View.GONE);
                                            refreshLayout.setEnabled(true);
                                            filterIcon.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    if (filterNames != null && filterNames.size() > 0) {
                                        filterAdapter = new FilterItemAdapter(filterNames, OrderHistoryNewActivity.this);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                filterListView.setAdapter(filterAdapter);
                                            }
                                        });
                                    }
                                    if (filteredOrders != null) {
                                        // allOrders gets its own copy of the parsed orders,
                                        // because filteredOrders is nulled or replaced further on.
                                        allOrders.addAll(filteredOrders);
                                    }
                                    // Distributors see the restored filter, or My orders if none
                                    // was saved. filterOrders ends in its own sortList call, so
                                    // the return skips the one below.
                                    if (isDistributor) {
                                        if (TextUtils.isEmpty(selectedFilter))
                                            filterOrders(getResources().getString(R.string.my_orders), true);
                                        else
                                            filterOrders(selectedFilter, true);
                                        return;
                                    }
                                    // Non-distributors see every order under the plain count
                                    // label. The list moves into sortedOrders, and sortList writes
                                    // the sorted copy back into filteredOrders.
                                    countLabel = getResources().getString(R.string.orders_count);
                                    if (filteredOrders != null && filteredOrders.size() > 0) {
                                        sortedOrders = new ArrayList<>();
                                        sortedOrders.addAll(filteredOrders);
                                        filteredOrders = null;
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissProgressDialog();
                                            filterPanel.setVisibility(View.GONE);
                                            sortPanel.setVisibility(View.GONE);
                                            refreshLayout.setEnabled(true);
                                            filterIcon.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    if (filterNames != null && filterNames.size() > 0) {
                                        filterAdapter = new FilterItemAdapter(filterNames, OrderHistoryNewActivity.this);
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
                                        if (TextUtils.isEmpty(selectedFilter))
                                            filterOrders(getResources().getString(R.string.my_orders), true);
                                        else
                                            filterOrders(selectedFilter, true);
                                        return;
                                    }
                                    countLabel = getResources().getString(R.string.orders_count);
                                    if (filteredOrders != null && filteredOrders.size() > 0) {
                                        sortedOrders = new ArrayList<>();
                                        sortedOrders.addAll(filteredOrders);
                                        filteredOrders = null;
                                    }
                                }
                                // Reached only by non-distributors, for whom it sorts and shows
                                // the whole list, or shows the empty state when sortedOrders is
                                // null or empty.
                                sortList();
                                return;
                            }
                            // A success message for any other request type only resets the panels
                            // and dismisses the progress dialog.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgressDialog();
                                    filterPanel.setVisibility(View.GONE);
                                    sortPanel.setVisibility(View.GONE);
                                    refreshLayout.setEnabled(true);
                                    filterIcon.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // After a pull-to-refresh, a server message is shown as it is.
                                    // Without one, the user sees a refresh error if offline, or an
                                    // emptied list if online.
                                    if (refreshRequested) {
                                        if (responseMessage != null && responseMessage.length() > 0
                                                && !"null".equalsIgnoreCase(responseMessage))
                                            showMessageDialog(OrderHistoryNewActivity.this,
                                                    getResources().getString(R.string.selronix), responseMessage);
                                        else if (!AppUtils.isOnWifiOrMobile(OrderHistoryNewActivity.this))
                                            AppUtils.showMessageDialog(OrderHistoryNewActivity.this,
                                                    getResources().getString(R.string.app_name),
                                                    getResources().getString(R.string.refresh_error));
                                        else
                                            resetOrderLists();
                                        refreshRequested = false;
                                    } else if (!AppUtils.isOnWifiOrMobile(OrderHistoryNewActivity.this)) {
                                        // On a failed first load while offline, the shared dialog
                                        // built in onCreate is shown, and its OK button finishes
                                        // the activity.
                                        offlineDialogBuilder.show();
                                    } else {
                                        resetOrderLists();
                                    }
                                    dismissProgressDialog();
                                }
                            });
                        }
                    }
                }.start();
            } catch (final Exception exe) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        exe.printStackTrace();
                        showErrorScreen();
                    }
                });
            }
            // Returning true marks the message as handled; the parsing result arrives later
            // through the worker.
            return true;
        }
    });

    /**
     * Voiding an envelope elsewhere broadcasts "com.selronix.docucite.VOIDENVELOPE". This receiver
     * reloads the orders and then unregisters itself. onResume registers it again.
     */
    BroadcastReceiver voidEnvelopeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers broadcasts on the main thread, so fetchOrders can
            // touch the refresh view directly.
            fetchOrders();
            LocalBroadcastManager.getInstance(context).unregisterReceiver(OrderHistoryNewActivity.this.voidEnvelopeReceiver);
        }
    };

    /**
     * The progress dialog is a static field of WebServiceAsyncTask shared across requests. The
     * visibility check makes this safe to call several times in one response path.
     */
    private void dismissProgressDialog() {
        ProgressDialog progressDialog = WebServiceAsyncTask.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            WebServiceAsyncTask.progressDialog.dismiss();
        }
    }

    private void showErrorScreen() {
        if (!errorScreenShown) {
            errorScreenShown = true;
            Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
            // The extra tells ErrorScreenActivity which screen raised the error.
            errorIntent.putExtra("error_screen_from_type", "order_history");
            startActivity(errorIntent);
        }
    }

    private String getNoOrdersText() {
        // Distributors get order_history_no_orders1 and everyone else order_history_no_orders.
        return getResources().getString(isDistributor ? R.string.order_history_no_orders1
                : R.string.order_history_no_orders);
    }

    /**
     * Runs when the back icon is tapped, which is the only way out of this screen because
     * onBackPressed is empty. It saves the current choices and then finishes.
     */
    private void saveFilterPreferences() {
        try {
            // Stored as the code from getOrderFilterCode when there is one, otherwise as the label
            // itself, as with "country - code - name" entries. initViews maps it back with
            // getOrderFilterLabel.
            String selectedFilterKey = AppUtils.getOrderFilterCode(this, selectedFilter);
            if (!TextUtils.isEmpty(selectedFilterKey))
                preferences.putString("oh_filter_name", selectedFilterKey);
            else
                preferences.putString("oh_filter_name", selectedFilter);
            preferences.putInt("oh_sort_name", sortField);
            preferences.putInt("oh_sort_order", sortOrder);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorScreen();
        }
    }

    /**
     * Cancel for the filter panel. It re-enables the list, refresh, back and help, and throws away
     * the pending row choice by restoring previousFilter.
     */
    private void closeFilterPanel() {
        try {
            if (filterPanelOpen) {
                if (orderListView != null)
                    orderListView.setEnabled(true);
                filterPanelOpen = false;
                filterPanel.startAnimation(hideAnimation);
                filterPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                backIcon.setEnabled(true);
                helpIcon.setOnClickListener(this);
                selectedFilter = previousFilter;
                // The icon shows inactive only for All orders. Any other restored filter shows it
                // as active, so the user can see the list is narrowed.
                if (getResources().getString(R.string.all_orders).equals(selectedFilter)) {
                    filterIcon.setBackgroundResource(android.R.color.transparent);
                    filterIcon.setImageResource(R.drawable.v3_filter_inactive);
                } else {
                    filterIcon.setBackgroundResource(android.R.color.transparent);
                    filterIcon.setImageResource(R.drawable.v3_filter_active);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorScreen();
        }
    }

    private void closeSortPanel() {
        try {
            if (sortPanelOpen) {
                // Drop unsaved sort choices and restore the last applied ones
                sortField = savedSortField;
                sortOrder = savedSortOrder;
                // The checked direction gets white text and the other black. Setting checked also
                // fires the segmented group listener, which sets sortOrder to the same restored
                // value again.
                if (sortOrder == 0) {
                    descendingRadioButton.setChecked(true);
                    descendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                    ascendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    ascendingRadioButton.setChecked(true);
                    ascendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                    descendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
                // Restores the closed-state icon that openSortPanel replaced with the gray
                // background and inactive image.
                sortIcon.setBackgroundResource(android.R.color.transparent);
                sortIcon.setImageResource(R.drawable.v3_sort_active);
                if (orderListView != null)
                    orderListView.setEnabled(true);
                sortPanelOpen = false;
                sortPanel.startAnimation(hideAnimation);
                sortPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                backIcon.setEnabled(true);
                helpIcon.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorScreen();
        }
    }

    /**
     * Safe to call from any thread. The posted Runnable reads filteredOrders when it runs, not
     * when it is posted, so that field must still hold the sorted list by then.
     */
    private void displayOrders() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    orderListView.setVisibility(View.VISIBLE);
                    ordersCountText.setVisibility(View.VISIBLE);
                    // For example countLabel "All orders" with 12 orders gives "All orders  (12)".
                    ordersCountText.setText(countLabel + "  (" + String.valueOf(filteredOrders.size()) + ")");
                    // A new adapter is built on every display instead of updating the old one, so
                    // scroll position and item state start fresh.
                    orderAdapter = new OrderHistoryAdapter(OrderHistoryNewActivity.this, filteredOrders,
                            OrderHistoryNewActivity.this, viewModel);
                    orderListView.setAdapter(orderAdapter);
                    dismissProgressDialog();
                }
            });
        } catch (Exception exe) {
            exe.printStackTrace();
            showErrorScreen();
        }
    }

    /**
     * Called from the response worker, from applySort's thread and from filterOrders on the main
     * thread. runOnUiThread runs at once on the main thread and posts otherwise, so the view
     * changes are correct in each case.
     */
    private void sortList() {
        try {
            if (sortedOrders != null && sortedOrders.size() > 0) {
                // OrderSorter receives the full copy in sortedOrders, the current filteredOrders
                // (often null at this point), the chosen label and the direction. Whatever it
                // returns replaces filteredOrders.
                ArrayList<MatchToOrderModel> orders = OrderSorter.sortMatchedOrders(sortedOrders, filteredOrders, sortKey, this, sortOrder);
                filteredOrders = orders;
                if (orders != null && orders.size() > 0) {
                    displayOrders();
                    return;
                }
            }
            // Reached when there was nothing to sort or the sorter returned an empty or null list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    filterPanel.setVisibility(View.GONE);
                    sortPanel.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText(getNoOrdersText());
                    filterIcon.setVisibility(View.VISIBLE);
                }
            });
        } catch (final Exception exe) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    exe.printStackTrace();
                    showErrorScreen();
                }
            });
        }
    }

    /**
     * Maps filterName onto a row of filterNames, builds filteredOrders from allOrders for that
     * row, and either sorts and shows the result or shows the empty state. fromFilter is true from
     * the response path and false from the Done button.
     */
    private void filterOrders(String filterName, final boolean fromFilter) {
        try {
            appliedFilter = filterName;
            if (filterNames != null && filterNames.size() > 0) {
                int size = filterNames.size();
                boolean notFound = true;
                // There is no break, so the last row whose label equals or is contained in
                // filterName wins. "contains" lets a saved label still match its row.
                for (int i = 0; i < size; i++) {
                    if (filterName.contains(filterNames.get(i)) || filterName.equals(filterNames.get(i))) {
                        selectedFilterIndex = i;
                        notFound = false;
                    }
                }
                // A name matching no row, such as a sales person missing from the latest response,
                // falls back to All orders at row 0.
                if (notFound) {
                    selectedFilterIndex = 0;
                    selectFilter(0);
                    appliedFilter = getResources().getString(R.string.all_orders);
                } else {
                    selectFilter(selectedFilterIndex);
                    appliedFilter = filterNames.get(selectedFilterIndex);
                }
            }
            if (allOrders != null && allOrders.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setVisibility(View.GONE);
                    }
                });
                filteredOrders = null;
                // The list is rebuilt from allOrders every time, so filters never stack on top of
                // each other.
                filteredOrders = new ArrayList<>();
                if (!TextUtils.isEmpty(appliedFilter)) {
                    // This only sets the text while the view stays hidden. It becomes visible only
                    // if the later empty-state code shows it.
                    if (appliedFilter.equals(getResources().getString(R.string.all_orders))) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyTextView.setVisibility(View.GONE);
                                emptyTextView.setText(getResources().getString(R.string.matchToOrdersFor));
                            }
                        });
                    }
                    if (getResources().getString(R.string.all_orders).equals(appliedFilter)) {
                        filteredOrders.addAll(allOrders);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countLabel = getResources().getString(R.string.all_orders);
                                filterIcon.setBackgroundResource(android.R.color.transparent);
                                filterIcon.setImageResource(R.drawable.v3_filter_inactive);
                            }
                        });
                    } else if (getResources().getString(R.string.my_orders).equals(appliedFilter)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countLabel = getResources().getString(R.string.my_orders);
                                filterIcon.setVisibility(View.VISIBLE);
                            }
                        });
                        // My orders keeps orders whose salesCode equals the login user name read
                        // in initUserState.
                        for (MatchToOrderModel orderModel : allOrders) {
                            if (userName.equals(orderModel.getSalesCode())) {
                                filteredOrders.add(orderModel);
                            }
                        }
                    } else if (getResources().getString(R.string.my_sales_persons_orders).equals(appliedFilter)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filterIcon.setVisibility(View.VISIBLE);
                                countLabel = getResources().getString(R.string.my_sales_persons_orders);
                            }
                        });
                        // The complement of My orders: every order whose salesCode is not the
                        // user's own.
                        for (MatchToOrderModel orderModel : allOrders) {
                            if (!userName.equals(orderModel.getSalesCode())) {
                                filteredOrders.add(orderModel);
                            }
                        }
                    } else if (appliedFilter.contains("-")) {
                        // Filter entries read "country - salesCode - salesPersonName"
                        final String[] filterParts = appliedFilter.split("-");
                        if (filterParts.length > 0) {
                            // Index 1 is the sales code with spaces removed. For example "DE - S12
                            // - Name" splits on "-" into "DE ", " S12 " and " Name", and index 1
                            // becomes "S12".
                            filterParts[1] = filterParts[1].replaceAll(" ", "");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    countLabel = filterParts[1];
                                }
                            });
                            for (MatchToOrderModel orderModel : allOrders) {
                                if (filterParts[1].equals(orderModel.getSalesCode())) {
                                    filteredOrders.add(orderModel);
                                }
                            }
                            if (filteredOrders != null && filteredOrders.size() == 0) {
                                // showNoOrders below recomputes the label from appliedFilter.
                                appliedFilter = getResources().getString(R.string.my_orders);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        countLabel = getResources().getString(R.string.my_orders);
                                        filterIcon.setVisibility(View.VISIBLE);
                                    }
                                });
                                for (MatchToOrderModel orderModel : allOrders) {
                                    if (userName.equals(orderModel.getSalesCode())) {
                                        filteredOrders.add(orderModel);
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached only when filterNames was null or empty, so no row matching
                        // replaced appliedFilter. The user's own orders are shown then.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countLabel = getResources().getString(isDistributor ? R.string.my_orders
                                        : R.string.orders_count);
                                filterIcon.setVisibility(View.VISIBLE);
                            }
                        });
                        for (MatchToOrderModel orderModel : allOrders) {
                            if (userName.equals(orderModel.getSalesCode())) {
                                filteredOrders.add(orderModel);
                            }
                        }
                    }
                }
                // When both lists are empty, the filter icon and empty text are hidden. Otherwise
                // showNoOrders runs even if orders were found: its posted changes hide the list,
                // and the later display posted through sortList shows it again, so this call order
                // must be kept.
                if (filteredOrders != null && filteredOrders.size() == 0 && allOrders != null && allOrders.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            filterIcon.setVisibility(View.GONE);
                            emptyTextView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            filterIcon.setVisibility(View.VISIBLE);
                        }
                    });
                    showNoOrders();
                }
                // Non-empty results move into sortedOrders and are sorted with the current sortKey
                // and sortOrder, so a new filter keeps the chosen sort.
                if (filteredOrders != null && filteredOrders.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            emptyTextView.setVisibility(View.GONE);
                        }
                    });
                    sortedOrders = new ArrayList<>();
                    sortedOrders.addAll(filteredOrders);
                    filteredOrders = null;
                    sortList();
                    return;
                }
                // Reached when the filter matched nothing while allOrders has entries. The list is
                // hidden and the no-orders text shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        orderListView.setVisibility(View.GONE);
                        emptyTextView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getNoOrdersText());
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setText(getResources().getString(fromFilter ? R.string.order_history_no_orders
                                : R.string.order_history_no_orders1));
                    }
                });
            }
            // Reached for an empty result or when allOrders is null or empty, because the
            // non-empty path returned above. It sets the final empty-state text and count label
            // for appliedFilter.
            showNoOrders();
        } catch (final Exception exe) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    exe.printStackTrace();
                    showErrorScreen();
                }
            });
        }
    }

    /**
     * Reads the base URL from preferences into the static AppConfig.baseUrl, then builds the
     * request. The filters part leaves out the user's own sales code, and orders come newest first
     * with their signatures and witnesses expanded.
     */
    private String getOrderHistoryUrl() {
        PreferenceManager preferenceManager = PreferenceManager.getInstance();
        preferenceManager.init(this);
        AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
        // %20 encodes the spaces in the $filter and $orderby expressions. userName goes in as it
        // is between the quotes.
        String url = AppConfig.baseUrl + "/api/v1/Orders?isDistributor=" + isDistributor
                + "&$expand=filters($filter=salesCode%20ne%20'" + userName
                + "'),orders($orderby=createdDateTime%20desc;$expand=orderEsignatures, witnesses)";
        System.out.println("getOrderHistoryURL url .... " + url);
        return url;
    }

    /**
     * Must run after initViews, because it changes the panels, refresh layout and filter icon.
     */
    private void initUserState() {
        SharedPreferences sharedPreferences = getSharedPreferences("LoginPrefs", MODE_PRIVATE);
        userName = sharedPreferences.getString("username", "");
        isDistributor = sharedPreferences.getBoolean("isDistributor", false);
        if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
            filterPanel.setVisibility(View.GONE);
            sortPanel.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
            // Online distributors see an active filter icon straight away. Other online users get
            // an invisible icon until a response arrives, and the handler makes it visible then.
            if (isDistributor) {
                filterIcon.setVisibility(View.VISIBLE);
                filterIcon.setBackgroundResource(android.R.color.transparent);
                filterIcon.setImageResource(R.drawable.v3_filter_active);
            } else {
                filterIcon.setVisibility(View.INVISIBLE);
            }
            authToken = AppUtils.getValidAuthToken(this);
        } else {
            filterPanel.setVisibility(View.GONE);
            sortPanel.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
            // Offline, the icon is removed from the layout and no token is read.
            filterIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Done button for the filter panel. It only acts while the panel is open; with no row chosen
     * it shows a toast and leaves the panel open.
     */
    private void applyFilter() {
        try {
            backIcon.setEnabled(true);
            helpIcon.setOnClickListener(this);
            if (filterPanelOpen) {
                // Makes the next openSortPanel take the newly filtered list as its sorting input.
                sortNeedsReload = true;
                if (orderListView != null) {
                    orderListView.setEnabled(true);
                }
                helpIcon.setOnClickListener(this);
                if (!TextUtils.isEmpty(selectedFilter)) {
                    // If the choice did not change, the list is only redrawn. Otherwise
                    // filterOrders runs here on the main thread with fromFilter false.
                    if (previousFilter.equals(selectedFilter)) {
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        filterOrders(selectedFilter, false);
                    }
                    if (selectedFilter.equalsIgnoreCase(getResources().getString(R.string.all_orders))) {
                        filterIcon.setBackgroundResource(android.R.color.transparent);
                        filterIcon.setImageResource(R.drawable.v3_filter_inactive);
                    } else {
                        filterIcon.setBackgroundResource(android.R.color.transparent);
                        filterIcon.setImageResource(R.drawable.v3_filter_active);
                    }
                    filterPanelOpen = false;
                    filterPanel.startAnimation(hideAnimation);
                    filterPanel.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                    // Saved in the same code-or-label form as saveFilterPreferences, so the choice
                    // survives until the next visit even without using the back icon.
                    String selectedFilterKey = AppUtils.getOrderFilterCode(this, selectedFilter);
                    if (!TextUtils.isEmpty(selectedFilterKey))
                        preferences.putString("oh_filter_name", selectedFilterKey);
                    else
                        preferences.putString("oh_filter_name", selectedFilter);
                } else {
                    Toast.makeText(this, "Select Option", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exe) {
            exe.printStackTrace();
            showErrorScreen();
        }
    }

    /**
     * Done button for the sort panel. It commits the pending field and direction as the new saved
     * values, persists them and sorts on a worker thread.
     */
    private void applySort() {
        try {
            backIcon.setEnabled(true);
            helpIcon.setOnClickListener(this);
            if (sortPanelOpen) {
                sortIcon.setBackgroundResource(android.R.color.transparent);
                sortIcon.setImageResource(R.drawable.v3_sort_active);
                if (orderListView != null) {
                    orderListView.setEnabled(true);
                }
                sortPanelOpen = false;
                sortPanel.startAnimation(hideAnimation);
                sortPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                savedSortField = sortField;
                savedSortOrder = sortOrder;
                // Same as sortNames.get(sortField) while sortField is within 0 to 5. If it were
                // out of range, sortKey would keep its old value.
                for (int i = 0; i < sortNames.size(); i++) {
                    if (sortField == i) {
                        sortKey = sortNames.get(i);
                    }
                }
                preferences.putInt("oh_sort_name", sortField);
                preferences.putInt("oh_sort_order", sortOrder);
                // sortList can run off the main thread because its view changes are posted with
                // runOnUiThread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        sortList();
                    }
                }.start();
            }
        } catch (Exception exe) {
            exe.printStackTrace();
            showErrorScreen();
        }
    }

    /**
     * Must run after setContentView and after context is set, because the radio button colours
     * below are read through context.
     */
    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshOrderHistory);
        helpIcon = (ImageView) findViewById(R.id.headerImgHelp);
        helpIcon.bringToFront();
        backIcon = (ImageView) findViewById(R.id.mto_back);
        filterIcon = (ImageView) findViewById(R.id.selection_filter);
        filterIcon.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.headerTextTitle)).setText(R.string.order_history);
        emptyTextView = (TextView) findViewById(R.id.oh_empty_text);
        emptyTextView.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.headerImgIcon)).setImageResource(R.drawable.v3_header_order_history_new);
        orderListView = (RecyclerView) findViewById(R.id.oh_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        orderListView.setLayoutManager(layoutManager);
        orderListView.setItemAnimator(new DefaultItemAnimator());
        orderListView.addItemDecoration(new DividerDecoration(getResources().getDrawable(R.drawable.divider)));
        filterPanel = (SlidingPanelLayout) findViewById(R.id.oh_popUpWindow);
        sortPanel = (SlidingPanelLayout) findViewById(R.id.oh_popUpWindow_sort);
        filterDoneButton = (Button) findViewById(R.id.sliding_panel_layout_done_button);
        ordersCountText = (TextView) findViewById(R.id.oh_OrdersCount);
        ordersCountText.setVisibility(View.GONE);
        filterDoneButton.setOnClickListener(this);
        filterCancelButton = (Button) findViewById(R.id.sliding_panel_layout_cancel_button);
        filterCancelButton.setVisibility(View.GONE);
        filterCancelButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.yellow_circle);
        helpIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        filterIcon.setOnClickListener(this);
        filterPanel.bringToFront();
        sortPanel.bringToFront();
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
        sortIcon = (ImageView) findViewById(R.id.selection_sorting);
        sortIcon.setOnClickListener(this);
        sortIcon.setBackgroundResource(android.R.color.transparent);
        sortIcon.setImageResource(R.drawable.v3_sort_active);
        sortDoneButton = (Button) findViewById(R.id.sliding_panel_layout_sort_done_button);
        sortCancelButton = (Button) findViewById(R.id.sliding_panel_layout_sort_cancel_button);
        sortCancelButton.setVisibility(View.GONE);
        sortListView = (ListView) findViewById(R.id.oh_list_view_sort);
        sortDoneButton.setOnClickListener(this);
        sortCancelButton.setOnClickListener(this);
        RelativeLayout middleLayout = (RelativeLayout) findViewById(R.id.order_history_middle_layout);
        // The brand background comes from the first stored profile. When no profile is stored, the
        // layout keeps its default background.
        List<ProfileEntity> profiles = SelronixApp.getDatabase(this).profileDao().getAll();
        if (profiles != null && !profiles.isEmpty()) {
            middleLayout.setBackgroundResource(AppUtils.getBackgroundForBrand(profiles.get(0)));
        }
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (sortAdapter != null) {
                    sortField = position;
                    // Positions above 2 also scroll the list to that row. Only the adapter's
                    // highlight changes; nothing is applied until Done.
                    if (sortField > 2) {
                        sortListView.smoothScrollToPosition(sortField);
                        sortListView.setSelection(sortField);
                    }
                    sortAdapter.setSelectedPosition(sortField);
                    sortAdapter.notifyDataSetChanged();
                }
            }
        });
        ascendingRadioButton = (RadioButton) findViewById(R.id.sliding_panel_layout_btnAsc);
        descendingRadioButton = (RadioButton) findViewById(R.id.sliding_panel_layout_btnDsc);
        SegmentedGroup segmentedControl = (SegmentedGroup) findViewById(R.id.oh_segmentedGroup_ace_dsc);
        segmentedControl.setTintColor(getResources().getColor(R.color.gray_white));
        // Six labels, indexes 0 to 5. The saved "oh_sort_name" value indexes this list, and an
        // out-of-range value throws at the sortKey lookup below, which onCreate's catch reports.
        sortNames = new ArrayList<>();
        sortNames.add(getResources().getString(R.string.sort_order_date));
        sortNames.add(getResources().getString(R.string.sort_order_number));
        sortNames.add(getResources().getString(R.string.sort_sales_person_code));
        sortNames.add(getResources().getString(R.string.sort_distributor_number));
        sortNames.add(getResources().getString(R.string.sort_work_flow_location));
        sortNames.add(getResources().getString(R.string.sort_customer_name));
        preferences = PreferenceManager.getInstance();
        preferences.init(this);
        // With nothing saved, the default is the current selectedFilter, which is empty. A stored
        // code becomes its label; anything else, such as a saved "country - code - name" entry, is
        // used as it is.
        String savedFilterKey = preferences.getString("oh_filter_name", selectedFilter);
        String savedFilterName = AppUtils.getOrderFilterLabel(this, savedFilterKey);
        if (!TextUtils.isEmpty(savedFilterName)) {
            selectedFilter = savedFilterName;
        } else {
            selectedFilter = savedFilterKey;
        }
        sortOrder = preferences.getInt("oh_sort_order", sortOrder);
        sortField = preferences.getInt("oh_sort_name", sortField);
        savedSortOrder = sortOrder;
        savedSortField = sortField;
        if (savedSortOrder == 0) {
            descendingRadioButton.setChecked(true);
            descendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            ascendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
        } else {
            ascendingRadioButton.setChecked(true);
            ascendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            descendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
        }
        if (sortNames.size() > 0) {
            sortKey = sortNames.get(sortField);
        }
        segmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Ascending sets 1 and descending 0. Text colours mark the checked button white
                // and the other black.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.sliding_panel_layout_btnAsc:
                        descendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                        ascendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        sortOrder = 1;
                        break;
                    case R.id.sliding_panel_layout_btnDsc:
                        ascendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.black));
                        descendingRadioButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                        sortOrder = 0;
                        break;
                    default:
                        return;
                }
            }
        });
        filterListView = (ListView) findViewById(R.id.oh_list_view_filter);
        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the highlight and selectedFilter. filterOrders runs when Done
                // is pressed.
                if (filterAdapter != null) {
                    selectFilter(position);
                }
            }
        });
    }

    /**
     * Only called from filterOrders, which sets appliedFilter first. Online it shows the no-orders
     * text; offline it shows a non-cancelable dialog whose OK finishes the activity.
     */
    private void showNoOrders() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppUtils.isOnWifiOrMobile(OrderHistoryNewActivity.this)) {
                        emptyTextView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getNoOrdersText());
                        ordersCountText.setVisibility(View.GONE);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderHistoryNewActivity.this);
                        builder.setTitle(R.string.app_name1);
                        builder.setMessage(R.string.online_status_order_history1);
                        builder.setCancelable(false);
                        builder.setPositiveButton(getResources().getString(R.string.ok),
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.show();
                    }
                }
            });
            // Same matching as filterOrders, where the last matching row wins. selectedFilterIndex
            // then follows appliedFilter after any fallback.
            if (filterNames != null && filterNames.size() > 0) {
                int size = filterNames.size();
                for (int i = 0; i < size; i++) {
                    if (appliedFilter.contains(filterNames.get(i)) || appliedFilter.equals(filterNames.get(i))) {
                        selectedFilterIndex = i;
                    }
                }
            }
            // One Runnable sets the empty-state text and count label for each category. Runnables
            // run in the order posted, so this text replaces the one set just above.
            Runnable emptyStateRunnable;
            if (getResources().getString(R.string.all_orders).equals(appliedFilter)) {
                emptyStateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setVisibility(View.VISIBLE);
                        countLabel = getResources().getString(R.string.all_orders);
                        emptyTextView.setText(getResources().getString(R.string.order_history_no_orders));
                        filterIcon.setBackgroundResource(android.R.color.transparent);
                        filterIcon.setImageResource(R.drawable.v3_filter_inactive);
                    }
                };
            } else if (getResources().getString(R.string.my_orders).equals(appliedFilter)) {
                emptyStateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setVisibility(View.VISIBLE);
                        countLabel = getResources().getString(R.string.my_orders);
                        filterIcon.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getResources().getString(R.string.order_history_no_orders1));
                    }
                };
            } else if (getResources().getString(R.string.my_sales_persons_orders).equals(appliedFilter)) {
                emptyStateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getResources().getString(R.string.order_history_no_orders1));
                        countLabel = getResources().getString(R.string.my_sales_persons_orders);
                        filterIcon.setVisibility(View.VISIBLE);
                    }
                };
            } else if (appliedFilter.contains("-")) {
                emptyStateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Same split as in filterOrders. Index 1 is the sales code with spaces
                        // removed and becomes the count label.
                        String[] filterParts = appliedFilter.split("-");
                        if (filterParts.length > 0) {
                            filterParts[1] = filterParts[1].replaceAll(" ", "");
                            countLabel = filterParts[1];
                        }
                        emptyTextView.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getResources().getString(R.string.order_history_no_orders1));
                        filterIcon.setVisibility(View.VISIBLE);
                    }
                };
            } else {
                emptyStateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setVisibility(View.VISIBLE);
                        countLabel = getResources().getString(isDistributor ? R.string.my_orders
                                : R.string.orders_count);
                        filterIcon.setVisibility(View.VISIBLE);
                        emptyTextView.setText(getResources().getString(R.string.order_history_no_orders1));
                    }
                };
            }
            runOnUiThread(emptyStateRunnable);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted last, so the list ends up hidden unless a later display call posts it
                    // visible again.
                    orderListView.setVisibility(View.GONE);
                }
            });
        } catch (final Exception exe) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    exe.printStackTrace();
                    showErrorScreen();
                }
            });
        }
    }

    /**
     * Runs on the main thread from the response failure path. It clears the data and then shows
     * the empty state through the same steps a successful but empty load uses.
     */
    private void resetOrderLists() {
        filteredOrders = new ArrayList<>();
        allOrders = new ArrayList<>();
        filterNames.clear();
        filterNames.add(getResources().getString(R.string.all_orders));
        filterNames.add(getResources().getString(R.string.my_orders));
        filterNames.add(getResources().getString(R.string.my_sales_persons_orders));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                filterPanel.setVisibility(View.GONE);
                sortPanel.setVisibility(View.GONE);
                refreshLayout.setEnabled(true);
                filterIcon.setVisibility(View.VISIBLE);
            }
        });
        if (filterNames != null && filterNames.size() > 0) {
            filterAdapter = new FilterItemAdapter(filterNames, this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    filterListView.setAdapter(filterAdapter);
                }
            });
        }
        // filteredOrders was just replaced by an empty list, so nothing is copied and allOrders
        // stays empty.
        if (filteredOrders != null && filteredOrders.size() > 0) {
            allOrders.addAll(filteredOrders);
        }
        if (isDistributor) {
            // Distributors go through filterOrders, which shows the empty state for the restored
            // or default filter.
            filterOrders(!TextUtils.isEmpty(selectedFilter) ? selectedFilter
                    : getResources().getString(R.string.my_orders), true);
        } else {
            countLabel = getResources().getString(R.string.orders_count);
            if (filteredOrders != null && filteredOrders.size() > 0) {
                sortedOrders = new ArrayList<>();
                sortedOrders.addAll(filteredOrders);
                filteredOrders = null;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyTextView.setText(getNoOrdersText());
                    }
                });
                // Direct view calls here depend on this method running on the main thread.
                emptyTextView.setVisibility(View.VISIBLE);
                ordersCountText.setVisibility(View.GONE);
            }
            sortList();
        }
    }

    /**
     * Used by the void-envelope receiver and by pull-to-refresh. Without a token or a connection
     * it opens the login screen with request code 457, and onActivityResult then repeats the
     * request.
     */
    private void fetchOrders() {
        try {
            boolean online = AppUtils.isOnWifiOrMobile(getApplicationContext());
            authToken = AppUtils.getValidAuthToken(this);
            if (!TextUtils.isEmpty(authToken) && online) {
                String url = getOrderHistoryUrl();
                new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_HISTORY, this, url, "", true)
                        .execute(new String[]{authToken});
            } else {
                refreshRequested = false;
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
                Intent loginIntent = new Intent(this, LoginMVVMActivity.class);
                loginIntent.putExtra("From OrderHistoryNewActivity", true);
                startActivityForResult(loginIntent, 457);
            }
            // The spinner is stopped as soon as the request starts, because the reply comes later
            // through responseHandler.
            refreshLayout.setRefreshing(false);
        } catch (final Exception exe) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    exe.printStackTrace();
                    showErrorScreen();
                }
            });
        }
    }

    /**
     * Moves the highlight to row index of filterNames and makes it the pending selectedFilter.
     * filterAdapter must already be set, and any failure, including an index out of range, opens
     * the error screen.
     */
    private void selectFilter(int index) {
        try {
            if (filterNames != null && filterNames.size() > 0) {
                selectedFilter = filterNames.get(index);
                selectedFilterIndex = index;
                // Rows after the first three also scroll the list to the chosen row.
                if (index > 2) {
                    filterListView.smoothScrollToPosition(index);
                    filterListView.setSelection(selectedFilterIndex);
                }
                filterAdapter.setSelectedPosition(selectedFilterIndex);
                filterAdapter.notifyDataSetChanged();
            }
        } catch (final Exception exe) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    exe.printStackTrace();
                    showErrorScreen();
                }
            });
        }
    }

    /**
     * Shows a single-button dialog that cannot be canceled.
     */
    private void showMessageDialog(Context context, String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(context).create();
        if (alert != null) {
            alert.setCancelable(false);
            alert.setTitle(title);
            alert.setMessage(message);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.show();
            // getButton returns null until the dialog is shown, so the colour can only be set
            // after show.
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Opens the sort panel, locks the back icon, help icon, list and refresh, and highlights the
     * saved field in a new adapter.
     */
    private void openSortPanel() {
        try {
            backIcon.setEnabled(false);
            helpIcon.setOnClickListener(null);
            sortIcon.setBackgroundResource(R.drawable.filter_sort_gray_corner);
            sortIcon.setImageResource(R.drawable.v3_sort_inactive);
            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            if (orderListView != null) {
                orderListView.setEnabled(false);
            }
            sortPanelOpen = true;
            sortAdapter = new FilterItemAdapter(sortNames, this);
            sortListView.setAdapter(sortAdapter);
            for (int i = 0; i < sortNames.size(); i++) {
                if (sortField == i) {
                    sortKey = sortNames.get(i);
                }
            }
            if (sortField > 2) {
                sortListView.smoothScrollToPosition(sortField);
                sortListView.setSelection(sortField);
            }
            sortAdapter.setSelectedPosition(sortField);
            sortAdapter.notifyDataSetChanged();
            // Once per filter change, the shown list is copied into sortedOrders and
            // filteredOrders is set to null, so applySort sorts what is on screen. If
            // filteredOrders is already null, the earlier sortedOrders stays.
            if (sortNeedsReload) {
                if (filteredOrders != null && filteredOrders.size() > 0) {
                    sortedOrders = new ArrayList<>();
                    sortedOrders.addAll(filteredOrders);
                    filteredOrders = null;
                    sortNeedsReload = false;
                } else if (filteredOrders != null) {
                    sortedOrders = new ArrayList<>();
                }
            }
            sortPanel.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
            sortPanel.startAnimation(showAnimation);
        } catch (Exception exe) {
            exe.printStackTrace();
            showErrorScreen();
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // On API levels 21 to 25, the override configuration takes the locale of the current
        // resources before being applied.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 21 && sdkVersion <= 25) {
            configuration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every context this activity uses carries the language chosen in the app's settings, as
        // applied by LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    public void onSessionMissing() {
    }

    @Override
    public void onResendSuccess() {
    }

    /**
     * Pull-to-refresh. The flag makes a failed reply show a message instead of the offline dialog,
     * and refresh stays disabled while the request runs.
     */
    @Override
    public void onRefresh() {
        try {
            boolean online = AppUtils.isOnWifiOrMobile(this);
            refreshRequested = true;
            if (online) {
                refreshLayout.setRefreshing(true);
                refreshLayout.setEnabled(false);
                fetchOrders();
            } else {
                // Offline, the flag is cleared at once, because no reply will arrive to clear it.
                refreshRequested = false;
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
                AppUtils.showMessageDialog(this, getResources().getString(R.string.app_name),
                        getResources().getString(R.string.refresh_error));
            }
        } catch (final Exception exe) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    exe.printStackTrace();
                    showErrorScreen();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login screen reports success with result code 457. The request then repeats with the
        // newly read token, without the connectivity check that fetchOrders makes.
        if (resultCode == 457) {
            authToken = AppUtils.getValidAuthToken(this);
            String url = getOrderHistoryUrl();
            new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_HISTORY, this, url, "", true)
                    .execute(new String[]{authToken});
        }
    }

    /**
     * The empty body means hardware back does nothing. The screen is left through the back icon,
     * which saves the choices first.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Separate if statements, not else-if, compare the clicked view with each control by
        // identity.
        if (v == helpIcon) {
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(this, getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent helpIntent = new Intent(this, HelpActivity.class);
                helpIntent.putExtra("url", "url_OrderHistoryActivity");
                startActivity(helpIntent);
            }
        }
        if (v == filterIcon) {
            try {
                // These two run before the check below, so tapping the icon while a panel is open
                // still disables the back icon and removes the help listener.
                backIcon.setEnabled(false);
                helpIcon.setOnClickListener(null);
                if (!sortPanelOpen && !filterPanelOpen) {
                    if (orderAdapter != null) {
                        orderAdapter.notifyDataSetChanged();
                    }
                    if (orderListView != null) {
                        orderListView.setEnabled(false);
                    }
                    // Snapshot for cancel and for applyFilter's unchanged-choice check.
                    previousFilter = selectedFilter;
                    filterPanelOpen = true;
                    filterPanel.setVisibility(View.VISIBLE);
                    refreshLayout.setEnabled(false);
                    filterPanel.startAnimation(showAnimation);
                    filterIcon.setBackgroundResource(R.drawable.filter_sort_gray_corner);
                    filterIcon.setImageResource(R.drawable.v3_filter_inactive);
                    if (filterNames != null && filterNames.size() > 0) {
                        filterAdapter = new FilterItemAdapter(filterNames, this);
                        filterListView.setAdapter(filterAdapter);
                    }
                    if (filterNames != null && filterNames.size() > 0) {
                        int size = filterNames.size();
                        for (int i = 0; i < size; i++) {
                            // selectedFilterIndex is recomputed from the saved label, with the
                            // last match winning, so the panel opens highlighting the current
                            // filter.
                            if (selectedFilter.contains(filterNames.get(i)) || selectedFilter.equals(filterNames.get(i))) {
                                selectedFilterIndex = i;
                            }
                        }
                        selectFilter(selectedFilterIndex);
                    }
                }
            } catch (Exception exe) {
                exe.printStackTrace();
                showErrorScreen();
            }
        }
        if (v == filterDoneButton) {
            applyFilter();
        }
        if (v == filterCancelButton) {
            closeFilterPanel();
        }
        if (v == backIcon) {
            saveFilterPreferences();
        }
        // The sort icon toggles its panel only while the filter panel is closed.
        if (v == sortIcon && !filterPanelOpen) {
            if (!sortPanelOpen) {
                openSortPanel();
            } else {
                closeSortPanel();
            }
        }
        if (v == sortCancelButton) {
            closeSortPanel();
        }
        if (v == sortDoneButton) {
            applySort();
        }
    }

    /**
     * Order matters: context and filterNames must be set before initViews and the handler use
     * them, and initViews must run before initUserState touches the views. The first request is
     * sent only with a token and a connection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this, true);
            setContentView(R.layout.activity_orderhistory);
            ActivityHelper.startAppCenter(this);
            context = this;
            // Built once and shown by the response handler when a first load fails offline. Its OK
            // button hides the filter icon and finishes the activity.
            offlineDialogBuilder = new AlertDialog.Builder(this);
            offlineDialogBuilder.setTitle(R.string.app_name1);
            offlineDialogBuilder.setMessage(R.string.online_status_order_history1);
            offlineDialogBuilder.setCancelable(false);
            offlineDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    filterIcon.setVisibility(View.GONE);
                    finish();
                }
            });
            filterNames = new ArrayList<>();
            initViews();
            initUserState();
            // The adapter receives this view model each time displayOrders builds it.
            viewModel = ViewModelProviders.of(this).get(CountViewModel.class);
            viewModel.getAllItems().observe(this, new Observer<List<DocumentEntity>>() {
                @Override
                public void onChanged(List<DocumentEntity> documents) {
                }
            });
            authToken = AppUtils.getValidAuthToken(this);
            boolean online = AppUtils.isOnWifiOrMobile(getApplicationContext());
            // With no token, nothing is fetched here; onResume sends the user to login if a
            // connection exists.
            if (!TextUtils.isEmpty(authToken) && online) {
                String url = getOrderHistoryUrl();
                new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_HISTORY, this, url, "", true)
                        .execute(new String[]{authToken});
            }
        } catch (Exception exe) {
            exe.printStackTrace();
            showErrorScreen();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The static dialog is also set to null here, so a later request does not find a
            // dialog tied to this finished activity.
            if (WebServiceAsyncTask.progressDialog != null && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
                WebServiceAsyncTask.progressDialog = null;
            }
            // Balances the registration made in onResume.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(voidEnvelopeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "start_new_order");
                startActivity(errorIntent);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the activity was paused with the filter panel open, the pending row is applied on
        // return, not discarded.
        if (filterPanelOpen) {
            applyFilter();
        }
        authToken = AppUtils.getValidAuthToken(this);
        boolean online = AppUtils.isOnWifiOrMobile(getApplicationContext());
        // An empty token while online leads to the login screen, and its 457 result triggers the
        // reload in onActivityResult.
        if (TextUtils.isEmpty(authToken) && online) {
            Intent loginIntent = new Intent(this, LoginMVVMActivity.class);
            loginIntent.putExtra("From OrderHistoryNewActivity", true);
            startActivityForResult(loginIntent, 457);
        }
        // Registered on every resume, because the receiver unregisters itself after its first
        // broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(voidEnvelopeReceiver,
                new IntentFilter("com.selronix.docucite.VOIDENVELOPE"));
    }

    /**
     * Activity.onTouchEvent only receives touches no child view consumed. A touch outside the open
     * panel closes it, and the method always returns true.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float touchX = event.getX();
            float touchY = event.getY();
            int[] location = new int[2];
            // location stays {0, 0} when no panel is open. openPanel then falls back to
            // filterPanel, but the close calls below only act on a panel that is open.
            if (sortPanelOpen) {
                sortPanel.getLocationOnScreen(location);
            }
            if (filterPanelOpen) {
                filterPanel.getLocationOnScreen(location);
            }
            // A touch outside the open panel closes it
            SlidingPanelLayout openPanel = sortPanelOpen ? sortPanel : filterPanel;
            // For example, a panel at screen position (0, 800) with height 600 spans y from 800 to
            // 1400, so a touch at y = 500 closes it.
            if (touchX < location[0] || touchX > location[0] + openPanel.getWidth()
                    || touchY < location[1] || touchY > location[1] + openPanel.getHeight()) {
                if (filterPanelOpen) {
                    closeFilterPanel();
                }
                if (sortPanelOpen) {
                    closeSortPanel();
                }
            }
        } catch (Exception exe) {
            exe.printStackTrace();
            showErrorScreen();
        }
        return true;
    }

    @Override
    public void onOrderDeleted(boolean status) {
    }
}
