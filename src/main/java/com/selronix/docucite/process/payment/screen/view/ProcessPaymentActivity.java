/*
 * Shows the signed-in user's orders from the server, lets them narrow the list by owner or sales
 * person and sort it, and hands the chosen order to the payment-detail screen. In onCreate,
 * initViews restores the saved filter and sort, loadLoginState reads the login prefs, and a
 * WebServiceAsyncTask fetches the URL from buildOrdersUrl. responseHandler gets the reply and
 * parseFilters fills filterNames and the parsed orders. Distributors then go through applyFilter,
 * while others go straight to refreshOrderList, which sorts through OrderSorter and calls
 * showOrders. allOrders holds the full reply, sortedSourceOrders is the input to the sort, and
 * filteredOrders is what is shown. Two sliding panels edit the filter and the sort, and lock the
 * header while they are open.
 */
package com.selronix.docucite.process.payment.screen.view;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selronix.docucite.filter.adapter.FilterItemAdapter;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.help.screen.view.HelpActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.matchtoorder.adapter2.MatchToOrderAdapter;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives every header and panel button tap through onClick, and pull-to-refresh through
 * onRefresh, so the same instance is registered as the listener on many views in initViews.
 */
public class ProcessPaymentActivity extends AppCompatActivity implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Callback shape that passes one chosen order model to a listener.
	 */
	public interface OrderSelectionListener{
        void onOrderSelected(MatchToOrderModel orderModel);
	}

	/**
	 * Set to this activity in onCreate before initViews, which needs it for colour lookups on the
	 * radio buttons.
	 */
	private Context activeContext;
	/**
	 * Read from LoginPrefs in loadLoginState. It is sent as the isDistributor query value and
	 * decides whether a reply is split by owner in applyFilter and which empty-list message shows.
	 */
	private boolean isDistributor = false;
	public RecyclerView ordersRecyclerView;
	/**
	 * Replaced with a new adapter each time showOrders runs, so the other methods must null-check
	 * it before notifying.
	 */
	private MatchToOrderAdapter ordersAdapter;

	private SwipeRefreshLayout swipeRefresh;

	private ListView filterListView;
	private ListView sortListView;

	/**
	 * onClick refuses to open one panel while the other is open, so at most one of these is true
	 * when the panels are opened by taps.
	 */
	private boolean filterPanelOpen = false, sortPanelOpen = false;
	private SlidingPanelLayout filterPanel, sortPanel;
	private Animation showAnimation, hideAnimation;

	/**
	 * Complete order set from the latest reply. applyFilter always filters from this list, so it
	 * must stay unfiltered.
	 */
	private ArrayList<MatchToOrderModel> allOrders;
	/**
	 * Input to OrderSorter. Callers fill it right before refreshOrderList and usually null
	 * filteredOrders at the same moment.
	 */
	private ArrayList<MatchToOrderModel> sortedSourceOrders;
	/**
	 * Holds different things at different steps: the freshly parsed orders, then the filter
	 * result, and finally the sorted list on screen. selectedOrderIndex indexes into the last of
	 * these.
	 */
	private ArrayList<MatchToOrderModel> filteredOrders;
	/**
	 * filterNames always starts with the three fixed labels (all, mine, my sales persons),
	 * followed by one "country - code - name" entry per server filter. sortNames holds five labels
	 * and is indexed by sortField.
	 */
	private ArrayList<String> filterNames, sortNames;
	private RadioButton ascRadio, descRadio;
	private FilterItemAdapter filterAdapter;
	private FilterItemAdapter sortAdapter;
	/**
	 * Set by confirmFilterSelection. The next openSortPanel copies the new filteredOrders into
	 * sortedSourceOrders only while this is true.
	 */
	private boolean needsReload = true;
	/**
	 * salesCode is the "username" login preference. Orders are counted as the user's own when
	 * their sales code equals it exactly.
	 */
	private String authToken = "", salesCode = "";
	private ImageView backImage;
	public ImageView okImage;
	private ImageView helpImage;
	private TextView ordersCountText;
	private TextView emptyText;

	/**
	 * Copy of selectedFilter taken when the filter panel opens. Taps on list items change
	 * selectedFilter at once, so cancel restores it from here and Done compares against it.
	 */
	private String pendingFilter = "";
	private ImageView filterIcon;
	/**
	 * Label of the active filter. It is restored in initViews from the stored code, or kept raw
	 * when that code has no label.
	 */
	private String selectedFilter = "";
	private ImageView sortIcon;

	/**
	 * When searchOrderId is non-empty, applyFilter switches to the all-orders filter and
	 * showOrders preselects the last order whose API id contains it. sortKey is the label of the
	 * current sort field and is passed to OrderSorter.
	 */
	private String searchOrderId = "", sortKey = "";

	/**
	 * -1 means no order is chosen. refreshOrderList resets it because positions change after
	 * sorting, and the OK button uses it as an index into filteredOrders.
	 */
	public int selectedOrderIndex = -1;

	// Default values for dialog options
	private int sortAscending = 0; // Initially descending
	/**
	 * Index into sortNames, in the range 0 to 4, and persisted as an int under "ppd_sort_name".
	 */
	private int sortField = 0; // Initially Order Date
	private Button filterDoneButton, filterCancelButton, sortDoneButton, sortCancelButton;
	private RelativeLayout middleLayout;

	/**
	 * Last committed sort choice. Done copies the live values here, and cancel copies them back.
	 */
	private int savedSortAscending = 0;
	private int savedSortField = 0;
	/**
	 * Set up in initViews. It persists "ppd_filter_name", "ppd_sort_name" and "ppd_sort_order".
	 */
	private PreferenceManager preferences = null;

	/**
	 * Position of the active filter in filterNames. applyFilter, updateEmptyState and
	 * openFilterPanel each recompute it by text match.
	 */
	private int selectedFilterIndex = 1;

	/**
	 * True while a pull-to-refresh request is in flight. The failure branch of responseHandler
	 * then reports through alerts instead of the session dialog.
	 */
	private boolean refreshRequested = false;
	/**
	 * Latch checked by every catch block so ErrorScreenActivity starts at most once. Nothing in
	 * this class clears it.
	 */
	private boolean errorScreenShown = false;
	/**
	 * Prefix of the count header. showOrders renders it as label, two spaces, then the count in
	 * brackets.
	 */
	private String countLabel = "";

	/**
	 * Built once in onCreate. Its OK button hides the filter icon and finishes the activity, so
	 * showing it ends the screen.
	 */
	private AlertDialog.Builder sessionDialogBuilder;

	/**
	 * Receives the WebServiceAsyncTask result as a Message whose bundle carries "response" (a
	 * ServiceResponse) and "request_type" (an enum name). The no-Looper Handler constructor binds
	 * to the looper of the thread that builds the activity.
	 */
	private final Handler responseHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			try {
				// Done before any branch so that refresh is usable again and no stale count stays
				// visible, whatever the outcome.
				swipeRefresh.setEnabled(true);
				ordersCountText.setVisibility(View.GONE);
				Bundle bundle = msg.getData();
				ServiceResponse serviceResponse = (ServiceResponse) bundle.getSerializable("response");
				String responseMessage = serviceResponse != null ? serviceResponse.getResponseMessage() : null;
				String responseCode = serviceResponse != null ? serviceResponse.getResponseCode() : null;

				// A success needs code "200" (case-insensitive) and a body that is neither null
				// nor the literal text "null". Everything else goes to the failure branch at the
				// bottom.
				if (responseCode != null && responseCode.equalsIgnoreCase("200")
						&& responseMessage != null && !"null".equalsIgnoreCase(responseMessage)) {
					// When AppConfig.lastHttpStatus is exactly 600, the session dialog replaces the
					// list and the response is dropped.
					if (AppConfig.lastHttpStatus == 600) {
						sessionDialogBuilder.show();
						return true;
					}
					filterIcon.setVisibility(View.VISIBLE);
					String string = bundle.getString("request_type");
					// valueOf throws on a missing or unknown name, and the outer catch turns that
					// into the error screen.
					WebServiceAsyncTask.RequestType type = WebServiceAsyncTask.RequestType.valueOf(string);
					if (type == WebServiceAsyncTask.RequestType.PROCESS_PAYMENT_ORDER) {
						try {
							// default
							filterNames.clear();
							filterNames.add(getResources().getString(R.string.all_orders));
							filterNames.add(getResources().getString(R.string.my_orders));
							filterNames.add(getResources().getString(R.string.my_sales_persons_orders));

							// Only an empty body can reach the else branch, because null was
							// excluded above. It shows a no-internet dialog that finishes the
							// screen when offline, and a toast otherwise.
							if (!TextUtils.isEmpty(responseMessage)) {
								// Fresh lists for this reply. parseFilters then assigns the parsed
								// orders to filteredOrders; if parsing fails, filteredOrders stays
								// empty.
								filteredOrders = new ArrayList<>();
								allOrders = new ArrayList<>();
								parseFilters(responseMessage);
							} else {
								// Error Handler
								final boolean connectionStatus = AppUtils.isOnWifiOrMobile(ProcessPaymentActivity.this);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (!connectionStatus) {
											AlertDialog.Builder builder = new AlertDialog.Builder(ProcessPaymentActivity.this);
											builder.setTitle(R.string.app_name1);
											builder.setMessage(R.string.no_internet_message);
											builder.setCancelable(false);
											builder.setPositiveButton(getResources()
													.getString(R.string.ok),
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															finish();
														}
													});
											builder.show();
										} else {
											Toast.makeText(ProcessPaymentActivity.this, "Conversion Exception", Toast.LENGTH_LONG).show();
										}
									}
								});
							}
						} catch (Exception e) {
							//Error Handler
							e.printStackTrace();
						}
						// After converting filters..
						if (filteredOrders != null && filteredOrders.size() > 0) {
							filterPanel.setVisibility(View.GONE);
							sortPanel.setVisibility(View.GONE);
							swipeRefresh.setEnabled(true);
							emptyText.setVisibility(View.GONE);
							// Load Filter List
							filterIcon.setVisibility(View.VISIBLE);
							okImage.setVisibility(View.VISIBLE);

							if (filterNames != null && filterNames.size() > 0) {
								filterAdapter = new FilterItemAdapter(
										filterNames, ProcessPaymentActivity.this);
								filterListView.setAdapter(filterAdapter);
							}
							// allOrders takes the full parsed set. It becomes the base that every
							// later applyFilter call filters from.
							allOrders.addAll(filteredOrders);

							// Apply filter condition order status
							if (isDistributor) {
								if (!TextUtils.isEmpty(selectedFilter)) applyFilter(selectedFilter, true);
								else applyFilter(getResources().getString(R.string.my_orders), true);
							} else {
								// Non-distributors skip owner filtering: the whole reply goes to
								// sorting under the orders_count label.
								countLabel = getResources().getString(R.string.orders_count);
								if (filteredOrders != null && filteredOrders.size() > 0) {

									sortedSourceOrders = new ArrayList<>();
									sortedSourceOrders.addAll(filteredOrders);

									// Cleared here because refreshOrderList reassigns
									// filteredOrders from the sorter's result.
									filteredOrders = null;

								}
								refreshOrderList();
							}
						} else {
							// Filters List
							filterPanel.setVisibility(View.GONE);
							sortPanel.setVisibility(View.GONE);
							swipeRefresh.setEnabled(true);
							emptyText.setVisibility(View.VISIBLE);
							if (isDistributor)
								emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
							else
								emptyText.setText(getResources().getString(R.string.order_history_no_orders));

							// Load Filter List
							filterIcon.setVisibility(View.VISIBLE);
							okImage.setVisibility(View.GONE);

							if (filterNames != null && filterNames.size() > 0) {
								filterAdapter = new FilterItemAdapter(filterNames, ProcessPaymentActivity.this);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										filterListView.setAdapter(filterAdapter);
									}
								});
							}
							if (filteredOrders != null && filteredOrders.size() > 0)
								allOrders.addAll(filteredOrders);

							// Apply filter condition order status
							if (isDistributor) {
								if (!TextUtils.isEmpty(selectedFilter)) applyFilter(selectedFilter, true);
								else applyFilter(getResources().getString(R.string.my_orders), true);
							} else {
								countLabel = getResources().getString(R.string.orders_count);
								sortedSourceOrders = null;
								if (filteredOrders != null && filteredOrders.size() > 0) {
									sortedSourceOrders = new ArrayList<>();
									sortedSourceOrders.addAll(filteredOrders);
									filteredOrders = null;
								}
								refreshOrderList();
							}
						}
					} else {
						// Replies to other request types only reset the panels and the header
						// icons.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								filterPanel.setVisibility(View.GONE);
								sortPanel.setVisibility(View.GONE);
								swipeRefresh.setEnabled(true);
								filterIcon.setVisibility(View.VISIBLE);
								okImage.setVisibility(View.GONE);
							}
						});
					}
				} else {
					// Failure path, run on the UI thread, that branches on whether the user pulled
					// to refresh.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// For a user refresh, a readable server message is shown as an alert.
							// Otherwise the screen shows a refresh error when offline, or clears
							// to the empty state when online. The flag is then reset.
							if (refreshRequested) {
								if (responseMessage != null && responseMessage.length() > 0 && !"null".equalsIgnoreCase(responseMessage)) {
									showAlert(ProcessPaymentActivity.this, getResources().getString(R.string.selronix), responseMessage);
								} else {
									if (!AppUtils.isOnWifiOrMobile(ProcessPaymentActivity.this)) {
										AppUtils.showMessageDialog(ProcessPaymentActivity.this,
												getResources().getString(R.string.app_name),
												getResources().getString(R.string.refresh_error));
									} else showNoOrders();
								}
								refreshRequested = false;
							} else {
								// On the initial load, an offline failure shows the session
								// dialog, which finishes the screen; an online failure shows the
								// empty state.
								if (!AppUtils.isOnWifiOrMobile(ProcessPaymentActivity.this)) {
									sessionDialogBuilder.show();
								} else showNoOrders();
							}
						}
					});
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception thrown while handling the reply lands here and opens the error
				// screen once.
				if (!errorScreenShown) {
					errorScreenShown = true;
					Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
					intent.putExtra("error_screen_from_type", "process_payment");
					startActivity(intent);
				}
			}
			// Returning true marks the message as handled by this callback.
			return true;
		}
	});

	/**
	 * Exit path for the header back image. It stores the filter as its code when AppUtils maps the
	 * label to one, and as the raw label otherwise, then stores the sort field and direction and
	 * finishes. initViews reverses the mapping on the next launch.
	 */
	private void saveFilterAndExit() {
		try {
			String filterCodeIs = AppUtils.getOrderFilterCode(ProcessPaymentActivity.this, selectedFilter);
			if (!TextUtils.isEmpty(filterCodeIs))
				preferences.putString("ppd_filter_name", filterCodeIs);
			else preferences.putString("ppd_filter_name", selectedFilter);
			preferences.putInt("ppd_sort_name", sortField);
			preferences.putInt("ppd_sort_order", sortAscending);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}


	/**
	 * Cancel for the filter panel, which does nothing unless the panel is open. It puts back the
	 * filter in effect before the panel opened and undoes the header lock set by openFilterPanel,
	 * including the help listener. The list is not re-filtered because it never changed.
	 */
	private void closeFilterPanel() {
		try {
			if (filterPanelOpen) {
				if (ordersRecyclerView != null)
					ordersRecyclerView.setEnabled(true);
				filterPanelOpen = false;
				filterPanel.startAnimation(hideAnimation);
				filterPanel.setVisibility(View.GONE);
				swipeRefresh.setEnabled(true);
				backImage.setEnabled(true);
				okImage.setEnabled(true);
				helpImage.setOnClickListener(ProcessPaymentActivity.this);
				selectedFilter = pendingFilter;
				// Only the all-orders filter uses the inactive icon; any other filter shows the
				// active one.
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
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Cancel for the sort panel. It restores the field and direction committed last and resyncs
	 * the radio colours. The group's change listener fires on setChecked and writes the same
	 * direction value back.
	 */
	private void closeSortPanel() {
		try {
			if (sortPanelOpen) {
				backImage.setEnabled(true);
				okImage.setEnabled(true);
				helpImage.setOnClickListener(ProcessPaymentActivity.this);
				sortField = savedSortField;
				sortAscending = savedSortAscending;
				if (sortAscending == 0) {
					descRadio.setChecked(true);
					descRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.white));
					ascRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.black));
				} else {
					ascRadio.setChecked(true);
					ascRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.white));
					descRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.black));
				}

				// Puts back the normal sort icon that openSortPanel replaced with the
				// gray-cornered inactive one.
				sortIcon.setBackgroundResource(android.R.color.transparent);
				sortIcon.setImageResource(R.drawable.v3_sort_active);

                if (ordersRecyclerView != null)
					ordersRecyclerView.setEnabled(true);
				sortPanelOpen = false;
				sortPanel.startAnimation(hideAnimation);
				sortPanel.setVisibility(View.GONE);
				swipeRefresh.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Binds a new adapter over filteredOrders and shows the count. For example, with a countLabel
	 * of X and 4 orders, the header reads "X  (4)".
	 */
	private void showOrders() {
		try {
			ordersRecyclerView.setVisibility(View.VISIBLE);
			ordersAdapter = new MatchToOrderAdapter(ProcessPaymentActivity.this, filteredOrders);
			ordersRecyclerView.setAdapter(ordersAdapter);
			int totalOrders = filteredOrders.size();
			ordersCountText.setVisibility(View.VISIBLE);
			ordersCountText.setText(countLabel + "  (" + totalOrders + ")");
			// The loop does not break, so when several API ids contain the search text, the last
			// match becomes the selection and the scroll target. The OK button switches to its
			// active image.
			if (searchOrderId != null && searchOrderId.length() > 0) {
				for (int i = 0; i < totalOrders; i++) {
					if (filteredOrders.get(i).getApiOrderId() != null
							&& filteredOrders.get(i).getApiOrderId()
							.contains(searchOrderId)) {
						selectedOrderIndex = i;
						okImage.setImageResource(R.drawable.mto_ok_btn);
						ordersAdapter.notifyDataSetChanged();
						ordersRecyclerView.smoothScrollToPosition(i);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Sorts the source orders by the selected sort key and shows them
	 */
	private void refreshOrderList() {
		try {
			// Positions change after sorting, so any earlier selection is dropped before the new
			// list is built.
			selectedOrderIndex = -1;
			if (sortedSourceOrders != null && sortedSourceOrders.size() > 0) {
				// sortAscending is 0 for descending and 1 for ascending, as set by the radio
				// listener. The sorter's return value becomes the displayed list.
				filteredOrders = OrderSorter
						.sortMatchedOrders(sortedSourceOrders, filteredOrders, sortKey,
								ProcessPaymentActivity.this, sortAscending);
				if (filteredOrders != null && filteredOrders.size() > 0) {
					showOrders();
				} else {
					filterPanel.setVisibility(View.GONE);
					sortPanel.setVisibility(View.GONE);
					swipeRefresh.setEnabled(true);
					emptyText.setVisibility(View.VISIBLE);
					if (isDistributor)
						emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
					else emptyText.setText(getResources().getString(R.string.order_history_no_orders));
					filterIcon.setVisibility(View.VISIBLE);
				}
			} else {
				filterPanel.setVisibility(View.GONE);
				sortPanel.setVisibility(View.GONE);
				swipeRefresh.setEnabled(true);
				emptyText.setVisibility(View.VISIBLE);
				if (isDistributor)
					emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
				else emptyText.setText(getResources().getString(R.string.order_history_no_orders));
				filterIcon.setVisibility(View.VISIBLE);
				ordersRecyclerView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Filters the orders by the given filter name
	 */
	private void applyFilter(String filterBy, boolean searhFromServer) {
		try {
			// Only server-driven calls with a search id override the requested filter, so the
			// searched order can be found among all orders.
			String filterName = filterBy;
			if (searhFromServer && searchOrderId != null
					&& searchOrderId.length() > 0)
				filterName = getResources().getString(R.string.all_orders);

			// A filter entry matches when filterName contains it or equals it, and the last match
			// wins. For example, the saved label "A - 7 - B" found at index 5 selects index 5. A
			// saved sales-person label that the server no longer returns matches nothing, so index
			// 0 (all orders) is selected instead.
			if (filterNames != null && filterNames.size() > 0) {
				boolean isSelected = true;
				int filtersSize = filterNames.size();
				for (int fcount = 0; fcount < filtersSize; fcount++) {
					if (filterName.contains(filterNames.get(fcount)) || filterName
							.equals(filterNames.get(fcount))) {
						isSelected = false;
						selectedFilterIndex = fcount;
					}
				}
				// isSelected stays true only when no entry matched.
				if (isSelected) {
					selectedFilterIndex = 0;
					selectFilter(selectedFilterIndex);
					filterName = getResources().getString(R.string.all_orders);
				} else {
					selectFilter(selectedFilterIndex);
					// Normalizes filterName to the list's own text, so the equality checks below
					// compare exact labels.
					filterName = filterNames.get(selectedFilterIndex);
				}
			}
			// With no orders loaded, filtering is skipped and only the empty state is set, at the
			// end of the method.
			if (allOrders != null && allOrders.size() > 0) {
				emptyText.setVisibility(View.GONE);
				filteredOrders = null;
				filteredOrders = new ArrayList<>();
				if (!TextUtils.isEmpty(filterName)) {
					if (filterName.equals(getResources().getString(R.string.all_orders))) {
						emptyText.setText(getResources().getString(R.string.matchToOrdersFor));
					}
					if (getResources().getString(R.string.all_orders).equals(filterName)) {
						filteredOrders.addAll(allOrders);
						countLabel = getResources().getString(R.string.all_orders);
						filterIcon.setBackgroundResource(android.R.color.transparent);
						filterIcon.setImageResource(R.drawable.v3_filter_inactive);
					} else if (getResources().getString(R.string.my_orders).equals(filterName)) {
						countLabel = getResources().getString(R.string.my_orders);
						filterIcon.setVisibility(View.VISIBLE);
						for (MatchToOrderModel mathedOrder : allOrders) {
							if (salesCode.equals(mathedOrder.getSalesCode())) {
								filteredOrders.add(mathedOrder);
							}
						}
					} else if (getResources().getString(R.string.my_sales_persons_orders).equals(filterName)) {
						filterIcon.setVisibility(View.VISIBLE);
						countLabel = getResources().getString(R.string.my_sales_persons_orders);
						for (MatchToOrderModel mathedOrder : allOrders) {
							if (!salesCode.equals(mathedOrder.getSalesCode())) {
								filteredOrders.add(mathedOrder);
							}
						}
					} else {
						// Sales person filters look like "country - salesCode - name"
						if (filterName.contains("-")) {
							// For "A - 7 - B", the split gives "A ", " 7 " and " B". Removing the
							// spaces from the middle part gives "7", which is used both as the
							// header label and as the sales code to match.
							String[] countCodeArray = filterName.split("-");
							if (countCodeArray.length > 0) {
								countCodeArray[1] = countCodeArray[1].replaceAll(" ", "");
								countLabel = countCodeArray[1];
								for (MatchToOrderModel mathedOrder : allOrders) {
									if (countCodeArray[1].equals(mathedOrder.getSalesCode()))
										filteredOrders.add(mathedOrder);
								}
								// A sales person with no orders in this reply falls back to the
								// user's own orders.
								if (filteredOrders != null && filteredOrders.size() == 0) {
									countLabel = getResources().getString(R.string.my_orders);
									// updateEmptyState below recomputes the label from filterName.
									filterName = getResources().getString(R.string.my_orders);
									filterIcon.setVisibility(View.VISIBLE);
									for (MatchToOrderModel mathedOrder : allOrders) {
										if (salesCode.equals(mathedOrder.getSalesCode()))
											filteredOrders.add(mathedOrder);
									}
								}
							}
						} else {
							// A name without a hyphen matches none of the known labels, so it is
							// treated as the user's own orders, with the header label chosen by
							// role.
							if (isDistributor)
								countLabel = getResources().getString(R.string.my_orders);
							else countLabel = getResources().getString(R.string.orders_count);
							filterIcon.setVisibility(View.VISIBLE);
							for (MatchToOrderModel mathedOrder : allOrders) {
								if (salesCode.equals(mathedOrder.getSalesCode())) {
									filteredOrders.add(mathedOrder);
								}
							}
						}
					}
				}

				if (filteredOrders != null && filteredOrders.size() == 0 && allOrders != null && allOrders.size() == 0) {
					filterIcon.setVisibility(View.GONE);
				} else {
					filterIcon.setVisibility(View.VISIBLE);
					// updateEmptyState first puts the screen into its empty state (OK and list
					// hidden, label recomputed). When there are results, the block below then
					// undoes that and shows the list through refreshOrderList, so this order of
					// calls matters.
					updateEmptyState(searhFromServer, filterName, filterName);
				}

				if (filteredOrders != null && filteredOrders.size() > 0) {
					emptyText.setVisibility(View.GONE);
					okImage.setVisibility(View.VISIBLE);
					// The filter result becomes the sort input; return skips the final
					// updateEmptyState call.
					sortedSourceOrders = new ArrayList<>();
					sortedSourceOrders.addAll(filteredOrders);
					filteredOrders = null;
					refreshOrderList();
					return;
				} else {
					okImage.setVisibility(View.GONE);
					ordersRecyclerView.setVisibility(View.GONE);
					// No order matched. The message differs between a server-driven call and a
					// user-driven one.
					if (searhFromServer)
						emptyText.setText(getResources().getString(R.string.order_history_no_orders));
					else emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
				}
			}
			// Reached with no orders loaded or no match. filterBy is the caller's original name,
			// and filterName is the resolved one used for the sales-code split.
			updateEmptyState(searhFromServer, filterBy, filterName);
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Builds the request URL for the orders and payments
	 */
	private String buildOrdersUrl() {
		// The base URL is read from preferences on every call and copied into AppConfig.baseUrl
		// before it is used.
		PreferenceManager preferenceManager = PreferenceManager.getInstance();
		preferenceManager.init(ProcessPaymentActivity.this);
		String baseUrl = preferenceManager.getString("base_url_key", "");
		AppConfig.baseUrl = baseUrl;
		// For base B, a non-distributor and salesCode S, this yields
		// B/api/v1/Orders/GetOrderAndPayments?isDistributor=false&$expand=filters($filter=salesCode%20ne%20'S'),orders($orderby=createdDateTime%20desc).
		// That asks for filters for other sales codes and orders newest first; %20 stands for a
		// space.
		String apiCall = AppConfig.baseUrl
				+ "/api/v1/Orders/GetOrderAndPayments?isDistributor="
				+ isDistributor
				+ "&$expand=filters($filter=salesCode%20ne%20'"
				+ salesCode + "'),orders($orderby=createdDateTime%20desc)";
		System.out.println("orderApprovalAPICall url  " + apiCall);
		return apiCall;
	}

	/**
	 * Must run after initViews because it touches the panels and icons. It loads salesCode and
	 * isDistributor, which buildOrdersUrl and applyFilter depend on.
	 */
	private void loadLoginState() {
		try {
			SharedPreferences pref = getSharedPreferences("LoginPrefs",
					MODE_PRIVATE);
			salesCode = pref.getString("username", "");
			isDistributor = pref.getBoolean("isDistributor", false);
			// List Menu (Filters, Sorting) for Order related
			// screens.
			if (AppUtils.isOnWifiOrMobile(this.getApplicationContext())) {
				filterPanel.setVisibility(View.GONE);
				swipeRefresh.setEnabled(true);
				// Online distributors see the active filter icon. Other users get INVISIBLE, which
				// hides the icon but keeps its layout space.
				if (isDistributor) {
					filterIcon.setVisibility(View.VISIBLE);
					filterIcon.setBackgroundResource(android.R.color.transparent);
					filterIcon.setImageResource(R.drawable.v3_filter_active);
				} else filterIcon.setVisibility(View.INVISIBLE);
				authToken = AppUtils.getValidAuthToken(ProcessPaymentActivity.this);
			} else {
				filterPanel.setVisibility(View.GONE);
				swipeRefresh.setEnabled(true);
				filterIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Done for the filter panel. The header is unlocked even when the panel is not open; onResume
	 * relies on this path to commit a panel that was left open.
	 */
	private void confirmFilterSelection() {
		try {
			backImage.setEnabled(true);
			okImage.setEnabled(true);
			helpImage.setOnClickListener(ProcessPaymentActivity.this);
			if (filterPanelOpen) {
				// Set so that the next sort-panel open re-reads the list this filter produces.
				needsReload = true;
				if (ordersRecyclerView != null)
					ordersRecyclerView.setEnabled(true);
				if (!TextUtils.isEmpty(selectedFilter)) {
					// An unchanged choice keeps the current list and selection, re-running the
					// filter only when a search id is pending. A new choice clears the selection
					// and re-filters with searhFromServer false.
					if (pendingFilter.equals(selectedFilter)) {
						if (ordersAdapter != null)
							ordersAdapter.notifyDataSetChanged();
						if (searchOrderId != null && searchOrderId.length() > 0)
							applyFilter(selectedFilter, false);
						if (selectedOrderIndex != -1) {
							okImage.setImageResource(R.drawable.mto_ok_btn);
						}
					} else {
						selectedOrderIndex = -1;
						applyFilter(selectedFilter, false);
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
					swipeRefresh.setEnabled(true);
					// Persisted right away, in the same code-or-label form that saveFilterAndExit
					// uses.
					String filterCodeIs = AppUtils.getOrderFilterCode(ProcessPaymentActivity.this, selectedFilter);
					if (!TextUtils.isEmpty(filterCodeIs)) preferences.putString("ppd_filter_name", filterCodeIs);
					else preferences.putString("ppd_filter_name", selectedFilter);
				} else
					Toast.makeText(ProcessPaymentActivity.this, "Select Option", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Done for the sort panel: commits the live field and direction, saves them, and re-sorts
	 * sortedSourceOrders through refreshOrderList.
	 */
	private void confirmSortSelection() {
		try {
			backImage.setEnabled(true);
			okImage.setEnabled(true);
			helpImage.setOnClickListener(ProcessPaymentActivity.this);
			if (sortPanelOpen) {

				sortIcon.setBackgroundResource(android.R.color.transparent);
				sortIcon.setImageResource(R.drawable.v3_sort_active);

				if (ordersRecyclerView != null)
					ordersRecyclerView.setEnabled(true);
				sortPanelOpen = false;
				sortPanel.startAnimation(hideAnimation);
				sortPanel.setVisibility(View.GONE);
				swipeRefresh.setEnabled(true);
				savedSortField = sortField;
				savedSortAscending = sortAscending;
				// Get Key from array list based on position
				int sortNamesSize = sortNames.size();
				for (int scount = 0; scount < sortNamesSize; scount++) {
					if (sortField == scount)
						sortKey = sortNames.get(scount);
				}
				preferences.putInt("ppd_sort_name", sortField);
				preferences.putInt("ppd_sort_order", sortAscending);
				refreshOrderList();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Initialization of Views
	 */
	private void initViews() {
		try {

			middleLayout = findViewById(R.id.process_payment_middle_layout);
			swipeRefresh = findViewById(R.id.refresh);

			/* Header Fields */
			helpImage = findViewById(R.id.headerImgHelp);
			helpImage.bringToFront();
			backImage = findViewById(R.id.mto_back);
			okImage = findViewById(R.id.mto_ok);
			// Starts gray because no order is selected; showOrders and confirmFilterSelection
			// switch it to the active image.
			okImage.setImageResource(R.drawable.mto_ok_btn_gray);
			filterIcon = findViewById(R.id.selection_filter);
			filterIcon.setVisibility(View.GONE);
			TextView tvHeaderScreenTitle = findViewById(R.id.headerTextTitle);
			tvHeaderScreenTitle.setText(R.string.process_payment_screen_header_text_string);
			ImageView headerImgIcon = findViewById(R.id.headerImgIcon);
			headerImgIcon.setImageResource(R.drawable.v3_header_process_payment_new);

			ordersCountText = findViewById(R.id.ppd_OrdersCount);
			ordersCountText.setVisibility(View.GONE);

			emptyText = findViewById(R.id.ppd_empty_text);
			emptyText.setVisibility(View.GONE);
			// Initializing RecyclerView
			ordersRecyclerView = findViewById(R.id.ppd_list_view);

			LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
			ordersRecyclerView.setHasFixedSize(true);
			ordersRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
			// A zero change duration stops rows from cross-fading on each notifyDataSetChanged
			// call.
			ordersRecyclerView.getItemAnimator().setChangeDuration(0L);
			ordersRecyclerView.addItemDecoration(new DividerDecoration(getResources()
					.getDrawable(R.drawable.divider)));
			// Setting layout manager
			ordersRecyclerView.setLayoutManager(layoutManager);

			/* Sliding menu for Show List of Filters */
			filterPanel = findViewById(R.id.ppd_popUpWindow);
			sortPanel = findViewById(R.id.ppd_popUpWindow_sort);
			// Filter
			filterDoneButton = findViewById(R.id.sliding_panel_layout_done_button);
			filterCancelButton = findViewById(R.id.sliding_panel_layout_cancel_button);
			// The cancel buttons are hidden, so a panel is cancelled by touching outside it or,
			// for sort, by tapping the sort icon again.
			filterCancelButton.setVisibility(View.GONE);
			filterDoneButton.setOnClickListener(ProcessPaymentActivity.this);
			filterCancelButton.setOnClickListener(ProcessPaymentActivity.this);
			helpImage.setOnClickListener(ProcessPaymentActivity.this);
			backImage.setOnClickListener(ProcessPaymentActivity.this);
			okImage.setOnClickListener(ProcessPaymentActivity.this);
			filterIcon.setOnClickListener(ProcessPaymentActivity.this);

			// Brought to the front so the panels draw above the list when they slide in.
			filterPanel.bringToFront();
			sortPanel.bringToFront();

			showAnimation = AnimationUtils.loadAnimation(ProcessPaymentActivity.this, R.anim.popup_show);
			hideAnimation = AnimationUtils.loadAnimation(ProcessPaymentActivity.this, R.anim.popup_hide);

			// Sort
			sortIcon = findViewById(R.id.selection_sorting);
			sortIcon.setBackgroundResource(android.R.color.transparent);
			sortIcon.setImageResource(R.drawable.v3_sort_active);
			sortIcon.setOnClickListener(ProcessPaymentActivity.this);

			sortDoneButton = findViewById(R.id.sliding_panel_layout_sort_done_button);
			sortCancelButton = findViewById(R.id.sliding_panel_layout_sort_cancel_button);
			sortCancelButton.setVisibility(View.GONE);

			sortListView = findViewById(R.id.ppd_list_view_sort);

			sortDoneButton.setOnClickListener(ProcessPaymentActivity.this);
			sortCancelButton.setOnClickListener(ProcessPaymentActivity.this);

			sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (sortAdapter != null) {
						sortField = position;
						// Only rows past the first three are scrolled into view; the first three
						// are taken to be visible already.
						if (sortField > 2) {
							sortListView.smoothScrollToPosition(sortField);
							sortListView.setSelection(sortField);
						}
						sortAdapter.setSelectedPosition(sortField);
						sortAdapter.notifyDataSetChanged();
					}
				}
			});

			ascRadio = findViewById(R.id.sliding_panel_layout_btnAsc);
			descRadio = findViewById(R.id.sliding_panel_layout_btnDsc);
			SegmentedGroup group = findViewById(R.id.ppd_segmentedGroup_ase_desc);
			group.setTintColor(getResources().getColor(R.color.gray_white));
			// The order here defines the meaning of the stored "ppd_sort_name" index, so
			// reordering changes how saved preferences are read.
			sortNames = new ArrayList<>();
			sortNames.add(getResources().getString( R.string.sort_order_date));
			sortNames.add(getResources().getString(R.string.sort_order_number));
			sortNames.add(getResources().getString(R.string.sort_sales_person_code));
			sortNames.add(getResources().getString(R.string.sort_distributor_number));
			sortNames.add(getResources().getString(R.string.sort_customer_name));
			preferences = PreferenceManager.getInstance();
			preferences.init(ProcessPaymentActivity.this);
			// selectedFilter is still empty at this point, so the default is an empty string. The
			// stored code is then turned back into its display label.
			String filterCodeIs = preferences.getString("ppd_filter_name", selectedFilter);
			String filterLabelIs = AppUtils.getOrderFilterLabel(ProcessPaymentActivity.this, filterCodeIs);

			// Fall back to the stored value when it has no label
			if (!TextUtils.isEmpty(filterLabelIs)) selectedFilter = filterLabelIs;
			else selectedFilter = filterCodeIs;
			// The saved copies are seeded as well, so that the first cancel returns to the
			// restored values.
			sortAscending = preferences.getInt("ppd_sort_order", sortAscending);
			sortField = preferences.getInt("ppd_sort_name", sortField);
			savedSortAscending = sortAscending;
			savedSortField = sortField;
			if (sortAscending == 0) {
				descRadio.setChecked(true);
				descRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.white));
				ascRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.black));
			} else {
				ascRadio.setChecked(true);
				ascRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.white));
				descRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.black));
			}

			// sortField must be between 0 and 4 here; a larger stored value makes get throw, and
			// the catch opens the error screen.
			if (sortNames.size() > 0)
				sortKey = sortNames.get(sortField);
			// Updates sortAscending (1 for ascending, 0 for descending) and the text colours as
			// soon as the user taps. The value is committed only on Done, and cancel reverts it.
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					switch (radioGroup.getCheckedRadioButtonId()) {
						case R.id.sliding_panel_layout_btnAsc:
							descRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.black));
							ascRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.white));
							sortAscending = 1;
							break;
						case R.id.sliding_panel_layout_btnDsc:
							ascRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.black));
							descRadio.setTextColor(ContextCompat.getColor(activeContext, R.color.white));
							sortAscending = 0;
							break;
					}
				}
			});

			filterListView = findViewById(R.id.ppd_list_view_filter);
			// A tap changes selectedFilter immediately; Done applies it and cancel restores
			// pendingFilter.
			filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (filterAdapter != null) {
						selectFilter(position);
					}
				}
			});
			swipeRefresh.setOnRefreshListener(ProcessPaymentActivity.this);
			swipeRefresh.setColorSchemeResources(R.color.yellow_circle);
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Puts the screen into its empty state for a filter. filterBy drives the fixed-label checks
	 * and filterBy2 the sales-code split, and selectedFilterIndex and countLabel are updated to
	 * match. The callers show the list again afterwards when there are results.
	 */
	private void updateEmptyState(boolean searhFromServer, String filterBy, String filterBy2) {
		try {
			if (isDistributor)
				emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
			else emptyText.setText(getResources().getString(R.string.order_history_no_orders));
			emptyText.setVisibility(View.VISIBLE);
			ordersCountText.setVisibility(View.GONE);
			// Mirrors the search override in applyFilter, so the label and icon match the
			// all-orders view used for the search.
			if (searhFromServer && searchOrderId != null
					&& searchOrderId.length() > 0) {
				filterBy = getResources().getString(R.string.all_orders);
			}

			if (filterNames != null && filterNames.size() > 0) {
				int countryCodeSize = filterNames.size();
				for (int fcount = 0; fcount < countryCodeSize; fcount++) {
					if (filterBy.contains(filterNames.get(fcount)) || filterBy
							.equals(filterNames.get(fcount))) {
						selectedFilterIndex = fcount;
					}
				}
			}
			// The all-orders case always uses order_history_no_orders; the other branches use
			// order_history_no_orders1 whatever the role.
			if (getResources().getString(R.string.all_orders).equals(filterBy)) {
				countLabel = getResources().getString(R.string.all_orders);
				emptyText.setText(getResources().getString(
						R.string.order_history_no_orders));
				filterIcon.setBackgroundResource(android.R.color.transparent);
				filterIcon.setImageResource(R.drawable.v3_filter_inactive);
			} else if (getResources().getString(R.string.my_orders)
					.equals(filterBy)) {
				countLabel = getResources().getString(R.string.my_orders);
				filterIcon.setVisibility(View.VISIBLE);
				emptyText.setText(getResources().getString(
						R.string.order_history_no_orders1));
			} else if (getResources().getString(R.string.my_sales_persons_orders)
					.equals(filterBy)) {
				emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
				filterIcon.setVisibility(View.VISIBLE);
				countLabel = getResources().getString(R.string.my_sales_persons_orders);
			} else {
				// Sales person filters look like "country - salesCode - name"
				if (filterBy2.contains("-")) {
					// Same "country - code - name" split as in applyFilter: "A - 7 - B" gives the
					// label "7".
					String[] countCodeArray = filterBy2.split("-");
					if (countCodeArray.length > 0) {
						countCodeArray[1] = countCodeArray[1].replaceAll(" ",
								"");
						countLabel = countCodeArray[1];
					}
					emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
					filterIcon.setVisibility(View.VISIBLE);
				} else {
					if (isDistributor)
						countLabel = getResources().getString(R.string.my_orders);
					else countLabel = getResources().getString(R.string.orders_count);
					filterIcon.setVisibility(View.VISIBLE);
					emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
				}
			}
			okImage.setVisibility(View.GONE);
			ordersRecyclerView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Resets the order lists and shows the empty state
	 */
	private void showNoOrders() {
		// Clears all three lists, so that the calls below see no orders.
		filteredOrders = new ArrayList<>();
		sortedSourceOrders = null;
		allOrders = new ArrayList<>();
		// default
		filterNames.clear();
		filterNames.add(getResources().getString(R.string.all_orders));
		filterNames.add(getResources().getString(R.string.my_orders));
		filterNames.add(getResources().getString(R.string.my_sales_persons_orders));
		filterPanel.setVisibility(View.GONE);
		sortPanel.setVisibility(View.GONE);
		swipeRefresh.setEnabled(true);
		if (isDistributor)
			emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
		else emptyText.setText(getResources().getString(R.string.order_history_no_orders));
		emptyText.setVisibility(View.VISIBLE);
		// Load Filter List
		filterIcon.setVisibility(View.VISIBLE);
		okImage.setVisibility(View.GONE);

		if (filterNames != null && filterNames.size() > 0) {
			filterAdapter = new FilterItemAdapter(filterNames, ProcessPaymentActivity.this);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					filterListView.setAdapter(filterAdapter);
				}
			});
		}
		if (filteredOrders != null && filteredOrders.size() > 0)
			allOrders.addAll(filteredOrders);

		// Apply filter condition order status
		if (isDistributor) {
			if (!TextUtils.isEmpty(selectedFilter)) applyFilter(selectedFilter, true);
			else applyFilter(getResources().getString(R.string.my_orders), true);
		} else {
			countLabel = getResources().getString(R.string.orders_count);
			if (filteredOrders != null && filteredOrders.size() > 0) {
				sortedSourceOrders = new ArrayList<>();
				sortedSourceOrders.addAll(filteredOrders);
				filteredOrders = null;
			}
			refreshOrderList();
		}
	}

	/**
	 * Fetches the orders from the server
	 */
	private void fetchOrders() {
		try {
			boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
			authToken = AppUtils.getValidAuthToken(ProcessPaymentActivity.this);
			// A request needs both a token and a connection. If either is missing, the login
			// screen opens with request code 456, and onActivityResult refetches when it returns.
			if (!TextUtils.isEmpty(authToken) && isNetworkAvailable) {
				// The refresh spinner is stopped as the request starts; the reply arrives later on
				// responseHandler.
				swipeRefresh.setRefreshing(false);
				String url = buildOrdersUrl();
				WebServiceAsyncTask task = new WebServiceAsyncTask(responseHandler,
						WebServiceAsyncTask.RequestType.PROCESS_PAYMENT_ORDER,
						ProcessPaymentActivity.this, url, "", true);
				task.execute(authToken);
			} else {
				refreshRequested = false;
				swipeRefresh.setEnabled(true);
				swipeRefresh.setRefreshing(false);
				Intent intent = new Intent(ProcessPaymentActivity.this, LoginMVVMActivity.class);
				intent.putExtra("From ProcessPaymentActivity", true);
				startActivityForResult(intent, 456);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * The body must be a JSON object with a required "orders" array and an optional "filters"
	 * array; a missing "orders" throws, and the catch opens the error screen. Each filter adds one
	 * entry: {"country":"A","salesCode":"7","salesPersonName":"B"} becomes "A - 7 - B".
	 */
	private void parseFilters(String filterJsonString) {
		try {
			JSONObject json = new JSONObject(filterJsonString);
			if (json.has("filters")) {
				JSONArray filters = json.getJSONArray("filters");
				if (filters != null && filters.length() > 0) {
					int fsize = filters.length();
					for (int fcount = 0; fcount < fsize; fcount++) {
						JSONObject filterObject = filters.getJSONObject(fcount);
						filterNames.add(filterObject
								.getString("country")
								+ " - "
								+ filterObject.getString("salesCode")
								+ " - "
								+ filterObject.getString("salesPersonName"));
					}
				}
			}

			JSONArray orders = json.getJSONArray("orders");
			if (orders != null && orders.length() > 0) {
				emptyText.setVisibility(View.GONE);
				// Non-empty orders are parsed into filteredOrders, where the response handler
				// picks them up.
				filteredOrders = OrderJsonParser.parseMatchToOrdersLegacy(orders, ProcessPaymentActivity.this);
			} else {
				filterPanel.setVisibility(View.GONE);
				sortPanel.setVisibility(View.GONE);
				// Refresh is disabled here, but the empty branch of the response handler enables
				// it again afterwards.
				swipeRefresh.setEnabled(false);
				emptyText.setVisibility(View.VISIBLE);
				if (isDistributor)
					emptyText.setText(getResources().getString(R.string.order_history_no_orders1));
				else emptyText.setText(getResources().getString(R.string.order_history_no_orders));
				filterIcon.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Records the filter at pos and highlights it. filterAdapter must already exist and pos must
	 * lie within filterNames; the callers here build the adapter before selecting.
	 */
	private void selectFilter(int pos) {
		try {
			if (filterNames != null && filterNames.size() > 0) {
				selectedFilter = filterNames.get(pos);
				// More than Default Filters selected
				selectedFilterIndex = pos;
				// Only entries past the three fixed ones are scrolled to.
				if (pos > 2) {
					filterListView.smoothScrollToPosition(selectedFilterIndex);
					filterListView.setSelection(selectedFilterIndex);
				}
				filterAdapter
						.setSelectedPosition(selectedFilterIndex);
				filterAdapter
						.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	// Alert Procedure Start Here
	private void showAlert(final Context activity, String title, String message) {

		// The dialog is created before it is configured so the positive button can be recoloured
		// after show; AlertDialog creates its buttons only when it is shown.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		final AlertDialog alert = builder.create();
		if (alert != null) {
			alert.setCancelable(false);
			alert.setTitle(title);
			alert.setMessage(message);
			alert.setButton(DialogInterface.BUTTON_POSITIVE,activity.getResources()
					.getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alert.show();

			Button b = alert.getButton(DialogInterface.BUTTON_POSITIVE);
			b.setTextColor(activity.getResources().getColor(R.color.black));

		}
	}

	/**
	 * Locks the header (back and OK disabled, help listener removed) until closeFilterPanel or
	 * confirmFilterSelection unlocks it. Nothing happens when the panel is already open.
	 */
	private void openFilterPanel() {
		try {
			backImage.setEnabled(false);
			okImage.setEnabled(false);
			helpImage.setOnClickListener(null);
			if (!filterPanelOpen) {
				// OK goes gray while the panel is open. Done restores the active image when the
				// filter is unchanged and an order is still selected.
				okImage.setImageResource(R.drawable.mto_ok_btn_gray);
				if (ordersAdapter != null)
					ordersAdapter.notifyDataSetChanged();
				if (ordersRecyclerView != null)
					ordersRecyclerView.setEnabled(false);

				pendingFilter = selectedFilter;

				filterPanelOpen = true;
				filterPanel.setVisibility(View.VISIBLE);
				swipeRefresh.setEnabled(false);
				filterPanel.startAnimation(showAnimation);

				filterIcon.setBackgroundResource(R.drawable.filter_sort_gray_corner);
				filterIcon.setImageResource(R.drawable.v3_filter_inactive);

				if (filterNames != null && filterNames.size() > 0) {
					filterAdapter = new FilterItemAdapter(filterNames, ProcessPaymentActivity.this);
					filterListView.setAdapter(filterAdapter);
				}
				if (filterNames != null && filterNames.size() > 0) {
					int filtersSize = filterNames.size();
					for (int fcount = 0; fcount < filtersSize; fcount++) {
						// The test is the reverse of the one in applyFilter: here the stored label
						// must contain the list entry. The last match wins and is then
						// highlighted.
						if (selectedFilter.contains(filterNames.get(fcount)) || selectedFilter
								.equals(filterNames.get(fcount))) {
							selectedFilterIndex = fcount;
						}
					}
					selectFilter(selectedFilterIndex);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Has no open-state guard, because onClick toggles the sort panel and only calls this when it
	 * is closed. It locks the header the same way the filter panel does.
	 */
	private void openSortPanel() {
		try {
			backImage.setEnabled(false);
			okImage.setEnabled(false);
			helpImage.setOnClickListener(null);
			sortIcon.setBackgroundResource(R.drawable.filter_sort_gray_corner);
			sortIcon.setImageResource(R.drawable.v3_sort_inactive);
			if (ordersAdapter != null)
				ordersAdapter.notifyDataSetChanged();
			if (ordersRecyclerView != null)
				ordersRecyclerView.setEnabled(false);
			sortPanelOpen = true;
			sortAdapter = new FilterItemAdapter(sortNames, ProcessPaymentActivity.this);
			sortListView.setAdapter(sortAdapter);
			// Get Key from array list based on position
			int sortNamesOccurences = sortNames.size();
			for (int scount = 0; scount < sortNamesOccurences; scount++) {
				if (sortField == scount) sortKey = sortNames.get(scount);
			}
			if (sortField > 2) {
				sortListView.smoothScrollToPosition(sortField);
				sortListView.setSelection(sortField);
			}
			sortAdapter.setSelectedPosition(sortField);
			sortAdapter.notifyDataSetChanged();
			// Moves the current list into the sort input once after each filter change, so that
			// Done re-sorts what is on screen. With nothing shown, the input becomes an empty list
			// and the flag stays set.
			if (needsReload)
			{
				if (filteredOrders != null && filteredOrders.size() > 0) {
					sortedSourceOrders = new ArrayList<>();
					sortedSourceOrders.addAll(filteredOrders);
					filteredOrders = null;
					needsReload = false;
				} else {
					sortedSourceOrders = new ArrayList<>();
				}
			}
			sortPanel.setVisibility(View.VISIBLE);
			swipeRefresh.setEnabled(false);
			sortPanel.startAnimation(showAnimation);
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Language Handling
	 */
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// On API levels 21 to 25 only, the current resource locale is copied into the override
		// configuration before the base class applies it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
			overrideConfiguration.setLocale(getResources().getConfiguration().locale);
		}
		super.applyOverrideConfiguration(overrideConfiguration);
	}


	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with the app's language setting, so every resource lookup in this
		// screen uses that locale.
		super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
	}
	@Override
	public void onRefresh() {
		try {
			boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(ProcessPaymentActivity.this);
			refreshRequested = true;
			if (isNetworkAvailable) {
				swipeRefresh.setEnabled(false);
				swipeRefresh.setRefreshing(true);
				fetchOrders();
			} else {
				refreshRequested = false;
				swipeRefresh.setEnabled(true);
				swipeRefresh.setRefreshing(false);
				AppUtils.showMessageDialog(ProcessPaymentActivity.this,
						getResources().getString(R.string.app_name), getResources()
								.getString(R.string.refresh_error));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	/**
	 * Activity results
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 456 triggers a refetch, using a fresh token. Unlike fetchOrders,
		// no network check is made here.
		if (resultCode == 456) {
			authToken = AppUtils.getValidAuthToken(ProcessPaymentActivity.this);
			String url = buildOrdersUrl();
			WebServiceAsyncTask task = new WebServiceAsyncTask(responseHandler,
					WebServiceAsyncTask.RequestType.PROCESS_PAYMENT_ORDER,
					ProcessPaymentActivity.this, url, "", true);
			task.execute(authToken);
		}
	}

	@Override
	public void onBackPressed() {
		// Override Default Function..
	}

	/**
	 * Taps are matched by view reference, one independent check per view. The filter icon is
	 * ignored while the sort panel is open, the sort icon is ignored while the filter panel is
	 * open, and the sort icon otherwise toggles its panel.
	 */
	@Override
	public void onClick(View v) {
		if (v == helpImage) {
			if (!AppUtils.isOnWifiOrMobile(this.getApplicationContext())) {
				AppUtils.showMessageDialog(ProcessPaymentActivity.this,
						getResources().getString(R.string.selronix),
						getResources().getString(R.string.online_status_help));
			} else {
				Intent intent = new Intent(this, HelpActivity.class);
				intent.putExtra("url", "url_process_payment");
				startActivity(intent);
			}
		}
		if (v == filterIcon) {
			if (sortPanelOpen)
				return;
			openFilterPanel();
		}
		if (v == filterCancelButton) {
			closeFilterPanel();
		}
		if (v == filterDoneButton) {
			confirmFilterSelection();
		}
		// Sort Implementation
		if (v == sortIcon) {
			if (filterPanelOpen)
				return;
			if (sortPanelOpen == false) {
				openSortPanel();
			} else {
				closeSortPanel();
			}
		}
		if (v == sortCancelButton) {
			closeSortPanel();
		}
		if (v == sortDoneButton) {
			confirmSortSelection();
		}

		if (v == backImage) {
			saveFilterAndExit();
		}
		if (v == okImage) {
			// -1 means no order is chosen, so a prompt is shown instead of navigating.
			if (selectedOrderIndex == -1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ProcessPaymentActivity.this);
				builder.setTitle(getResources().getString(R.string.selronix));
				builder.setMessage(getResources().getString(R.string.process_payment_select_an_order));

				builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				builder.show();
			} else if (selectedOrderIndex >= 0) {
				// Passes the chosen order's fields to the payment-detail screen, then finishes, so
				// this screen is not kept underneath.
				if (filteredOrders != null && filteredOrders.size() > 0) {
					MatchToOrderModel orderModel = filteredOrders.get(selectedOrderIndex);
					Bundle bundle = new Bundle();
					bundle.putString("distributor_no", orderModel.getDistributorNumber());
					bundle.putString("client", orderModel.getClient());
					bundle.putString("name", orderModel.getFullName());
					bundle.putString("sales_person_code", orderModel.getSalesCode());
					bundle.putString("api_order_id", orderModel.getApiOrderId());
					bundle.putBoolean("isScreenFrom", false);
					Intent intent = new Intent(this, PaymentDetailWebViewActivity.class);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		try {
			AppUtils.disableScreenshots(ProcessPaymentActivity.this, true);
			setContentView(R.layout.process_payment_activity);
			ActivityHelper.startAppCenter(ProcessPaymentActivity.this);
			filterNames = new ArrayList<>();
			activeContext = ProcessPaymentActivity.this;
			// Error Handling Dialog Box
			sessionDialogBuilder = new AlertDialog.Builder(ProcessPaymentActivity.this);
			sessionDialogBuilder.setTitle(R.string.app_name1);
			sessionDialogBuilder.setMessage(R.string.online_status_payment_process);
			sessionDialogBuilder.setCancelable(false);
			sessionDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					filterIcon.setVisibility(View.GONE);
					finish();
				}
			});
			initViews();
			final List<ProfileEntity> profileEntities = SelronixApp
					.getDatabase(ProcessPaymentActivity.this).profileDao()
					.getAll();
			if (profileEntities != null && profileEntities.size() > 0) {
				ProfileEntity profileEntity = profileEntities.get(0);
				// The first stored profile decides the background of the middle layout.
				middleLayout.setBackgroundResource(AppUtils.getBackgroundForBrand(profileEntity));
			}
			authToken = AppUtils.getValidAuthToken(ProcessPaymentActivity.this);
			// List Menu Load Above Conditions
			loadLoginState();

			boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
			if (!TextUtils.isEmpty(authToken) && isNetworkAvailable) {
				String url = buildOrdersUrl();
				WebServiceAsyncTask task = new WebServiceAsyncTask(
						responseHandler,
						WebServiceAsyncTask.RequestType.PROCESS_PAYMENT_ORDER,
						ProcessPaymentActivity.this, url, "", true);
				task.execute(authToken);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A filter panel left open when the screen pauses is committed on return.
		if (filterPanelOpen) {
			confirmFilterSelection();
		}
		authToken = AppUtils.getValidAuthToken(ProcessPaymentActivity.this);
		boolean isNetworkAvailable = AppUtils.isOnWifiOrMobile(this.getApplicationContext());
		// Online with no token, the login screen opens with request code 456. Offline, nothing is
		// requested.
		if (TextUtils.isEmpty(authToken) && isNetworkAvailable) {
			Intent intent = new Intent(ProcessPaymentActivity.this, LoginMVVMActivity.class);
			intent.putExtra("From ProcessPaymentActivity", true);
			startActivityForResult(intent, 456);
		}
	}

	/**
	 * on touch event of pop up screen
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			float x = event.getX();
			float y = event.getY();
			// loc receives the open panel's screen position; if both flags were set, the filter
			// panel's position would win.
			int[] loc = new int[2];

			if (sortPanelOpen)
				sortPanel.getLocationOnScreen(loc);

			if (filterPanelOpen)
				filterPanel.getLocationOnScreen(loc);
			// Each panel is checked against its own size. With no panel open, loc stays at
			// (0, 0). Any touch outside that box closes whichever panel is open.
			SlidingPanelLayout openPanel = sortPanelOpen ? sortPanel : filterPanel;
			// Example: a panel at (0, 600) that is 1080 by 800 in size, touched at y 300, is above
			// the box, so the open panel is closed.
			if (x < loc[0] || x > loc[0] + openPanel.getWidth()
					|| y < loc[1] || y > loc[1] + openPanel.getHeight()) {
				if (filterPanelOpen)
					closeFilterPanel();
				if (sortPanelOpen)
					closeSortPanel();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!errorScreenShown) {
				errorScreenShown = true;
				Intent intent = new Intent(ProcessPaymentActivity.this, ErrorScreenActivity.class);
				intent.putExtra("error_screen_from_type", "process_payment");
				startActivity(intent);
			}
		}
		return true;
	}

}
