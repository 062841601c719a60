/*
 * Shows a list of orders that can be matched, lets the user narrow it by owner or by sales person
 * and sort it, and turns the chosen order into a new order record. The whole flow runs on the main
 * thread. onCreate restores the saved filter and sort in initViews, then starts a MATCH_TO_ORDER
 * web task whose reply reaches responseHandler. parseOrdersJson fills filterNames and
 * displayedOrders, and the handler copies them into allOrders; applyFilter narrows the list, and
 * showOrdersOrEmpty sorts it. After each copy into sortSnapshot, displayedOrders is set to null so
 * that showOrdersOrEmpty rebuilds it from the snapshot. The OK button hands the selected row to
 * openMatchOrder, and the filter, sort field and sort direction are written to PreferenceManager
 * before leaving.
 */
package com.selronix.docucite.match.to.order.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.match.to.order.esignoptions.view.ESignMatchToOrderOptionsActivity;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.OrderEsignatureInfoModel;
import com.selronix.docucite.model.OrderEsignatureModel;
import com.selronix.docucite.model.OrderModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.matchtoorder.adapter.MatchToOrderAdapter;
import com.selronix.docucite.viewmodel.DocumentViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.DividerDecoration;
import com.selronix.docucite.utils.OrderJsonParser;
import com.selronix.docucite.utils.OrderSorter;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.SlidingPanelLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is both the click listener for its header icons and panel buttons and the
 * pull-to-refresh listener, so onClick and onRefresh below receive those events directly. Every
 * method except openMatchOrder, showOfflineState, showAlert and the lookup helpers catches its own
 * exceptions and opens ErrorScreenActivity.
 */
public class MatchToOrderActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The only use of this constant in this class is the comparison with AppConfig.lastHttpStatus
     * in responseHandler; it does not bound any loop or counter here.
     */
    private static final int MAX_RETRY_COUNT = 600;
    /**
     * Passed as the request code when the login screen is started, but onActivityResult compares
     * it against the result code, so the login screen has to finish with this value as its result
     * code for the reload to happen.
     */
    private static final int REQUEST_LOGIN = 456;
    /**
     * Used as the result code, not a request code, when openMatchOrder returns the chosen order to
     * a caller that passed a target API order id.
     */
    private static final int REQUEST_MATCH = 156;
    /**
     * The preference holds either the filter code that AppUtils.getOrderFilterCode returns for the
     * selected label, or the label itself when no code is known; initViews turns a stored code
     * back into a label.
     */
    private static final String PREF_FILTER_NAME = "mto_filter_name";
    /**
     * Stores sortIndex, an index into sortNames (0 to 4), not the sort label.
     */
    private static final String PREF_SORT_NAME = "mto_sort_name";
    /**
     * Stores sortOrder, where 0 means descending and 1 means ascending, matching the radio
     * buttons.
     */
    private static final String PREF_SORT_ORDER = "mto_sort_order";

    /**
     * Set to this in onCreate before initViews runs, because initViews and closeSortPanel pass it
     * to ContextCompat.getColor. openMatchOrder reads string resources through it.
     */
    private Context context;
    private RelativeLayout middleLayout;
    private ImageView helpButton;
    private ImageView backButton;
    /**
     * The public modifier lets code outside this class reach the OK icon. Its image switches from
     * the gray drawable to the active one once a row is selected.
     */
    public ImageView okButton;
    public RecyclerView orderRecyclerView;
    private TextView emptyText;
    private TextView ordersCountText;
    private ImageView filterIcon;
    private ImageView sortIcon;
    /**
     * Sliding panel with the filter list; it is brought to the front in initViews so it draws
     * above the order list.
     */
    private SlidingPanelLayout filterPanel;
    private SlidingPanelLayout sortPanel;
    private Button doneButton;
    private Button cancelButton;
    private Button sortDoneButton;
    private Button sortCancelButton;
    private ListView filterListView;
    private ListView sortListView;
    private RadioButton ascRadio;
    private RadioButton descRadio;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The show and hide animations are shared by both panels and loaded once in initViews.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * A new adapter is created each time displayOrders runs, because the list it shows is replaced
     * rather than changed in place.
     */
    private MatchToOrderAdapter orderAdapter;
    /**
     * It is rebuilt whenever filterNames changes or the filter panel opens; selectFilterAt
     * dereferences it, so it must exist before a filter is selected.
     */
    private FilterItemAdapter filterAdapter;
    private FilterItemAdapter sortAdapter;

    private DocumentViewModel viewModel;
    /**
     * It is filled by the LiveData observer set up in onCreate and stays null until the view model
     * first emits. openMatchOrder checks whether it is null or empty to choose how the matched
     * record is stored.
     */
    private List<OrderRecord> cachedOrders;

    /**
     * Built once in onCreate; each show() on the builder creates a fresh non-cancelable dialog
     * whose OK button hides the filter icon and finishes the screen.
     */
    private AlertDialog.Builder offlineDialogBuilder;

    /**
     * It is read from the "mOrderID" extra only when the caller is DocumentCoverFlow, and
     * openMatchOrder uses it as the first field of the record it inserts for that caller.
     */
    private int orderId;
    /**
     * Holds the "From" intent extra. openMatchOrder compares it case-insensitively with
     * "home_screen" and "DocumentCoverFlow" to decide where the matched record goes.
     */
    private String screenType;
    private String authToken = "";
    private String language = "";
    private String username = "";
    private String salesCode;
    private String salesPersonName;
    /**
     * Copy of selectedFilter taken when the filter panel opens. closeFilterPanel restores it, and
     * applyFilterSelection compares against it to tell whether the filter really changed.
     */
    private String previousFilter = "";
    /**
     * Set from the "APIOrderID" extra for DocumentCoverFlow callers. When it is non-empty,
     * applyFilter switches to all orders, displayOrders preselects rows whose API id contains it,
     * and openMatchOrder returns a result instead of opening the order screen.
     */
    private String targetApiOrderId = "";
    /**
     * Holds the current filter label. It changes as soon as a row in the filter list is tapped,
     * through selectFilterAt, and is only committed or rolled back when the panel closes.
     */
    private String selectedFilter = "";

    /**
     * The list the adapter shows. It is set to null whenever its contents move into sortSnapshot,
     * so code that reads it must handle null.
     */
    private ArrayList<MatchToOrderModel> displayedOrders;
    /**
     * The unfiltered orders from the last successful load. applyFilter always selects from this
     * list, never from displayedOrders.
     */
    private ArrayList<MatchToOrderModel> allOrders;
    /**
     * Input to OrderSorter.sortMatchedOrders. showOrdersOrEmpty shows the empty message whenever
     * this snapshot is null or empty.
     */
    private ArrayList<MatchToOrderModel> sortSnapshot;
    /**
     * The first three entries are the fixed labels all orders, my orders and my sales persons
     * orders, in that order. parseOrdersJson appends one "country - salesCode - salesPersonName"
     * entry for each server filter, and index 0 is the fallback choice.
     */
    private ArrayList<String> filterNames;
    /**
     * Five sort labels filled in initViews; their positions are the values stored in sortIndex and
     * PREF_SORT_NAME.
     */
    private ArrayList<String> sortNames;

    private boolean isDistributor = false;
    private boolean isESignMatchFlag = false;
    private boolean filterPanelOpen = false;
    private boolean sortPanelOpen = false;
    /**
     * When true, the next openSortPanel moves displayedOrders into sortSnapshot.
     * applyFilterSelection sets it again so that a newly filtered list is snapshotted before
     * sorting.
     */
    private boolean sortSnapshotPending = true;
    /**
     * Set by onRefresh so that a failed reply from a pull-to-refresh shows an alert, while a
     * failed first load shows the offline dialog or the empty state. It is reset after the failure
     * is handled and also when no request is sent.
     */
    private boolean refreshRequested = false;
    /**
     * Guards every catch block so that a series of failures opens ErrorScreenActivity at most once
     * for this screen instance.
     */
    private boolean errorScreenShown = false;

    /**
     * Index into filterNames that matches selectedFilter. It starts at 1, the my orders label, and
     * is recomputed by substring matching in applyFilter, showEmptyState and openFilterPanel.
     */
    private int selectedFilterIndex = 1;
    /**
     * The sort field currently chosen in the panel. Tapping a row changes it at once;
     * applySortSelection commits it, and closeSortPanel restores it from pendingSortIndex.
     */
    private int sortIndex = 0;
    private int sortOrder = 0;
    /**
     * pendingSortIndex and pendingSortOrder hold the last committed sort, so that cancelling the
     * sort panel can undo taps made inside it.
     */
    private int pendingSortIndex = 0;
    private int pendingSortOrder = 0;
    /**
     * It is -1 when no row is selected. displayOrders sets it for a target order,
     * applyFilterSelection clears it when the filter changes, and the OK click reads it as an
     * index into displayedOrders.
     */
    public int selectedPosition = -1;

    /**
     * Label of the chosen sort field, passed to OrderSorter so it knows which field to sort by; it
     * is looked up from sortNames by sortIndex.
     */
    private String sortLabel = "";
    /**
     * Prefix of the count line. For example, a label "My orders" with 3 rows shows "My orders
     * (3)" in displayOrders.
     */
    private String ordersCountLabel = "";

    private PreferenceManager preferences = null;
    /**
     * Both approval flags are recomputed in openMatchOrder from the distributor, jv, td and
     * on-behalf flags and copied onto the order model.
     */
    private int isApprovalRequired = 0;
    private int isAutoApproved = 0;

    /**
     * The handler is created at field initialisation on the main thread without an explicit
     * Looper, so it uses the main looper and runs all its UI work there. The Message bundle
     * carries a ServiceResponse under "response" and the RequestType name under "request_type".
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            try {
                // Refresh is turned back on before the reply is inspected, so pull-to-refresh
                // works again after a failure as well as after a success.
                swipeRefreshLayout.setEnabled(true);
                ordersCountText.setVisibility(View.GONE);

                Bundle extras = msg.getData();
                ServiceResponse response = (ServiceResponse) extras.getSerializable("response");
                String responseMsg = (response != null) ? response.getResponseMessage() : null;
                String responseCode = (response != null) ? response.getResponseCode() : null;

                // A reply counts as success only when the code equals "200", ignoring case, and
                // the message is neither null nor the text "null". For example, code "200" with
                // message "null" goes to the failure branch below.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && responseMsg != null && !"null".equalsIgnoreCase(responseMsg)) {

                    // When AppConfig.lastHttpStatus is MAX_RETRY_COUNT (600), the offline
                    // dialog is shown instead of the list, and its OK button closes this screen.
                    if (AppConfig.lastHttpStatus == MAX_RETRY_COUNT) {
                        offlineDialogBuilder.show();
                    } else {
                        filterIcon.setVisibility(View.VISIBLE);
                        // valueOf throws IllegalArgumentException for a missing or unknown type
                        // name; the outer catch then opens the error screen.
                        WebServiceAsyncTask.RequestType type = WebServiceAsyncTask.RequestType.valueOf(extras.getString("request_type"));

                        if (type == WebServiceAsyncTask.RequestType.MATCH_TO_ORDER) {
                            try {
                                // The three fixed labels are rebuilt before the server filters are
                                // added, so a refresh does not leave earlier server entries in the
                                // list twice.
                                filterNames.clear();
                                filterNames.add(getResources().getString(R.string.all_orders));
                                filterNames.add(getResources().getString(R.string.my_orders));
                                filterNames.add(getResources().getString(R.string.my_sales_persons_orders));

                                // Fresh lists keep a refresh from mixing new orders with old ones;
                                // parseOrdersJson then replaces displayedOrders with the parsed
                                // list.
                                if (!TextUtils.isEmpty(responseMsg)) {
                                    displayedOrders = new ArrayList<>();
                                    allOrders = new ArrayList<>();
                                    parseOrdersJson(responseMsg);
                                } else {
                                    // This branch is reached when the message is an empty string.
                                    // Offline, the user gets a non-cancelable dialog that closes
                                    // the screen; online, a long toast (duration 1) is shown.
                                    final boolean online = AppUtils.isOnWifiOrMobile(MatchToOrderActivity.this);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (!online) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(MatchToOrderActivity.this);
                                                builder.setTitle(R.string.app_name1);
                                                builder.setMessage(R.string.no_internet_message);
                                                builder.setCancelable(false);
                                                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                });
                                                builder.show();
                                            } else {
                                                Toast.makeText(MatchToOrderActivity.this, "Conversion Exception", 1).show();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Success with rows: both panels are hidden, the filter list adapter
                            // is refreshed, and the parsed rows become the master list before any
                            // filtering.
                            if (displayedOrders != null && displayedOrders.size() > 0) {
                                filterPanel.setVisibility(View.GONE);
                                sortPanel.setVisibility(View.GONE);
                                swipeRefreshLayout.setEnabled(true);
                                emptyText.setVisibility(View.GONE);
                                filterIcon.setVisibility(View.VISIBLE);
                                okButton.setVisibility(View.VISIBLE);

                                if (filterNames != null && filterNames.size() > 0) {
                                    filterAdapter = new FilterItemAdapter(filterNames, MatchToOrderActivity.this);
                                    filterListView.setAdapter(filterAdapter);
                                }

                                // allOrders is filled before applyFilter runs, because applyFilter
                                // selects only from allOrders.
                                allOrders.addAll(displayedOrders);

                                // Distributors start on the saved filter, or on my orders when
                                // none is saved, with loadTarget true so that a target API order
                                // id widens the view to all orders.
                                if (isDistributor) {
                                    if (!TextUtils.isEmpty(selectedFilter)) {
                                        applyFilter(selectedFilter, true);
                                    } else {
                                        applyFilter(getResources().getString(R.string.my_orders), true);
                                    }
                                    return true;
                                } else {
                                    // Non-distributors see every row. Moving the rows into
                                    // sortSnapshot and nulling displayedOrders makes
                                    // showOrdersOrEmpty rebuild the list in the saved sort order.
                                    ordersCountLabel = getResources().getString(R.string.orders_count);
                                    if (displayedOrders != null && displayedOrders.size() > 0) {
                                        sortSnapshot = new ArrayList<>();
                                        sortSnapshot.addAll(displayedOrders);
                                        displayedOrders = null;
                                    }
                                    showOrdersOrEmpty();
                                    return true;
                                }
                            } else {
                                // Success with no rows: the empty message differs for
                                // distributors, and the OK button is hidden because nothing can be
                                // selected.
                                filterPanel.setVisibility(View.GONE);
                                sortPanel.setVisibility(View.GONE);
                                swipeRefreshLayout.setEnabled(true);
                                emptyText.setVisibility(View.VISIBLE);

                                if (isDistributor) {
                                    emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                                } else {
                                    emptyText.setText(getResources().getString(R.string.order_history_no_orders));
                                }

                                filterIcon.setVisibility(View.VISIBLE);
                                okButton.setVisibility(View.GONE);

                                if (filterNames != null && filterNames.size() > 0) {
                                    filterAdapter = new FilterItemAdapter(filterNames, MatchToOrderActivity.this);
                                    // The handler already runs on the main thread, so
                                    // runOnUiThread runs this adapter change at once, not later.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            filterListView.setAdapter(filterAdapter);
                                        }
                                    });
                                }

                                // displayedOrders is either the empty list created above or the
                                // parsed list, so this copy adds rows only when parsing produced
                                // some.
                                if (displayedOrders != null && displayedOrders.size() > 0) {
                                    allOrders.addAll(displayedOrders);
                                }

                                if (isDistributor) {
                                    if (!TextUtils.isEmpty(selectedFilter)) {
                                        applyFilter(selectedFilter, true);
                                    } else {
                                        applyFilter(getResources().getString(R.string.my_orders), true);
                                    }
                                    return true;
                                } else {
                                    ordersCountLabel = getResources().getString(R.string.orders_count);
                                    if (displayedOrders != null && displayedOrders.size() > 0) {
                                        sortSnapshot = new ArrayList<>();
                                        sortSnapshot.addAll(displayedOrders);
                                        displayedOrders = null;
                                    }
                                    showOrdersOrEmpty();
                                    return true;
                                }
                            }
                        } else {
                            // A successful reply for any other request type only resets the panels
                            // and the buttons; the order list is left as it is.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    filterPanel.setVisibility(View.GONE);
                                    sortPanel.setVisibility(View.GONE);
                                    swipeRefreshLayout.setEnabled(true);
                                    filterIcon.setVisibility(View.VISIBLE);
                                    okButton.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                } else {
                    // Failure path. The message is copied into a final local so the Runnable can
                    // read it.
                    final String message = responseMsg;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // After a pull-to-refresh, a server message is shown in an alert,
                            // being offline gives a refresh error dialog, and being online with no
                            // message resets to the empty state. A failed first load shows the
                            // offline dialog when offline, or the empty state when online.
                            if (refreshRequested) {
                                if (message != null && message.length() > 0 && !"null".equalsIgnoreCase(message)) {
                                    showAlert(MatchToOrderActivity.this, getResources().getString(R.string.selronix), message);
                                } else if (!AppUtils.isOnWifiOrMobile(MatchToOrderActivity.this)) {
                                    AppUtils.showMessageDialog(MatchToOrderActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.refresh_error));
                                } else {
                                    showOfflineState();
                                }
                                refreshRequested = false;
                            } else if (!AppUtils.isOnWifiOrMobile(MatchToOrderActivity.this)) {
                                offlineDialogBuilder.show();
                            } else {
                                showOfflineState();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception in handling the reply, including a bad request_type, ends up here
                // and opens the error screen once.
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "match_to_order");
                    startActivity(errorIntent);
                }
            }
            return true;
        }
    });

    /**
     * Contract for passing a chosen MatchToOrderModel to a listener; nothing in this class
     * implements or calls it.
     */
    public interface MatchCallback {
        void onMatchSelected(MatchToOrderModel model);
    }

    /** Finish activity and go back to previous screen with saving the preferences */
    private void saveAndExit() {
        try {
            // The filter is saved as the code from AppUtils.getOrderFilterCode when there is one,
            // and as the raw label otherwise; initViews reverses this with getOrderFilterLabel
            // when the screen opens again.
            String filterCode = AppUtils.getOrderFilterCode(this, selectedFilter);
            if (!TextUtils.isEmpty(filterCode)) {
                preferences.putString(PREF_FILTER_NAME, filterCode);
            } else {
                preferences.putString(PREF_FILTER_NAME, selectedFilter);
            }
            // The committed sort field and direction are saved next to the filter, so the next
            // visit restores all three.
            preferences.putInt(PREF_SORT_NAME, sortIndex);
            preferences.putInt(PREF_SORT_ORDER, sortOrder);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Close filter panel without applying the last selection and retain the previous selection */
    private void closeFilterPanel() {
        try {
            // The close does nothing unless the panel is open, which keeps a second call, for
            // example from onTouchEvent, harmless.
            if (filterPanelOpen) {
                if (orderRecyclerView != null) {
                    orderRecyclerView.setEnabled(true);
                }
                filterPanelOpen = false;
                filterPanel.startAnimation(hideAnimation);
                filterPanel.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(true);
                backButton.setEnabled(true);
                okButton.setEnabled(true);
                // The help listener was removed in openFilterPanel so help could not open over the
                // panel; it is attached again here.
                helpButton.setOnClickListener(this);

                // Rows tapped in the panel already changed selectedFilter through selectFilterAt,
                // so cancelling has to restore the value saved when the panel opened.
                selectedFilter = previousFilter;
                // The filter icon looks inactive only for the all orders filter; any narrower
                // filter, including a server sales-person entry, shows the active icon.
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
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Close sort panel without applying the last selection and retain the previous selection */
    private void closeSortPanel() {
        RadioButton activeRadio;
        try {
            if (sortPanelOpen) {
                backButton.setEnabled(true);
                okButton.setEnabled(true);
                helpButton.setOnClickListener(this);
                // Rows and radio taps inside the panel changed sortIndex and sortOrder at once;
                // restoring the pending values undoes them.
                sortIndex = pendingSortIndex;
                sortOrder = pendingSortOrder;

                // sortOrder 0 checks the descending button and 1 the ascending one; the checked
                // button gets white text and the other black. setChecked also fires the group
                // listener, which writes the same value back to sortOrder.
                if (sortOrder == 0) {
                    descRadio.setChecked(true);
                    descRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                    activeRadio = ascRadio;
                    activeRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    ascRadio.setChecked(true);
                    ascRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                    activeRadio = descRadio;
                    activeRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                }

                sortIcon.setBackgroundResource(android.R.color.transparent);
                sortIcon.setImageResource(R.drawable.v3_sort_active);

                if (orderRecyclerView != null) {
                    orderRecyclerView.setEnabled(true);
                }
                sortPanelOpen = false;
                sortPanel.startAnimation(hideAnimation);
                sortPanel.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(true);
                // displayedOrders is null when openSortPanel moved it into sortSnapshot;
                // rebuilding here shows the list again in the restored order.
                if (displayedOrders == null) {
                    showOrdersOrEmpty();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Show order list with updated order count */
    private void displayOrders() {
        try {
            // Builds a new adapter over displayedOrders and shows the row count; the caller must
            // have made sure displayedOrders is not null.
            orderRecyclerView.setVisibility(View.VISIBLE);
            orderAdapter = new MatchToOrderAdapter(MatchToOrderActivity.this, displayedOrders);
            orderRecyclerView.setAdapter(orderAdapter);

            int count = displayedOrders.size();
            ordersCountText.setVisibility(View.VISIBLE);
            ordersCountText.setText(ordersCountLabel + "  (" + count + ")");

            // Preselects the row for the target order. The API id only has to contain the target,
            // and the loop does not stop at the first hit, so the last matching row becomes
            // selectedPosition and is scrolled into view.
            if (targetApiOrderId != null && targetApiOrderId.length() > 0) {
                for (int i = 0; i < count; i++) {
                    if (displayedOrders.get(i).getApiOrderId() != null &&
                            displayedOrders.get(i).getApiOrderId().contains(targetApiOrderId)) {
                        selectedPosition = i;
                        okButton.setImageResource(R.drawable.mto_ok_btn);
                        orderAdapter.notifyDataSetChanged();
                        orderRecyclerView.smoothScrollToPosition(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Show order list or empty data message */
    private void showOrdersOrEmpty() {
        try {
            // The sorter gets the snapshot, the current displayed list, the sort label and the
            // direction, and returns the list to show. A null or empty snapshot goes straight to
            // the empty message.
            if (sortSnapshot != null && sortSnapshot.size() > 0) {
                displayedOrders = OrderSorter.sortMatchedOrders(sortSnapshot, displayedOrders, sortLabel, this, sortOrder);
                if (displayedOrders != null && displayedOrders.size() > 0) {
                    // displayOrders is only reached with a non-empty sorted list, so it never
                    // divides or indexes into an empty one.
                    displayOrders();
                } else {
                    filterPanel.setVisibility(View.GONE);
                    sortPanel.setVisibility(View.GONE);
                    swipeRefreshLayout.setEnabled(true);
                    emptyText.setVisibility(View.VISIBLE);
                    if (isDistributor) {
                        emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                    } else {
                        emptyText.setText(getResources().getString(R.string.order_history_no_orders));
                    }
                    filterIcon.setVisibility(View.VISIBLE);
                }
            } else {
                filterPanel.setVisibility(View.GONE);
                sortPanel.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(true);
                emptyText.setVisibility(View.VISIBLE);
                if (isDistributor) {
                    emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                } else {
                    emptyText.setText(getResources().getString(R.string.order_history_no_orders));
                }
                filterIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Apply selected filter */
    private void applyFilter(String filter, boolean loadTarget) {
        try {
            // filterGroup is the label that is actually applied; filter keeps the requested label
            // so the later call to showEmptyState can still see it.
            String filterGroup = filter;
            // When first loading for a caller that named a target order, the all orders filter is
            // forced so the target row cannot be filtered out.
            if (loadTarget && targetApiOrderId != null && targetApiOrderId.length() > 0) {
                filterGroup = getResources().getString(R.string.all_orders);
            }

            if (filterNames != null && filterNames.size() > 0) {
                int size = filterNames.size();
                boolean notFound = true;
                for (int i = 0; i < size; i++) {
                    // A name matches when it equals filterGroup or is contained in it, and the
                    // loop keeps the last match. For example, with the labels "All" and "All X",
                    // the group "All X" contains both and ends on the second.
                    if (filterGroup.contains(filterNames.get(i)) || filterGroup.equals(filterNames.get(i))) {
                        selectedFilterIndex = i;
                        notFound = false;
                    }
                }
                // No match falls back to index 0, the all orders entry, and marks it as selected
                // in the filter list.
                if (notFound) {
                    selectedFilterIndex = 0;
                    selectFilterAt(0);
                    filterGroup = getResources().getString(R.string.all_orders);
                } else {
                    selectFilterAt(selectedFilterIndex);
                    filterGroup = filterNames.get(selectedFilterIndex);
                }
            }

            // Filtering happens only when the master list has rows; otherwise execution skips to
            // the showEmptyState call at the end.
            if (allOrders != null && allOrders.size() > 0) {
                emptyText.setVisibility(View.GONE);
                displayedOrders = null;
                displayedOrders = new ArrayList<>();

                if (!TextUtils.isEmpty(filterGroup)) {
                    if (filterGroup.equals(getResources().getString(R.string.all_orders))) {
                        emptyText.setText(getResources().getString(R.string.matchToOrdersFor));
                    }
                    if (getResources().getString(R.string.all_orders).equals(filterGroup)) {
                        displayedOrders.addAll(allOrders);
                        ordersCountLabel = getResources().getString(R.string.all_orders);
                        filterIcon.setBackgroundResource(android.R.color.transparent);
                        filterIcon.setImageResource(R.drawable.v3_filter_inactive);
                    } else if (getResources().getString(R.string.my_orders).equals(filterGroup)) {
                        ordersCountLabel = getResources().getString(R.string.my_orders);
                        filterIcon.setVisibility(View.VISIBLE);
                        int size2 = allOrders.size();
                        for (int i = 0; i < size2; i++) {
                            if (username.equals(allOrders.get(i).getSalesCode())) {
                                displayedOrders.add(allOrders.get(i));
                            }
                        }
                    } else if (getResources().getString(R.string.my_sales_persons_orders).equals(filterGroup)) {
                        filterIcon.setVisibility(View.VISIBLE);
                        ordersCountLabel = getResources().getString(R.string.my_sales_persons_orders);
                        int size3 = allOrders.size();
                        for (int i = 0; i < size3; i++) {
                            if (!username.equals(allOrders.get(i).getSalesCode())) {
                                displayedOrders.add(allOrders.get(i));
                            }
                        }
                    } else if (filterGroup.contains("-")) {
                        String[] parts = filterGroup.split("-");
                        if (parts.length > 0) {
                            parts[1] = parts[1].replaceAll(" ", "");
                            ordersCountLabel = parts[1];
                            int size4 = allOrders.size();
                            for (int i = 0; i < size4; i++) {
                                if (parts[1].equals(allOrders.get(i).getSalesCode())) {
                                    displayedOrders.add(allOrders.get(i));
                                }
                            }
                            // When that sales code has no rows, the filter falls back to the
                            // user's own orders, using the same username match as my orders.
                            if (displayedOrders != null && displayedOrders.size() == 0) {
                                ordersCountLabel = getResources().getString(R.string.my_orders);
                                // showEmptyState below recomputes the label from filterGroup.
                                filterGroup = getResources().getString(R.string.my_orders);
                                filterIcon.setVisibility(View.VISIBLE);
                                int size5 = allOrders.size();
                                for (int i = 0; i < size5; i++) {
                                    if (username.equals(allOrders.get(i).getSalesCode())) {
                                        displayedOrders.add(allOrders.get(i));
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other label, such as a stored value that matches none of the
                        // branches, also shows the user's own orders; only the count label differs
                        // for distributors.
                        if (isDistributor) {
                            ordersCountLabel = getResources().getString(R.string.my_orders);
                        } else {
                            ordersCountLabel = getResources().getString(R.string.orders_count);
                        }
                        filterIcon.setVisibility(View.VISIBLE);
                        int size6 = allOrders.size();
                        for (int i = 0; i < size6; i++) {
                            if (username.equals(allOrders.get(i).getSalesCode())) {
                                displayedOrders.add(allOrders.get(i));
                            }
                        }
                    }
                }

                // When there is nothing to show at all, the filter icon is hidden. Otherwise
                // showEmptyState first sets the count label and empty text for filterGroup and
                // hides the list, and the next block shows the list again if rows were found.
                if (displayedOrders != null && displayedOrders.size() == 0 && allOrders != null && allOrders.size() == 0) {
                    filterIcon.setVisibility(View.GONE);
                } else {
                    filterIcon.setVisibility(View.VISIBLE);
                    showEmptyState(loadTarget, filterGroup, filterGroup);
                }

                // With rows, the filtered list becomes the sort snapshot and showOrdersOrEmpty
                // sorts and shows it; returning here skips the closing empty-state call.
                if (displayedOrders != null && displayedOrders.size() > 0) {
                    emptyText.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    sortSnapshot = new ArrayList<>();
                    sortSnapshot.addAll(displayedOrders);
                    displayedOrders = null;
                    showOrdersOrEmpty();
                    return;
                } else {
                    okButton.setVisibility(View.GONE);
                    orderRecyclerView.setVisibility(View.GONE);
                    // loadTarget is true on a first load and false when the user picks a filter,
                    // and each case gets its own empty message.
                    if (loadTarget) {
                        emptyText.setText(getResources().getString(R.string.order_history_no_orders));
                    } else {
                        emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                    }
                }
            }
            // This call is reached when there are no master rows, or when the filter left nothing;
            // it receives the originally requested filter as well as the resolved group.
            showEmptyState(loadTarget, filter, filterGroup);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Find e-signature info for given role */
    private OrderEsignatureInfoModel findEsignatureInfo(List<OrderEsignatureInfoModel> list, String role) {
        // Returns the first entry whose role matches, ignoring case. With no match it returns a
        // new blank model, and callers treat a null email or language on it as missing.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (list.get(i).getRole().equalsIgnoreCase(role)) {
                    return list.get(i);
                }
            }
        }
        return new OrderEsignatureInfoModel();
    }

    /** Convert e-signature info to order esignature model list */
    private ArrayList<OrderEsignatureModel> toEsignatureModels(List<OrderEsignatureInfoModel> list) {
        // Converts each signer entry into an OrderEsignatureModel. A routing order that is not an
        // integer makes parseInt throw, and the exception reaches the caller; the OK click handler
        // catches it.
        ArrayList<OrderEsignatureModel> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            System.out.println("orderESignaturesDBModelArrayList  size " + list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                OrderEsignatureModel model = new OrderEsignatureModel(
                        Integer.parseInt(list.get(i).getRoutingOrder()),
                        list.get(i).getRole(),
                        list.get(i).getEmailAddress(),
                        AppUtils.getLanguageNameFromCode(list.get(i).getLanguage()));
                result.add(model);
            }
        }
        return result;
    }

    /** Build the OData orders URL */
    private String buildOrdersUrl() {
        // The base URL is reloaded from preferences into AppConfig.baseUrl on every build, so a
        // changed server setting takes effect on the next fetch.
        PreferenceManager prefs = PreferenceManager.getInstance();
        prefs.init(this);
        AppConfig.baseUrl = prefs.getString("base_url_key", "");

        String url;
        // The two branches differ only in the eSignatureOrder condition, true for e-sign matching
        // and false otherwise. Both use OData options to expand the filters for other sales codes
        // and the matchable orders, newest createdDateTime first, together with their signatures
        // and witnesses. For example, username "123" produces "?salesCode=123&isDistributor=...".
        if (isESignMatchFlag) {
            url = AppConfig.baseUrl + "/api/v1/Orders"
                + "?salesCode=" + username
                + "&isDistributor=" + isDistributor
                + "&$expand=filters($filter=salesCode%20ne%20'" + username + "'),"
                + "orders($filter=isMatchableOrder%20eq%20true and eSignatureOrder eq true;$orderby=createdDateTime%20desc;$expand=orderEsignatures, witnesses)";
        } else {
            url = AppConfig.baseUrl + "/api/v1/Orders"
                + "?salesCode=" + username
                + "&isDistributor=" + isDistributor
                + "&$expand=filters($filter=salesCode%20ne%20'" + username + "'),"
                + "orders($filter=isMatchableOrder%20eq%20true and eSignatureOrder eq false;$orderby=createdDateTime%20desc;$expand=orderEsignatures, witnesses)";
        }
        System.out.println("MatchToOrder url  " + url);
        return url;
    }

    /** Load login preferences */
    private void loadLoginPrefs() {
        try {
            // Mode 0 is private access. The username read here is what applyFilter compares with
            // each order's sales code.
            SharedPreferences sp = getSharedPreferences("LoginPrefs", 0);
            username = sp.getString("username", "");
            isDistributor = sp.getBoolean("isDistributor", false);

            // Online distributors get a visible, active filter icon; non-distributors keep the
            // space with an invisible icon; offline, the icon is removed from the layout.
            if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                filterPanel.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(true);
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
                swipeRefreshLayout.setEnabled(true);
                filterIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Apply filter selection and update order list */
    private void applyFilterSelection() {
        try {
            // The buttons and the help listener come back even when the panel was not open,
            // because openFilterPanel disables them before it checks whether the panel is open.
            backButton.setEnabled(true);
            okButton.setEnabled(true);
            helpButton.setOnClickListener(this);

            if (filterPanelOpen) {
                // Marks the sort snapshot as out of date so the next sort panel open copies the
                // newly filtered rows.
                sortSnapshotPending = true;
                if (orderRecyclerView != null) {
                    orderRecyclerView.setEnabled(true);
                }

                if (!TextUtils.isEmpty(selectedFilter)) {
                    // A new filter clears the selection, because row positions change, and
                    // refilters the master list with loadTarget false.
                    if (!previousFilter.equals(selectedFilter)) {
                        selectedPosition = -1;
                        applyFilter(selectedFilter, false);
                    } else {
                        // With the same filter the list is only redrawn, except that a caller's
                        // target order makes applyFilter run again so the target row is selected
                        // and scrolled to again.
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        if (targetApiOrderId != null && targetApiOrderId.length() > 0) {
                            applyFilter(selectedFilter, false);
                        }
                        if (selectedPosition != -1) {
                            okButton.setImageResource(R.drawable.mto_ok_btn);
                        }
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
                    swipeRefreshLayout.setEnabled(true);

                    // The committed filter is saved at once, as a code when one exists, so it
                    // survives even if the screen is closed some other way.
                    String filterCode = AppUtils.getOrderFilterCode(MatchToOrderActivity.this, selectedFilter);
                    if (!TextUtils.isEmpty(filterCode)) {
                        preferences.putString(PREF_FILTER_NAME, filterCode);
                    } else {
                        preferences.putString(PREF_FILTER_NAME, selectedFilter);
                    }
                } else {
                    // An empty selection keeps the panel open and shows a short toast (duration
                    // 0).
                    Toast.makeText(this, "Select Option", 0).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Apply sort selection and update order list */
    private void applySortSelection() {
        try {
            backButton.setEnabled(true);
            okButton.setEnabled(true);
            helpButton.setOnClickListener(this);

            // Committing copies the chosen field and direction into the pending values, so a later
            // cancel goes back to this choice and not the earlier one.
            if (sortPanelOpen) {
                sortIcon.setBackgroundResource(android.R.color.transparent);
                sortIcon.setImageResource(R.drawable.v3_sort_active);

                if (orderRecyclerView != null) {
                    orderRecyclerView.setEnabled(true);
                }
                sortPanelOpen = false;
                sortPanel.startAnimation(hideAnimation);
                sortPanel.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(true);

                pendingSortIndex = sortIndex;
                pendingSortOrder = sortOrder;

                // Equivalent to taking sortNames at sortIndex; an index outside the list leaves
                // sortLabel unchanged.
                for (int i = 0; i < sortNames.size(); i++) {
                    if (sortIndex == i) {
                        sortLabel = sortNames.get(i);
                    }
                }

                preferences.putInt(PREF_SORT_NAME, sortIndex);
                preferences.putInt(PREF_SORT_ORDER, sortOrder);
                // Sorts the current snapshot with the new label and direction and shows the result
                // or the empty message.
                showOrdersOrEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Initialize Views, Listeners */
    private void initViews() {
        RadioButton activeRadio;
        try {
            // This runs after onCreate has set context and isESignMatchFlag, because both are read
            // below for colours and for the header title and icon.
            middleLayout = (RelativeLayout) findViewById(R.id.match_to_order_middle_layout);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);

            helpButton = (ImageView) findViewById(R.id.headerImgHelp1);
            helpButton.bringToFront();

            backButton = (ImageView) findViewById(R.id.mto_back);
            okButton = (ImageView) findViewById(R.id.mto_ok);
            // The OK icon starts gray because nothing is selected yet.
            okButton.setImageResource(R.drawable.mto_ok_btn_gray);
            filterIcon = (ImageView) findViewById(R.id.selection_filter);
            // The filter icon stays hidden until loadLoginPrefs or a server reply decides whether
            // it applies.
            filterIcon.setVisibility(View.GONE);

            TextView viewTitle = (TextView) findViewById(R.id.headerTextTitle1);
            ImageView viewIcon = (ImageView) findViewById(R.id.headerImgIcon1);

            if (isESignMatchFlag) {
                viewTitle.setText(R.string.esign_match_order);
                viewIcon.setImageResource(R.drawable.esign_match_order);
            } else {
                viewTitle.setText(R.string.view_mto);
                viewIcon.setImageResource(R.drawable.v3_header_match_to_order);
            }

            ordersCountText = (TextView) findViewById(R.id.mto_OrdersCount);
            ordersCountText.setVisibility(View.GONE);
            emptyText = (TextView) findViewById(R.id.mto_empty_text);
            emptyText.setVisibility(View.GONE);

            orderRecyclerView = (RecyclerView) findViewById(R.id.mto_list_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            // Item size is fixed, and a change duration of 0 stops DefaultItemAnimator from
            // cross-fading rows when the adapter is notified.
            orderRecyclerView.setHasFixedSize(true);
            orderRecyclerView.setItemAnimator(new DefaultItemAnimator());
            orderRecyclerView.getItemAnimator().setChangeDuration(0L);
            orderRecyclerView.addItemDecoration(
                    new DividerDecoration(getResources().getDrawable(R.drawable.divider)));
            orderRecyclerView.setLayoutManager(layoutManager);

            filterPanel = (SlidingPanelLayout) findViewById(R.id.mto_popUpWindow);
            sortPanel = (SlidingPanelLayout) findViewById(R.id.mto_popUpWindow_sort);
            doneButton = (Button) findViewById(R.id.sliding_panel_layout_done_button);
            doneButton.setOnClickListener(this);
            cancelButton = (Button) findViewById(R.id.sliding_panel_layout_cancel_button);
            // Both cancel buttons are hidden, so a panel is dismissed by tapping outside it, by
            // tapping the sort icon again, or with its done button.
            cancelButton.setVisibility(View.GONE);
            cancelButton.setOnClickListener(this);

            helpButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            filterIcon.setOnClickListener(this);
            filterPanel.bringToFront();
            sortPanel.bringToFront();

            // The same animations are used for opening and closing both panels.
            showAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_show);
            hideAnimation = AnimationUtils.loadAnimation(this, R.anim.popup_hide);

            sortIcon = (ImageView) findViewById(R.id.selection_sorting);
            sortIcon.setBackgroundResource(android.R.color.transparent);
            sortIcon.setImageResource(R.drawable.v3_sort_active);
            sortIcon.setOnClickListener(this);

            sortDoneButton = (Button) findViewById(R.id.sliding_panel_layout_sort_done_button);
            sortCancelButton = (Button) findViewById(R.id.sliding_panel_layout_sort_cancel_button);
            sortCancelButton.setVisibility(View.GONE);
            sortListView = (ListView) findViewById(R.id.mto_list_view_sort);
            sortDoneButton.setOnClickListener(this);
            sortCancelButton.setOnClickListener(this);

            // Tapping a sort row changes sortIndex at once but commits nothing; done saves it, and
            // cancel or an outside tap restores the pending value. Rows past index 2 are scrolled
            // into view.
            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (sortAdapter != null) {
                        sortIndex = position;
                        if (sortIndex > 2) {
                            sortListView.smoothScrollToPosition(sortIndex);
                            sortListView.setSelection(sortIndex);
                        }
                        sortAdapter.setSelectedPosition(sortIndex);
                        sortAdapter.notifyDataSetChanged();
                    }
                }
            });

            ascRadio = (RadioButton) findViewById(R.id.sliding_panel_layout_btnAsc);
            descRadio = (RadioButton) findViewById(R.id.sliding_panel_layout_btnDsc);
            SegmentedGroup radioGroup = (SegmentedGroup) findViewById(R.id.mto_segmentedGroup_ase_desc);
            radioGroup.setTintColor(getResources().getColor(R.color.gray_white));

            // The order of these five labels defines the values of sortIndex: 0 is date, 1 order
            // number, 2 sales person code, 3 distributor number and 4 customer name.
            sortNames = new ArrayList<>();
            sortNames.add(getResources().getString(R.string.sort_order_date));
            sortNames.add(getResources().getString(R.string.sort_order_number));
            sortNames.add(getResources().getString(R.string.sort_sales_person_code));
            sortNames.add(getResources().getString(R.string.sort_distributor_number));
            sortNames.add(getResources().getString(R.string.sort_customer_name));

            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            language = preferences.getString("lang", "");
            // selectedFilter is still "" here, so a missing preference gives an empty value, and
            // the load path then uses my orders for distributors.
            String filterCode = preferences.getString(PREF_FILTER_NAME, selectedFilter);
            String filterLabel = AppUtils.getOrderFilterLabel(MatchToOrderActivity.this, filterCode);
            if (!TextUtils.isEmpty(filterLabel)) {
                selectedFilter = filterLabel;
            } else {
                selectedFilter = filterCode;
            }

            // The fields' own values, 0 for each, are the defaults, which means date sort in
            // descending order.
            sortOrder = preferences.getInt(PREF_SORT_ORDER, sortOrder);
            sortIndex = preferences.getInt(PREF_SORT_NAME, sortIndex);
            pendingSortIndex = sortIndex;
            pendingSortOrder = sortOrder;

            if (sortOrder == 0) {
                descRadio.setChecked(true);
                descRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                activeRadio = ascRadio;
                activeRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                ascRadio.setChecked(true);
                ascRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                activeRadio = descRadio;
                activeRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
            }

            if (sortNames.size() > 0) {
                // A stored index of 5 or more makes get throw, and the catch opens the error
                // screen.
                sortLabel = sortNames.get(sortIndex);
            }

            // The checked button decides the direction at once: ascending sets 1 and descending
            // sets 0, with white text on the checked button and black on the other.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.sliding_panel_layout_btnAsc:
                            descRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                            ascRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                            sortOrder = 1;
                            break;
                        case R.id.sliding_panel_layout_btnDsc:
                            ascRadio.setTextColor(ContextCompat.getColor(context, R.color.black));
                            descRadio.setTextColor(ContextCompat.getColor(context, R.color.white));
                            sortOrder = 0;
                            break;
                    }
                }
            });

            filterListView = (ListView) findViewById(R.id.mto_list_view_filter);
            // A tap in the filter list calls selectFilterAt, which changes selectedFilter at once;
            // done commits it and cancel restores previousFilter.
            filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (filterAdapter != null) {
                        selectFilterAt(position);
                    }
                }
            });

            // Pull-to-refresh goes to onRefresh, which sends the request through fetchOrders.
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.yellow_circle);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Update UI for empty state */
    private void showEmptyState(boolean loadTarget, String filter, String filterGroup) {
        try {
            // The default empty text depends on the role; the branches below replace it according
            // to the filter.
            if (isDistributor) {
                emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
            } else {
                emptyText.setText(getResources().getString(R.string.order_history_no_orders));
            }

            emptyText.setVisibility(View.VISIBLE);
            ordersCountText.setVisibility(View.GONE);

            // The same forcing of the target order as in applyFilter, so the labels agree with the
            // filter that was actually applied.
            if (loadTarget && targetApiOrderId != null && targetApiOrderId.length() > 0) {
                filter = getResources().getString(R.string.all_orders);
            }

            if (filterNames != null && filterNames.size() > 0) {
                int size = filterNames.size();
                for (int i = 0; i < size; i++) {
                    // Only selectedFilterIndex is updated, by the same last-match substring rule;
                    // the filter list adapter's selection is not touched here.
                    if (filter.contains(filterNames.get(i)) || filter.equals(filterNames.get(i))) {
                        selectedFilterIndex = i;
                    }
                }
            }

            // The three fixed labels are matched against filter, while the server-entry case
            // further down splits filterGroup, because applyFilter may pass different values for
            // the two.
            if (getResources().getString(R.string.all_orders).equals(filter)) {
                ordersCountLabel = getResources().getString(R.string.all_orders);
                emptyText.setText(getResources().getString(R.string.order_history_no_orders));
                filterIcon.setBackgroundResource(android.R.color.transparent);
                filterIcon.setImageResource(R.drawable.v3_filter_inactive);
            } else if (getResources().getString(R.string.my_orders).equals(filter)) {
                ordersCountLabel = getResources().getString(R.string.my_orders);
                filterIcon.setVisibility(View.VISIBLE);
                emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
            } else if (getResources().getString(R.string.my_sales_persons_orders).equals(filter)) {
                emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                filterIcon.setVisibility(View.VISIBLE);
                ordersCountLabel = getResources().getString(R.string.my_sales_persons_orders);
            } else if (filterGroup.contains("-")) {
                String[] parts = filterGroup.split("-");
                if (parts.length > 0) {
                    parts[1] = parts[1].replaceAll(" ", "");
                    ordersCountLabel = parts[1];
                }
                emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                filterIcon.setVisibility(View.VISIBLE);
            } else {
                if (isDistributor) {
                    ordersCountLabel = getResources().getString(R.string.my_orders);
                } else {
                    ordersCountLabel = getResources().getString(R.string.orders_count);
                }
                filterIcon.setVisibility(View.VISIBLE);
                emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
            }

            // The OK button and the list are always hidden at the end; applyFilter shows the list
            // again afterwards when it has rows.
            okButton.setVisibility(View.GONE);
            orderRecyclerView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Reset the cached lists and show the empty state */
    private void showOfflineState() {
        // New empty lists mean the later addAll and snapshot steps have nothing to copy.
        // Distributors go through applyFilter on an empty master list, and non-distributors get
        // showOrdersOrEmpty, which uses whatever sortSnapshot still holds or shows the empty text.
        displayedOrders = new ArrayList<>();
        allOrders = new ArrayList<>();
        // The filter list goes back to the three fixed labels, removing server entries from an
        // earlier load.
        filterNames.clear();
        filterNames.add(getResources().getString(R.string.all_orders));
        filterNames.add(getResources().getString(R.string.my_orders));
        filterNames.add(getResources().getString(R.string.my_sales_persons_orders));

        filterPanel.setVisibility(View.GONE);
        sortPanel.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(true);

        if (isDistributor) {
            emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
        } else {
            emptyText.setText(getResources().getString(R.string.order_history_no_orders));
        }
        emptyText.setVisibility(View.VISIBLE);

        filterIcon.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);

        if (filterNames != null && filterNames.size() > 0) {
            filterAdapter = new FilterItemAdapter(filterNames, this);
            runOnUiThread(new Runnable() {
                public void run() {
                    filterListView.setAdapter(filterAdapter);
                }
            });
        }

        if (displayedOrders != null && displayedOrders.size() > 0) {
            allOrders.addAll(displayedOrders);
        }

        if (isDistributor) {
            // Distributors keep their current filter, or my orders when it is empty, with
            // loadTarget true.
            String filter = !TextUtils.isEmpty(selectedFilter) ? selectedFilter : getResources().getString(R.string.my_orders);
            applyFilter(filter, true);
        } else {
            ordersCountLabel = getResources().getString(R.string.orders_count);
            if (displayedOrders != null && displayedOrders.size() > 0) {
                sortSnapshot = new ArrayList<>();
                sortSnapshot.addAll(displayedOrders);
                displayedOrders = null;
            }
            showOrdersOrEmpty();
        }
    }

    /** Build the selected order model, update the local DB and open the next screen */
    private void openMatchOrder(MatchToOrderModel selectedOrderModel) {
        OrderModel orderModel;
        // E-sign matching builds an order carrying every e-sign field and opens the e-sign options
        // screen. A plain match builds an order with blank e-sign fields, may store it locally,
        // and then either returns it to the caller or opens the order screen.
        if (isESignMatchFlag) {
            orderModel = new OrderModel();
            orderModel.setApiOrderId(selectedOrderModel.getApiOrderId());
            // The sales code and the salesperson name come from the logged-in profile read in
            // onCreate, not from the selected order.
            orderModel.setSalesCode(salesCode);
            orderModel.setDistributorNumber(selectedOrderModel.getDistributorNumber());
            // Integer.valueOf throws NumberFormatException for a distributor number that is not
            // numeric; the OK click handler catches it.
            orderModel.setDitributorid(Integer.valueOf(selectedOrderModel.getDistributorNumber()));
            orderModel.setClient(selectedOrderModel.getClient());
            orderModel.setOrderNumber(selectedOrderModel.getOrderNumber());
            orderModel.setCustomerNumber(selectedOrderModel.getCustomerNumber());

            if (!TextUtils.isEmpty(language)) {
                String langName = language;
                // 65535 matches none of the cases 0 to 2. The hashCode switch picks a candidate,
                // and equals confirms it, so only these three language names set c. All three copy
                // the paternal last name into the last name; any other language leaves the last
                // name unset.
                char c = 65535;
                switch (langName.hashCode()) {
                    case -1155591125: if (langName.equals("Portugu\u00eas")) { c = 2; } break;
                    case 60895824: if (langName.equals("English")) { c = 0; } break;
                    case 212156143: if (langName.equals("Espa\u00f1ol")) {
                        c = 1;
                    }
                    break;
                }
                switch (c) {
                    case 0: case 1: case 2:
                        orderModel.setLastname(selectedOrderModel.getPaternalLastName());
                        break;
                }
            }

            orderModel.setFullName(selectedOrderModel.getFullName());
            orderModel.setFirstname(selectedOrderModel.getFirstName());
            orderModel.setMiddlename(selectedOrderModel.getMiddleName());
            orderModel.setPaternalname(selectedOrderModel.getPaternalLastName());
            orderModel.setMaternalname(selectedOrderModel.getMaternalLastName());
            orderModel.setWorkflowLocation(selectedOrderModel.getWorkflowLocation());
            orderModel.setApprovalStatus(selectedOrderModel.getApprovalStatus());
            orderModel.setIsMatchableOrder(selectedOrderModel.isMatchableOrder());
            orderModel.setCreatedDateTime(selectedOrderModel.getCreatedDateTime());
            orderModel.setDataCenter(selectedOrderModel.getDataCenter());
            orderModel.setWpId(selectedOrderModel.getWpId());
            orderModel.setDistributorSalesCode(selectedOrderModel.getDistributorSalesCode());
            orderModel.setIsDeleted(selectedOrderModel.isDeleted());
            orderModel.setWorkflowDateTime(selectedOrderModel.getWorkflowDateTime());
            orderModel.setLatitude(selectedOrderModel.getLatitude());
            orderModel.setLongitude(selectedOrderModel.getLongitude());
            orderModel.setApiVersion(selectedOrderModel.getApiVersion());
            orderModel.setAppVersion(selectedOrderModel.getAppVersion());
            orderModel.setDeviceId(selectedOrderModel.getDeviceId());
            orderModel.setActionType("MATCH");
            orderModel.setMatchedToOrderNumber(selectedOrderModel.getOrderNumber());
            orderModel.setIsViewable(selectedOrderModel.isViewable());
            orderModel.setSalesPersonName(salesPersonName);
            orderModel.setLastModifiedDate(selectedOrderModel.getLastModifiedDate());
            orderModel.setCustomerLanguage(selectedOrderModel.getCustomerLanguage());
            orderModel.setDocumentsCount(selectedOrderModel.getDocumentsCount());
            orderModel.setDistName(selectedOrderModel.getSalesPersonName());

            // Only the literal text "null" triggers the lookup by distributor number; a real null
            // is not equal to "null", so it is kept as it is.
            String countryCode = !"null".equals(selectedOrderModel.getCountryCode())
                    ? selectedOrderModel.getCountryCode()
                    : AppUtils.getRecordNameById(selectedOrderModel.getDistributorNumber(), this);
            orderModel.setCountrycode(countryCode);
            // The country name lookup uses the country code set just above, so the two steps must
            // stay in this order.
            String countryName = !"null".equals(selectedOrderModel.getCountryName())
                    ? selectedOrderModel.getCountryName()
                    : AppUtils.getRecordFieldByIds(selectedOrderModel.getDistributorNumber(), orderModel.getCountrycode(), this);
            orderModel.setCountryName(countryName);

            // The local payment-pending flag starts at 0, while the server's payment-pending and
            // payment-eligible booleans are stored as 1 or 0.
            orderModel.setIsPaymentPending(0);
            if (selectedOrderModel.isPaymentPending()) {
                orderModel.setAPIPaymentPending(1);
            } else {
                orderModel.setAPIPaymentPending(0);
            }
            if (selectedOrderModel.isPaymentEligible()) {
                orderModel.setPaymentEligible(1);
            } else {
                orderModel.setPaymentEligible(0);
            }
            orderModel.setPaymentExpirationDateTime(selectedOrderModel.getPaymentExpirationDateTime());
            orderModel.setProcessPaymentState(0);

            // A profile row reported by DbQueryHelper.hasFlaggedItem marks the order as made on
            // behalf of someone else, which feeds into the approval flags.
            List<ProfileEntity> profileList = SelronixApp.getDatabase(this).profileDao().getAll();
            boolean isOnBehalf = false;
            if (profileList != null && profileList.size() > 0 && DbQueryHelper.hasFlaggedItem(profileList)) {
                isOnBehalf = true;
            }

            // The preference manager is initialised again here because the method reads the jv and
            // td flags from it.
            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            boolean isJv = preferences.getBoolean("isjv", false);
            boolean isTd = preferences.getBoolean("istd", false);
            // Both flags are computed from the same inputs, and the last argument is passed as
            // true on this path.
            isApprovalRequired = AppUtils.computeApprovalRequired(isDistributor, isJv, isTd, isOnBehalf, true);
            isAutoApproved = AppUtils.computeAutoApproved(isDistributor, isJv, isTd, isOnBehalf, true);

            orderModel.setIsApprovalRequired(isApprovalRequired);
            orderModel.setIsAutoApproved(isAutoApproved);

            orderModel.seteSign_Salesperson1_Code(selectedOrderModel.getSalesCode());
            // findEsignatureInfo returns a blank entry when the role is missing, so
            // getEmailAddress can yield null; the Customer and CoSigner emails below become "" in
            // that case.
            orderModel.seteSign_Salesperson1_Email(findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Salesperson").getEmailAddress());
            orderModel.seteSign_Order("" + selectedOrderModel.iseSignatureOrder());
            orderModel.seteSign_State("");
            orderModel.seteSign_State_Abbreviation(selectedOrderModel.getState());

            if (findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Customer").getEmailAddress() != null) {
                orderModel.seteSign_Email(findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Customer").getEmailAddress());
            } else {
                orderModel.seteSign_Email("");
            }

            // The salesperson's language code defaults to "EN" when it is missing and is then
            // turned into a display name.
            String prefLang = (findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Salesperson").getLanguage() != null)
                    ? findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Salesperson").getLanguage() : "EN";
            orderModel.seteSign_prefered_lang(AppUtils.getLanguageNameFromCode(prefLang));
            orderModel.seteSign_Order_Mode(selectedOrderModel.geteSignOrderMode());
            orderModel.seteSign_Order_Type(selectedOrderModel.geteSignOrderType());
            orderModel.setEnvelopeId(selectedOrderModel.getEnvelopeId());
            orderModel.seteSign_cosigner("" + selectedOrderModel.isCosigner());
            orderModel.seteSign_CosignerFirstName(selectedOrderModel.getCosignerFirstName());

            // Same language test as above, here deciding whether the cosigner's paternal last name
            // is also stored as the cosigner last name.
            String cosignerLang = language;
            if (!TextUtils.isEmpty(cosignerLang)) {
                char c = 65535;
                switch (cosignerLang.hashCode()) {
                    case -1155591125: if (cosignerLang.equals("Portugu\u00eas")) { c = 2; } break;
                    case 60895824: if (cosignerLang.equals("English")) { c = 0; } break;
                    case 212156143: if (cosignerLang.equals("Espa\u00f1ol")) { c = 1; } break;
                }
                switch (c) {
                    case 0: case 1: case 2:
                        orderModel.seteSign_CosignerLastName(selectedOrderModel.getCosignerPaternalLastName());
                        break;
                }
            }

            orderModel.seteSign_CosignerMiddleName(selectedOrderModel.getCosignerMiddleName());
            orderModel.seteSign_CosignerPaternalLastName(selectedOrderModel.getCosignerPaternalLastName());
            orderModel.seteSign_CosignerMaternalLastName(selectedOrderModel.getCosignerMaternalLastName());
            orderModel.seteSign_CosignerFullName(selectedOrderModel.getCosignerFullName());

            String cosignerCellPhone = selectedOrderModel.getCosignerCellPhone();
            System.out.println("esignutils before reformat CosignerCellPhoneStr ::::: " + cosignerCellPhone);
            // Phone numbers are reformatted according to the order's client before they are
            // stored.
            cosignerCellPhone = AppUtils.formatPhoneNumber(cosignerCellPhone, selectedOrderModel.getClient());
            System.out.println("esignutils after reformat CosignerCellPhoneStr ::::: " + cosignerCellPhone);
            orderModel.setCosignerCellPhone(cosignerCellPhone);

            if (findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "CoSigner").getEmailAddress() != null) {
                orderModel.seteSign_CosignerEmail(findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "CoSigner").getEmailAddress());
            } else {
                orderModel.seteSign_CosignerEmail("");
            }

            orderModel.setMyESignatures(toEsignatureModels(selectedOrderModel.getOrderEsignatures()));
            orderModel.seteSign_distributorDelivery(selectedOrderModel.getDistributorDelivery());
            orderModel.setOrder_esign_address(selectedOrderModel.getAddress());
            orderModel.setOrder_eSign_apartment_No(selectedOrderModel.getApartment_No());
            orderModel.setOrder_eSign_city(selectedOrderModel.getCity());
            orderModel.setOrder_eSign_postal_code(selectedOrderModel.getPostalCode());

            // An empty or "null" contact choice becomes the home-and-cell default. The older
            // home-and-cell label is mapped to the current one first, and then the value is
            // localized.
            String contactOption = selectedOrderModel.getWhereToContact();
            if (!TextUtils.isEmpty(contactOption) && !contactOption.equalsIgnoreCase("null")) {
                System.out.println("before mCustomerWheretoContactStr " + contactOption);
                System.out.println("before strings str " + context.getResources().getString(R.string.homeandcellold));
                if (contactOption.equals(context.getResources().getString(R.string.homeandcellold))) {
                    System.out.println("before if  mCustomerWheretoContactStr " + contactOption);
                    contactOption = context.getResources().getString(R.string.homeandcell);
                }
                System.out.println("after mCustomerWheretoContactStr " + contactOption);
                contactOption = AppUtils.getWhereToContactLocalized(context, contactOption);
                System.out.println("after conversion mCustomerWheretoContactStr " + contactOption);
            } else {
                contactOption = context.getResources().getString(R.string.homeandcell);
            }
            orderModel.setOrder_eSign_where_to_contact(contactOption);

            String homePhone = selectedOrderModel.getHomeOrCellPhone();
            System.out.println("matchtoorder before reformat mCustomerhomeCellPhoneStr ::::: " + homePhone);
            homePhone = AppUtils.formatPhoneNumber(homePhone, selectedOrderModel.getClient());
            System.out.println("matchtoorder after reformat mCustomerhomeCellPhoneStr ::::: " + homePhone);
            orderModel.setOrder_eSign_home_or_cell_phone(homePhone);

            String workPhone = selectedOrderModel.getWorkPhone();
            System.out.println("matchtoorder before reformat mWorkPhoneStr ::::: " + workPhone);
            workPhone = AppUtils.formatPhoneNumber(workPhone, selectedOrderModel.getClient());
            System.out.println("matchtoorder after reformat mWorkPhoneStr ::::: " + workPhone);
            orderModel.setOrder_eSign_work_phone(workPhone);

            orderModel.setOrder_eSign_work_extension(selectedOrderModel.getWorkExtension());
            orderModel.setOrder_eSign_cosigner_address_same(String.valueOf(selectedOrderModel.getCosignerAddressSame()));
            orderModel.seteSign_include_english_form(String.valueOf(selectedOrderModel.getIncludeEnglishForm()));
            orderModel.seteSignMatchType(selectedOrderModel.geteSignMatchType());
            orderModel.setMatchToEnvelopeId(selectedOrderModel.getMatchToEnvelopeId());
            orderModel.setColony(selectedOrderModel.getColony());
            orderModel.setStreet(selectedOrderModel.getStreet());

            // With any witnesses, the dropdown is set to yes and the first witness is filled in;
            // the second is filled only when there are at least two. Without witnesses the
            // dropdown is no.
            if (selectedOrderModel.getWitnesses() != null && selectedOrderModel.getWitnesses().size() > 0) {
                System.out.println("morderEsignModel.getWitnesses() size " + selectedOrderModel.getWitnesses().size());
                int witnessCount = selectedOrderModel.getWitnesses().size();
                for (int i = 0; i < witnessCount; i++) {
                    System.out.println("witnessesEsignModel.getFirstName() :::  " + selectedOrderModel.getWitnesses().get(i).getFirstName());
                    System.out.println("witnessesEsignModel.getLastName() :::  " + selectedOrderModel.getWitnesses().get(i).getLastName());
                }
                orderModel.setOrder_esign_witness_dropdownvalue(context.getResources().getString(R.string.yes));
                orderModel.setOrder_esign_witness_one_firstname(selectedOrderModel.getWitnesses().get(0).getFirstName());
                orderModel.setOrder_esign_witness_one_lastname(selectedOrderModel.getWitnesses().get(0).getLastName());

                // Witness emails are looked up by the role names "Witness 1" and "Witness 2" among
                // the signer entries, not from the witness list.
                if (findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Witness 1").getEmailAddress() != null) {
                    orderModel.setOrder_esign_witness_one_email(findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Witness 1").getEmailAddress());
                } else {
                    orderModel.setOrder_esign_witness_one_email("");
                }

                if (witnessCount > 1) {
                    orderModel.setOrder_esign_witness_two_firstname(selectedOrderModel.getWitnesses().get(1).getFirstName());
                    orderModel.setOrder_esign_witness_two_lastname(selectedOrderModel.getWitnesses().get(1).getLastName());
                    if (findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Witness 2").getEmailAddress() != null) {
                        orderModel.setOrder_esign_witness_two_email(findEsignatureInfo(selectedOrderModel.getOrderEsignatures(), "Witness 2").getEmailAddress());
                    } else {
                        orderModel.setOrder_esign_witness_two_email("");
                    }
                }
            } else {
                orderModel.setOrder_esign_witness_dropdownvalue(context.getResources().getString(R.string.no));
            }

            // The constructor is positional, so the getters must stay in the order the record
            // expects. The creation date is now and the field after it is 0.
            OrderRecord esignMatchOrderModel = new OrderRecord(
                    orderModel.getOrderid(),
                    orderModel.getDitributorid(),
                    orderModel.getCountrycode(),
                    orderModel.getFirstname(),
                    orderModel.getMiddlename(),
                    orderModel.getMaternalname(),
                    orderModel.getPaternalname(),
                    orderModel.getLastname(),
                    new Date(),
                    0,
                    orderModel.getActionType(),
                    orderModel.getCountryName(),
                    orderModel.getDistName(),
                    orderModel.getUndo(),
                    orderModel.getResubmitCounter(),
                    orderModel.getApiOrderId(),
                    orderModel.getSalesCode(),
                    orderModel.getDistributorNumber(),
                    orderModel.getClient(),
                    orderModel.getOrderNumber(),
                    orderModel.getCustomerNumber(),
                    orderModel.getFullName(),
                    orderModel.getWorkflowLocation(),
                    orderModel.getApprovalStatus(),
                    orderModel.getIsMatchableOrder(),
                    orderModel.getCreatedDateTime(),
                    orderModel.getDataCenter(),
                    orderModel.getWpId(),
                    orderModel.getDistributorSalesCode(),
                    orderModel.getIsDeleted(),
                    orderModel.getWorkflowDateTime(),
                    orderModel.getLatitude(),
                    orderModel.getLongitude(),
                    orderModel.getApiVersion(),
                    orderModel.getAppVersion(),
                    orderModel.getDeviceId(),
                    orderModel.getActionType(),
                    orderModel.getMatchedToOrderNumber(),
                    orderModel.getIsViewable(),
                    orderModel.getSalesPersonName(),
                    orderModel.getLastModifiedDate(),
                    orderModel.getCustomerLanguage(),
                    orderModel.getDocumentsCount(),
                    orderModel.getIsPaymentPending(),
                    orderModel.isAPIPaymentPending(),
                    orderModel.isPaymentEligible(),
                    orderModel.getPaymentExpirationDateTime(),
                    orderModel.isProcessPaymentState(),
                    orderModel.getIsApprovalRequired(),
                    orderModel.getIsAutoApproved(),
                    orderModel.geteSign_Order(),
                    orderModel.geteSign_Salesperson1_Code(),
                    orderModel.geteSign_Salesperson1_Email(),
                    orderModel.geteSign_Order_Type(),
                    orderModel.geteSign_Order_Mode(),
                    orderModel.getEnvelopeId(),
                    orderModel.geteSign_distributorDelivery(),
                    orderModel.geteSign_prefered_lang(),
                    orderModel.geteSign_Email(),
                    orderModel.geteSign_include_english_form(),
                    orderModel.getOrder_esign_address(),
                    orderModel.getOrder_eSign_apartment_No(),
                    orderModel.getOrder_eSign_city(),
                    orderModel.geteSign_State(),
                    orderModel.geteSign_State_Abbreviation(),
                    orderModel.getOrder_eSign_postal_code(),
                    orderModel.getOrder_eSign_where_to_contact(),
                    orderModel.getOrder_eSign_home_or_cell_phone(),
                    orderModel.getOrder_eSign_work_phone(),
                    orderModel.getOrder_eSign_work_extension(),
                    orderModel.geteSign_cosigner(),
                    orderModel.geteSign_CosignerFirstName(),
                    orderModel.geteSign_CosignerMiddleName(),
                    orderModel.geteSign_CosignerLastName(),
                    orderModel.geteSign_CosignerPaternalLastName(),
                    orderModel.geteSign_CosignerMaternalLastName(),
                    orderModel.geteSign_CosignerEmail(),
                    orderModel.geteSign_CosignerFullName(),
                    orderModel.getOrder_eSign_cosigner_address_same(),
                    orderModel.getCosignerCellPhone(),
                    orderModel.geteSignMatchType(),
                    orderModel.getMatchToEnvelopeId(),
                    orderModel.getColony(),
                    orderModel.getStreet(),
                    orderModel.getOrder_esign_witness_dropdownvalue(),
                    orderModel.getOrder_esign_witness_one_firstname(),
                    orderModel.getOrder_esign_witness_one_lastname(),
                    orderModel.getOrder_esign_witness_one_email(),
                    orderModel.getOrder_esign_witness_two_firstname(),
                    orderModel.getOrder_esign_witness_two_lastname(),
                    orderModel.getOrder_esign_witness_two_email(),
                    orderModel.getMyESignatures());

            // Filter and sort are saved before moving on, because this screen may not get another
            // chance to save them.
            preferences.putInt(PREF_SORT_NAME, sortIndex);
            preferences.putInt(PREF_SORT_ORDER, sortOrder);

            String filterCode = AppUtils.getOrderFilterCode(MatchToOrderActivity.this, selectedFilter);
            if (!TextUtils.isEmpty(filterCode)) {
                preferences.putString(PREF_FILTER_NAME, filterCode);
            } else {
                preferences.putString(PREF_FILTER_NAME, selectedFilter);
            }

            // The complete record goes to the e-sign options screen as an extra; this branch
            // stores nothing locally and does not finish the activity.
            Intent esignIntent = new Intent(MatchToOrderActivity.this, ESignMatchToOrderOptionsActivity.class);
            esignIntent.putExtra("esign_match_data", esignMatchOrderModel);
            startActivity(esignIntent);

        } else {
            // The plain match path copies the same base fields and uses the same language and
            // country rules as the e-sign branch.
            orderModel = new OrderModel();
            orderModel.setApiOrderId(selectedOrderModel.getApiOrderId());
            orderModel.setSalesCode(salesCode);
            orderModel.setDistributorNumber(selectedOrderModel.getDistributorNumber());
            orderModel.setDitributorid(Integer.valueOf(selectedOrderModel.getDistributorNumber()));
            orderModel.setClient(selectedOrderModel.getClient());
            orderModel.setOrderNumber(selectedOrderModel.getOrderNumber());
            orderModel.setCustomerNumber(selectedOrderModel.getCustomerNumber());

            if (!TextUtils.isEmpty(language)) {
                String langName2 = language;
                char c2 = 65535;
                switch (langName2.hashCode()) {
                    case -1155591125: if (langName2.equals("Portugu\u00eas")) { c2 = 2; } break;
                    case 60895824: if (langName2.equals("English")) { c2 = 0; } break;
                    case 212156143: if (langName2.equals("Espa\u00f1ol")) {
                        c2 = 1;
                    }
                    break;
                }
                switch (c2) {
                    case 0: case 1: case 2:
                        orderModel.setLastname(selectedOrderModel.getPaternalLastName());
                        break;
                }
            }

            orderModel.setFullName(selectedOrderModel.getFullName());
            orderModel.setFirstname(selectedOrderModel.getFirstName());
            orderModel.setMiddlename(selectedOrderModel.getMiddleName());
            orderModel.setPaternalname(selectedOrderModel.getPaternalLastName());
            orderModel.setMaternalname(selectedOrderModel.getMaternalLastName());
            orderModel.setWorkflowLocation(selectedOrderModel.getWorkflowLocation());
            orderModel.setApprovalStatus(selectedOrderModel.getApprovalStatus());
            orderModel.setIsMatchableOrder(selectedOrderModel.isMatchableOrder());
            orderModel.setCreatedDateTime(selectedOrderModel.getCreatedDateTime());
            orderModel.setDataCenter(selectedOrderModel.getDataCenter());
            orderModel.setWpId(selectedOrderModel.getWpId());
            orderModel.setDistributorSalesCode(selectedOrderModel.getDistributorSalesCode());
            orderModel.setIsDeleted(selectedOrderModel.isDeleted());
            orderModel.setWorkflowDateTime(selectedOrderModel.getWorkflowDateTime());
            orderModel.setLatitude(selectedOrderModel.getLatitude());
            orderModel.setLongitude(selectedOrderModel.getLongitude());
            orderModel.setApiVersion(selectedOrderModel.getApiVersion());
            orderModel.setAppVersion(selectedOrderModel.getAppVersion());
            orderModel.setDeviceId(selectedOrderModel.getDeviceId());
            orderModel.setActionType("MATCH");
            orderModel.setMatchedToOrderNumber(selectedOrderModel.getOrderNumber());
            orderModel.setIsViewable(selectedOrderModel.isViewable());
            orderModel.setSalesPersonName(salesPersonName);
            orderModel.setLastModifiedDate(selectedOrderModel.getLastModifiedDate());
            orderModel.setCustomerLanguage(selectedOrderModel.getCustomerLanguage());
            orderModel.setDocumentsCount(selectedOrderModel.getDocumentsCount());
            orderModel.setDistName(selectedOrderModel.getSalesPersonName());

            String countryCode2 = !"null".equals(selectedOrderModel.getCountryCode())
                    ? selectedOrderModel.getCountryCode()
                    : AppUtils.getRecordNameById(selectedOrderModel.getDistributorNumber(), this);
            orderModel.setCountrycode(countryCode2);
            String countryName2 = !"null".equals(selectedOrderModel.getCountryName())
                    ? selectedOrderModel.getCountryName()
                    : AppUtils.getRecordFieldByIds(selectedOrderModel.getDistributorNumber(), orderModel.getCountrycode(), this);
            orderModel.setCountryName(countryName2);

            orderModel.setIsPaymentPending(0);
            if (selectedOrderModel.isPaymentPending()) {
                orderModel.setAPIPaymentPending(1);
            } else {
                orderModel.setAPIPaymentPending(0);
            }
            if (selectedOrderModel.isPaymentEligible()) {
                orderModel.setPaymentEligible(1);
            } else {
                orderModel.setPaymentEligible(0);
            }
            orderModel.setPaymentExpirationDateTime(selectedOrderModel.getPaymentExpirationDateTime());
            orderModel.setProcessPaymentState(0);

            List<ProfileEntity> profileList2 = SelronixApp.getDatabase(this).profileDao().getAll();
            boolean isOnBehalf2 = false;
            if (profileList2 != null && profileList2.size() > 0 && DbQueryHelper.hasFlaggedItem(profileList2)) {
                isOnBehalf2 = true;
            }

            preferences = PreferenceManager.getInstance();
            preferences.init(this);
            boolean isJv = preferences.getBoolean("isjv", false);
            boolean isTd = preferences.getBoolean("istd", false);
            isApprovalRequired = AppUtils.computeApprovalRequired(isDistributor, isJv, isTd, isOnBehalf2, true);
            isAutoApproved = AppUtils.computeAutoApproved(isDistributor, isJv, isTd, isOnBehalf2, true);

            orderModel.setIsApprovalRequired(isApprovalRequired);
            orderModel.setIsAutoApproved(isAutoApproved);

            // On this path the e-sign text fields are given "false" or empty placeholders and the
            // signer list is empty, because plain matching carries no e-sign data.
            OrderRecord matchOrderRecord = new OrderRecord(
                    orderModel.getOrderid(),
                    orderModel.getDitributorid(),
                    orderModel.getCountrycode(),
                    orderModel.getFirstname(),
                    orderModel.getMiddlename(),
                    orderModel.getMaternalname(),
                    orderModel.getPaternalname(),
                    orderModel.getLastname(),
                    new Date(),
                    0,
                    orderModel.getActionType(),
                    orderModel.getCountryName(),
                    orderModel.getDistName(),
                    orderModel.getUndo(),
                    orderModel.getResubmitCounter(),
                    orderModel.getApiOrderId(),
                    orderModel.getSalesCode(),
                    orderModel.getDistributorNumber(),
                    orderModel.getClient(),
                    orderModel.getOrderNumber(),
                    orderModel.getCustomerNumber(),
                    orderModel.getFullName(),
                    orderModel.getWorkflowLocation(),
                    orderModel.getApprovalStatus(),
                    orderModel.getIsMatchableOrder(),
                    orderModel.getCreatedDateTime(),
                    orderModel.getDataCenter(),
                    orderModel.getWpId(),
                    orderModel.getDistributorSalesCode(),
                    orderModel.getIsDeleted(),
                    orderModel.getWorkflowDateTime(),
                    orderModel.getLatitude(),
                    orderModel.getLongitude(),
                    orderModel.getApiVersion(),
                    orderModel.getAppVersion(),
                    orderModel.getDeviceId(),
                    orderModel.getActionType(),
                    orderModel.getMatchedToOrderNumber(),
                    orderModel.getIsViewable(),
                    orderModel.getSalesPersonName(),
                    orderModel.getLastModifiedDate(),
                    orderModel.getCustomerLanguage(),
                    orderModel.getDocumentsCount(),
                    orderModel.getIsPaymentPending(),
                    orderModel.isAPIPaymentPending(),
                    orderModel.isPaymentEligible(),
                    orderModel.getPaymentExpirationDateTime(),
                    orderModel.isProcessPaymentState(),
                    orderModel.getIsApprovalRequired(),
                    orderModel.getIsAutoApproved(),
                    "false", "", "false", "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", ",", "", "", "", "", "",
                    new ArrayList<OrderEsignatureModel>());

            // When the local order cache is non-empty, only a DocumentCoverFlow caller inserts the
            // order under the passed-in orderId. With an empty cache, a home_screen caller inserts
            // the record through the view model and a DocumentCoverFlow caller inserts it directly.
            if (cachedOrders != null && cachedOrders.size() > 0) {
                if ("DocumentCoverFlow".equalsIgnoreCase(screenType)) {
                    // For DocumentCoverFlow callers the inserted record uses the orderId passed in
                    // the intent as its first field, in place of the model's own order id.
                    SelronixApp.getDatabase(this).orderDao().insertOrder(new OrderRecord(
                            this.orderId,
                            orderModel.getDitributorid(),
                            orderModel.getCountrycode(),
                            orderModel.getFirstname(),
                            orderModel.getMiddlename(),
                            orderModel.getMaternalname(),
                            orderModel.getPaternalname(),
                            orderModel.getLastname(),
                            new Date(),
                            0,
                            orderModel.getActionType(),
                            orderModel.getCountryName(),
                            orderModel.getDistName(),
                            orderModel.getUndo(),
                            orderModel.getResubmitCounter(),
                            orderModel.getApiOrderId(),
                            orderModel.getSalesCode(),
                            orderModel.getDistributorNumber(),
                            orderModel.getClient(),
                            orderModel.getOrderNumber(),
                            orderModel.getCustomerNumber(),
                            orderModel.getFullName(),
                            orderModel.getWorkflowLocation(),
                            orderModel.getApprovalStatus(),
                            orderModel.getIsMatchableOrder(),
                            orderModel.getCreatedDateTime(),
                            orderModel.getDataCenter(),
                            orderModel.getWpId(),
                            orderModel.getDistributorSalesCode(),
                            orderModel.getIsDeleted(),
                            orderModel.getWorkflowDateTime(),
                            orderModel.getLatitude(),
                            orderModel.getLongitude(),
                            orderModel.getApiVersion(),
                            orderModel.getAppVersion(),
                            orderModel.getDeviceId(),
                            orderModel.getActionType(),
                            orderModel.getMatchedToOrderNumber(),
                            orderModel.getIsViewable(),
                            orderModel.getSalesPersonName(),
                            orderModel.getLastModifiedDate(),
                            orderModel.getCustomerLanguage(),
                            orderModel.getDocumentsCount(),
                            orderModel.getIsPaymentPending(),
                            orderModel.isAPIPaymentPending(),
                            orderModel.isPaymentEligible(),
                            orderModel.getPaymentExpirationDateTime(),
                            orderModel.isProcessPaymentState(),
                            orderModel.getIsApprovalRequired(),
                            orderModel.getIsAutoApproved(),
                            "", "", "false", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "",
                            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ",", "", "", "", "", "",
                            new ArrayList<OrderEsignatureModel>()));
                }
            } else if ("home_screen".equalsIgnoreCase(screenType)) {
                // With an empty or not yet loaded cache, a home_screen caller stores the record
                // through the view model; other callers besides DocumentCoverFlow store nothing.
                viewModel.insert(matchOrderRecord);
            } else if ("DocumentCoverFlow".equalsIgnoreCase(screenType)) {
                SelronixApp.getDatabase(this).orderDao().insertOrder(new OrderRecord(
                        this.orderId,
                        orderModel.getDitributorid(),
                        orderModel.getCountrycode(),
                        orderModel.getFirstname(),
                        orderModel.getMiddlename(),
                        orderModel.getMaternalname(),
                        orderModel.getPaternalname(),
                        orderModel.getLastname(),
                        new Date(),
                        0,
                        orderModel.getActionType(),
                        orderModel.getCountryName(),
                        orderModel.getDistName(),
                        orderModel.getUndo(),
                        orderModel.getResubmitCounter(),
                        orderModel.getApiOrderId(),
                        orderModel.getSalesCode(),
                        orderModel.getDistributorNumber(),
                        orderModel.getClient(),
                        orderModel.getOrderNumber(),
                        orderModel.getCustomerNumber(),
                        orderModel.getFullName(),
                        orderModel.getWorkflowLocation(),
                        orderModel.getApprovalStatus(),
                        orderModel.getIsMatchableOrder(),
                        orderModel.getCreatedDateTime(),
                        orderModel.getDataCenter(),
                        orderModel.getWpId(),
                        orderModel.getDistributorSalesCode(),
                        orderModel.getIsDeleted(),
                        orderModel.getWorkflowDateTime(),
                        orderModel.getLatitude(),
                        orderModel.getLongitude(),
                        orderModel.getApiVersion(),
                        orderModel.getAppVersion(),
                        orderModel.getDeviceId(),
                        orderModel.getActionType(),
                        orderModel.getMatchedToOrderNumber(),
                        orderModel.getIsViewable(),
                        orderModel.getSalesPersonName(),
                        orderModel.getLastModifiedDate(),
                        orderModel.getCustomerLanguage(),
                        orderModel.getDocumentsCount(),
                        orderModel.getIsPaymentPending(),
                        orderModel.isAPIPaymentPending(),
                        orderModel.isPaymentEligible(),
                        orderModel.getPaymentExpirationDateTime(),
                        orderModel.isProcessPaymentState(),
                        orderModel.getIsApprovalRequired(),
                        orderModel.getIsAutoApproved(),
                        "", "", "false", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ",", "", "", "", "", "",
                        new ArrayList<OrderEsignatureModel>()));
            }

            // Filter and sort are saved again, as in saveAndExit, before the screen finishes.
            preferences.putInt(PREF_SORT_NAME, sortIndex);
            preferences.putInt(PREF_SORT_ORDER, sortOrder);

            String filterCode = AppUtils.getOrderFilterCode(MatchToOrderActivity.this, selectedFilter);
            if (!TextUtils.isEmpty(filterCode)) {
                preferences.putString(PREF_FILTER_NAME, filterCode);
            } else {
                preferences.putString(PREF_FILTER_NAME, selectedFilter);
            }

            // When a target order id was passed in, the result goes back to the caller under
            // REQUEST_MATCH as the result code. Otherwise the order screen opens.
            if (targetApiOrderId != null && targetApiOrderId.length() > 0) {
                // The caller gets the "OrderID" and "APIOrderID" extras with REQUEST_MATCH as the
                // result code.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("OrderID", orderModel.getOrderid());
                resultIntent.putExtra("APIOrderID", orderModel.getApiOrderId());
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                setResult(REQUEST_MATCH, resultIntent);
            } else {
                Intent orderMainIntent = new Intent(MatchToOrderActivity.this, OrderMainScreenActivity.class);
                orderMainIntent.putExtra("OrderModelObject", orderModel);
                orderMainIntent.putExtra("isAnimationFlag", true);
                orderMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(orderMainIntent);
            }
            // Both outcomes of the plain match path close this screen.
            finish();
        }
    }

    /** Fetch orders, or ask for a login when the token is missing or the device is offline */
    private void fetchOrders() {
        try {
            // The token is read again on every fetch, so a login completed since the last call is
            // picked up.
            boolean onlineNow = AppUtils.isOnWifiOrMobile(getApplicationContext());
            authToken = AppUtils.getValidAuthToken(this);

            // With a token and a connection, the spinner is stopped and the MATCH_TO_ORDER task is
            // started, with its reply going to responseHandler. Otherwise the refresh state is
            // reset and the login screen opens for a result.
            if (!TextUtils.isEmpty(authToken) && onlineNow) {
                swipeRefreshLayout.setRefreshing(false);
                String url = buildOrdersUrl();
                WebServiceAsyncTask task = new WebServiceAsyncTask(
                        responseHandler, WebServiceAsyncTask.RequestType.MATCH_TO_ORDER,
                        MatchToOrderActivity.this, url, "", true);
                task.execute(authToken);
            } else {
                refreshRequested = false;
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                Intent loginIntent = new Intent(MatchToOrderActivity.this, LoginMVVMActivity.class);
                loginIntent.putExtra("From ProcessPaymentActivity", true);
                startActivityForResult(loginIntent, REQUEST_LOGIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Convert MatchToOrder json to java object list */
    private void parseOrdersJson(String jsonResponse) {
        try {
            // A body that is not a JSON object, or one without an "orders" array, throws here and
            // opens the error screen.
            JSONObject json = new JSONObject(jsonResponse);

            if (json.has("filters")) {
                JSONArray filters = json.getJSONArray("filters");
                if (filters != null && filters.length() > 0) {
                    int size = filters.length();
                    for (int i = 0; i < size; i++) {
                        JSONObject f = filters.getJSONObject(i);
                        // Each server filter becomes a "country - salesCode - salesPersonName"
                        // label, the format that applyFilter and showEmptyState split on "-".
                        filterNames.add(f.getString("country") + " - " + f.getString("salesCode") + " - " + f.getString("salesPersonName"));
                    }
                }
            }

            // getJSONArray never returns null, so the null check is redundant. An empty array
            // keeps the empty list set by the handler, and pull-to-refresh is turned off in that
            // case.
            JSONArray orders = json.getJSONArray("orders");
            if (orders != null && orders.length() > 0) {
                emptyText.setVisibility(View.GONE);
                // The parsed rows replace displayedOrders; the handler then copies them into
                // allOrders.
                displayedOrders = OrderJsonParser.parseMatchToOrders(orders, this);
            } else {
                filterPanel.setVisibility(View.GONE);
                sortPanel.setVisibility(View.GONE);
                swipeRefreshLayout.setEnabled(false);
                emptyText.setVisibility(View.VISIBLE);
                if (isDistributor) {
                    emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
                } else {
                    emptyText.setText(getResources().getString(R.string.order_history_no_orders));
                }
                filterIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Select filter at given position */
    private void selectFilterAt(int position) {
        try {
            // The position must be within filterNames and filterAdapter must exist; otherwise the
            // exception is caught and the error screen opens.
            if (filterNames != null && filterNames.size() > 0) {
                selectedFilter = filterNames.get(position);
                selectedFilterIndex = position;

                // Rows past index 2 are scrolled into view. The adapter is told the selected index
                // so it can highlight that row.
                if (position > 2) {
                    filterListView.smoothScrollToPosition(selectedFilterIndex);
                    filterListView.setSelection(selectedFilterIndex);
                }
                filterAdapter.setSelectedPosition(selectedFilterIndex);
                filterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Show simple alert */
    private void showAlert(Context context, String title, String message) {
        // -1 is the positive button (BUTTON_POSITIVE). getButton is called after show() because
        // the dialog creates its buttons when it is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(-1, context.getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.show();
            alertDialog.getButton(-1).setTextColor(
                    context.getResources().getColor(R.color.black));
        }
    }

    /** Open filter panel */
    private void openFilterPanel() {
        try {
            // These three controls are disabled before the open-state check, so a second tap
            // leaves them disabled until done or cancel enables them again.
            backButton.setEnabled(false);
            okButton.setEnabled(false);
            helpButton.setOnClickListener(null);

            if (!filterPanelOpen) {
                // The OK image goes gray while the panel is open, and applyFilterSelection brings
                // the active image back when a row is still selected.
                okButton.setImageResource(R.drawable.mto_ok_btn_gray);
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
                if (orderRecyclerView != null) {
                    orderRecyclerView.setEnabled(false);
                }

                // The current filter is saved here so that cancelling can restore it.
                previousFilter = selectedFilter;
                filterPanelOpen = true;
                filterPanel.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(false);
                filterPanel.startAnimation(showAnimation);

                filterIcon.setBackgroundResource(R.drawable.filter_sort_gray_corner);
                filterIcon.setImageResource(R.drawable.v3_filter_inactive);

                if (filterNames != null && filterNames.size() > 0) {
                    filterAdapter = new FilterItemAdapter(filterNames, this);
                    filterListView.setAdapter(filterAdapter);
                }

                // The adapter is rebuilt and the row for selectedFilter is found by the same
                // last-match substring rule; an empty selectedFilter is contained in every label,
                // so the last entry matches.
                if (filterNames != null && filterNames.size() > 0) {
                    int size = filterNames.size();
                    for (int i = 0; i < size; i++) {
                        if (selectedFilter.contains(filterNames.get(i)) || selectedFilter.equals(filterNames.get(i))) {
                            selectedFilterIndex = i;
                        }
                    }
                    selectFilterAt(selectedFilterIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /** Open sort panel */
    private void openSortPanel() {
        // There is no open-state guard; onClick only calls this while sortPanelOpen is false.
        try {
            backButton.setEnabled(false);
            okButton.setEnabled(false);
            helpButton.setOnClickListener(null);

            sortIcon.setBackgroundResource(R.drawable.filter_sort_gray_corner);
            sortIcon.setImageResource(R.drawable.v3_sort_inactive);

            if (orderAdapter != null) {
                orderAdapter.notifyDataSetChanged();
            }
            if (orderRecyclerView != null) {
                orderRecyclerView.setEnabled(false);
            }
            sortPanelOpen = true;

            // A fresh adapter is created on each open, highlighting sortIndex and scrolling to
            // rows past index 2.
            sortAdapter = new FilterItemAdapter(sortNames, this);
            sortListView.setAdapter(sortAdapter);

            for (int i = 0; i < sortNames.size(); i++) {
                if (sortIndex == i) {
                    sortLabel = sortNames.get(i);
                }
            }

            if (sortIndex > 2) {
                sortListView.smoothScrollToPosition(sortIndex);
                sortListView.setSelection(sortIndex);
            }
            sortAdapter.setSelectedPosition(sortIndex);
            sortAdapter.notifyDataSetChanged();

            // The first open after a load or a filter change moves the displayed rows into
            // sortSnapshot. With no rows the snapshot becomes an empty list and the pending flag
            // stays set.
            if (sortSnapshotPending) {
                if (displayedOrders != null && displayedOrders.size() > 0) {
                    sortSnapshot = new ArrayList<>();
                    sortSnapshot.addAll(displayedOrders);
                    displayedOrders = null;
                    sortSnapshotPending = false;
                } else {
                    sortSnapshot = new ArrayList<>();
                }
            }

            sortPanel.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(false);
            sortPanel.startAnimation(showAnimation);
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    public void applyOverrideConfiguration(Configuration configuration) {
        // Only on API 21 to 25 is the current resources locale copied into the override
        // configuration before it is applied.
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            configuration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(configuration);
    }

    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the language chosen in settings, so resources load in
        // that language.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }

    @Override
    public void onRefresh() {
        try {
            // refreshRequested is set before the online check and cleared again when offline, so
            // only a request that was actually sent is treated as a refresh when the reply
            // arrives.
            boolean onlineNow = AppUtils.isOnWifiOrMobile(this);
            refreshRequested = true;
            if (onlineNow) {
                swipeRefreshLayout.setEnabled(false);
                swipeRefreshLayout.setRefreshing(true);
                fetchOrders();
            } else {
                refreshRequested = false;
                swipeRefreshLayout.setEnabled(true);
                swipeRefreshLayout.setRefreshing(false);
                AppUtils.showMessageDialog(this,
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.refresh_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    /**
     * The check is on the result code, not the request code. On a match it reloads the token and
     * fetches again without checking the connection.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_LOGIN) {
            authToken = AppUtils.getValidAuthToken(this);
            String url = buildOrdersUrl();
            System.out.println("getMatchToOrderURL  url " + url);
            WebServiceAsyncTask task = new WebServiceAsyncTask(
                    responseHandler, WebServiceAsyncTask.RequestType.MATCH_TO_ORDER,
                    MatchToOrderActivity.this, url, "", true);
            task.execute(authToken);
        }
    }

    /**
     * The system back key does nothing; the header back button, through saveAndExit, is how the
     * screen saves its settings and closes.
     */
    public void onBackPressed() {
        // no-op: back is disabled on this screen
    }

    /** Handle button clicks: help, filter panel, sort panel, done/cancel, back and ok */
    @Override
    public void onClick(View v) {
        // Each check is separate, and only one view is passed per click, so at most one branch
        // applies. The filter icon is ignored while the sort panel is open and the sort icon while
        // the filter panel is open.
        if (v == helpButton) {
            if (!AppUtils.isOnWifiOrMobile(getApplicationContext())) {
                AppUtils.showMessageDialog(MatchToOrderActivity.this,
                        getResources().getString(R.string.selronix),
                        getResources().getString(R.string.online_status_help));
            } else {
                Intent intent = new Intent(MatchToOrderActivity.this, HelpActivity.class);
                intent.putExtra("url", "url_matchToOrderActivity");
                startActivity(intent);
            }
        }
        if (v == filterIcon && !sortPanelOpen) {
            openFilterPanel();
        }
        if (v == cancelButton) {
            closeFilterPanel();
        }
        if (v == doneButton) {
            applyFilterSelection();
        }
        // The sort icon toggles its panel; a second tap closes it and discards the changes made
        // inside it.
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
            applySortSelection();
        }
        if (v == backButton) {
            saveAndExit();
        }
        if (v == okButton) {
            try {
                // With no selection, an info dialog appears. Otherwise the selected row is opened,
                // but only while displayedOrders holds rows; when it is null after a sort
                // snapshot, the tap does nothing.
                if (selectedPosition == -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MatchToOrderActivity.this);
                    builder.setTitle(getResources().getString(R.string.selronix));
                    builder.setMessage(getResources().getString(R.string.select_item_message));
                    builder.setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                } else if (selectedPosition >= 0 && displayedOrders != null && displayedOrders.size() > 0) {
                    openMatchOrder(displayedOrders.get(selectedPosition));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                    errorIntent.putExtra("error_screen_from_type", "match_to_order");
                    startActivity(errorIntent);
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The second argument true asks AppUtils to disable screenshots for this screen before
            // its layout is set.
            AppUtils.disableScreenshots(this, true);
            setContentView(R.layout.activity_matchtoorder);

            viewModel = ViewModelProviders.of(this)
                    .get(DocumentViewModel.class);
            // The observer keeps cachedOrders current for openMatchOrder's choice of insert path.
            viewModel.getItems().observe(this, new Observer<List<OrderRecord>>() {
                public void onChanged(List<OrderRecord> orderRecordList) {
                    cachedOrders = orderRecordList;
                }
            });

            ActivityHelper.startAppCenter(this);
            // filterNames must exist before any reply arrives, because the handler clears it
            // without a null check.
            filterNames = new ArrayList<>();
            context = this;

            offlineDialogBuilder = new AlertDialog.Builder(this);
            offlineDialogBuilder.setTitle(R.string.app_name1);
            offlineDialogBuilder.setMessage(R.string.online_status_match_to_order);
            offlineDialogBuilder.setCancelable(false);
            offlineDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            filterIcon.setVisibility(View.GONE);
                            finish();
                        }
                    });

            // The caller screen and the e-sign flag are read before initViews, which uses the flag
            // for the header.
            screenType = getIntent().getStringExtra("From");
            isESignMatchFlag = getIntent().getBooleanExtra("Home Screen Esign Match To Order", false);
            System.out.println("MatchToOrderActivity.this isESignMatchToOrderFlag :::: " + isESignMatchFlag);

            // Only a DocumentCoverFlow caller supplies an order id and a target API order id.
            if (screenType != null && "DocumentCoverFlow".equalsIgnoreCase(screenType)) {
                orderId = getIntent().getIntExtra("mOrderID", 0);
                targetApiOrderId = getIntent().getStringExtra("APIOrderID");
            }

            initViews();

            // The first profile row gives the salesperson name and code and the background for its
            // brand.
            List<ProfileEntity> profileList = SelronixApp.getDatabase(this).profileDao().getAll();
            if (profileList != null && profileList.size() > 0) {
                ProfileEntity profile = profileList.get(0);
                salesPersonName = profile.getGivenName();
                salesCode = profile.getSalesCode();
                middleLayout.setBackgroundResource(AppUtils.getBackgroundForBrand(profile));
            }

            authToken = AppUtils.getValidAuthToken(this);

            loadLoginPrefs();

            boolean onlineNow = AppUtils.isOnWifiOrMobile(getApplicationContext());
            // Nothing is fetched without a token or a connection. Without a token but online,
            // onResume opens the login screen, and onActivityResult then fetches.
            if (!TextUtils.isEmpty(authToken) && onlineNow) {
                String url = buildOrdersUrl();
                System.out.println("getMatchToOrderURL  url " + url);
                WebServiceAsyncTask task = new WebServiceAsyncTask(
                        responseHandler, WebServiceAsyncTask.RequestType.MATCH_TO_ORDER,
                        MatchToOrderActivity.this, url, "", true);
                task.execute(authToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        try {
            // The progress dialog is static on WebServiceAsyncTask, so it is dismissed here to
            // keep it from staying on screen after this activity is gone.
            if (WebServiceAsyncTask.progressDialog != null
                    && WebServiceAsyncTask.progressDialog.isShowing()) {
                WebServiceAsyncTask.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        // An open filter panel is committed when the screen resumes, as if done had been tapped.
        if (filterPanelOpen) {
            applyFilterSelection();
        }

        authToken = AppUtils.getValidAuthToken(this);
        boolean onlineNow = AppUtils.isOnWifiOrMobile(getApplicationContext());
        // A missing token while online opens the login screen for a result, and the fetch follows
        // in onActivityResult.
        if (TextUtils.isEmpty(authToken) && onlineNow) {
            Intent loginIntent = new Intent(MatchToOrderActivity.this, LoginMVVMActivity.class);
            loginIntent.putExtra("From ProcessPaymentActivity", true);
            startActivityForResult(loginIntent, REQUEST_LOGIN);
        }
    }

    /** Close filter/sort panel when user taps outside of the panel */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            float touchX = event.getX();
            float touchY = event.getY();
            int[] location = new int[2];

            // When both panels could be open, the filter panel's position wins. The bounds use the
            // size of the panel that is open.
            if (sortPanelOpen) {
                sortPanel.getLocationOnScreen(location);
            }
            if (filterPanelOpen) {
                filterPanel.getLocationOnScreen(location);
            }

            int left = location[0];
            int top = location[1];
            // The width and height come from the sort panel when it is open and from the filter
            // panel otherwise. A touch outside left to right and top to bottom closes whichever
            // panel is open.
            SlidingPanelLayout openPanel = sortPanelOpen ? sortPanel : filterPanel;
            int right = location[0] + openPanel.getWidth();
            int bottom = location[1] + openPanel.getHeight();

            if (touchX < left || touchX > right || touchY < top || touchY > bottom) {
                if (filterPanelOpen) {
                    closeFilterPanel();
                }
                if (sortPanelOpen) {
                    closeSortPanel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent errorIntent = new Intent(MatchToOrderActivity.this, ErrorScreenActivity.class);
                errorIntent.putExtra("error_screen_from_type", "match_to_order");
                startActivity(errorIntent);
            }
        }
        return true;
    }
}
