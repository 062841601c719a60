/*
 * Drives a swipeable list of orders awaiting approval, where each row reveals a set of action
 * buttons chosen by e-signature mode, by whether the order is an e-signature order, and by its
 * status. Approve, return and delete first confirm in a dialog and check connectivity and an auth
 * token. They then start a WebServiceAsyncTask whose result comes back to the shared
 * responseHandler, which opens a confirmation screen or asks the listener to reload the list. The
 * e-signature buttons record a pendingAction and reuse the cached order details when they match
 * the tapped row, or else fetch them first, after which the handler opens the matching
 * EsignEnvelopeManager dialog. Row selection lives in the hosting OrderApprovalListActivity, so
 * the Activity passed in must be of that class, and exceptions route to an error screen opened at
 * most once per adapter.
 */
package com.selronix.docucite.approval.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.Gson;
import com.selronix.docucite.R;
import com.selronix.docucite.databinding.ItemBindingBase;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.model.OrderEsignModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.network.WebServiceAsyncTask.OrderRequestKind;
import com.selronix.docucite.network.WebServiceAsyncTask.RequestType;
import com.selronix.docucite.order.approval.view.OrderApprovalListActivity;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.thankyou.screen.view.ConfirmMessageActivity;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EsignEnvelopeManager;
import com.selronix.docucite.utils.EsignEnvelopeManager.OrderActionCallback;
import com.selronix.docucite.utils.OrderActionListener;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;
import com.selronix.docucite.view.approval.list.OrderApprovalItemViewModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Besides binding rows, it acts as the selection listener for the list screen; the swipe base
 * class supplies mItemManger, which tracks which rows are open.
 */
public class OrderApprovalAdapter extends RecyclerSwipeAdapter<OrderApprovalAdapter.ViewHolder> implements OrderApprovalListActivity.OrderSelectionListener {

    /**
     * Backing list shared with the caller; binding writes each model's selected flag back into it,
     * so the list is both read and mutated here.
     */
    private List<OrderApprovalModel> orders;
    /**
     * Cast to OrderApprovalListActivity in several places (constructor, binding, selection), so
     * passing any other Activity fails with a ClassCastException.
     */
    private Activity activity;
    /**
     * Not used for rows directly; it is handed to every EsignEnvelopeManager this adapter creates.
     */
    private CountViewModel callback;
    /**
     * Details of the last order fetched by fetchOrderDetails; the e-signature buttons reuse it
     * instead of fetching again when it matches the tapped row.
     */
    private OrderEsignModel currentOrder;

    /**
     * Public so the screen can switch swiping off; read at bind time and again inside each button
     * handler, so actions are ignored while it is false even on an already open row.
     */
    public boolean swipeEnabled = true;

    //----------ESIGNATURE related----------
    private boolean esignMode;
    /**
     * Set by whichever e-signature button was tapped last; when order details arrive
     * asynchronously, the handler uses it to decide which dialog to open.
     */
    private EsignAction pendingAction;
    /**
     * Notified only after a successful delete, so the screen can reload its order list.
     */
    private OrderActionListener listener;
    /**
     * Passed unchanged into each EsignEnvelopeManager.
     */
    private OrderActionCallback esignParams;
    /**
     * Recreated on each e-signature action and on each order-details response, always built around
     * the current currentOrder.
     */
    private EsignEnvelopeManager esignHelper;
    /**
     * Id of the cached currentOrder; compared case-insensitively with a row's api order id to
     * decide whether the cache can be reused.
     */
    private String currentOrderId;

    /**
     * One-shot guard shared by every catch block here; nothing in this class resets it, so the
     * error screen opens at most once per adapter instance.
     */
    private boolean errorScreenShown = false;

    /**
     * Which e-signature dialog to open once order details are available: info, envelope options
     * (void) or resend.
     */
    private enum EsignAction {
        ESIGN_INFO, ESIGN_VOID_ENVELOPE, ESIGN_RESEND_ENVELOPE
    }

    /**
     * Reads the current selection from the host activity right away, so the first bind already
     * knows which row is selected.
     */
    public OrderApprovalAdapter(Activity item_activity, List<OrderApprovalModel> orders,
                                CountViewModel callback, boolean esignMode,
                                OrderActionListener listener,OrderActionCallback esignParams) {
        this.activity = item_activity;
        this.orders = orders;
        this.callback = callback;
        this.esignMode = esignMode;
        selectedPosition = ((OrderApprovalListActivity)activity).selectedOrderPosition;
        this.listener = listener;
        this.esignParams = esignParams;
        // Stable ids come from getItemId, which returns the position itself, so an item's id
        // follows its place in the list, not its identity.
        setHasStableIds(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row through data binding so each holder keeps direct references to the
        // swipe layout and its buttons.
        ItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.listitem_order_approval, parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Mirror of the activity's selectedOrderPosition; it is refreshed from the activity on every
     * bind and set from onOrderSelected.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        try {
            final ItemBindingBase binding = holder.binding;
            // Each bind creates a new item view model with this adapter as its selection listener,
            // so a tap inside the row comes back through onOrderSelected.
            binding.setViewModel(new OrderApprovalItemViewModel(activity, orders.get(position),
                    "", this, esignMode));

            // Re-read from the activity on every bind because the activity field is the source of
            // truth; for example, with selectedOrderPosition 2, only the row at position 2 gets
            // selected=true and every other bound row is cleared.
            selectedPosition = ((OrderApprovalListActivity)activity).selectedOrderPosition;
            if (selectedPosition == position) {
                orders.get(position).setSelected(true);
            } else {
                orders.get(position).setSelected(false);
            }
            // PullOut makes the bottom panel slide in alongside the surface view rather than being
            // uncovered beneath it.
            binding.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            if (swipeEnabled == true) {
                binding.swipeLayout.setSwipeEnabled(true);
            } else {
                binding.swipeLayout.setSwipeEnabled(false);
            }
            // Looked up by the holder's adapter position, while the e-signature click handlers
            // below use the position passed to this bind; the swipe listener and the approve,
            // return and delete buttons act on this captured order.
            final OrderApprovalModel order = orders.get(holder.getAdapterPosition());
            // In e-signature mode every e-signature order shows the e-sign panel (secondLayout),
            // whatever its status; other orders show the standard approve/return/delete panel
            // (firstLayout).
            if (esignMode) {
                if (order.iseSignatureOrder()) {
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    binding.firstLayout.setVisibility(View.GONE);
                    // The drag target must be the wrapper of the panel made visible just above,
                    // otherwise swiping right would reveal a hidden, empty panel.
                    binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.swipeLayout.findViewById(R.id.list_item_oa_bottom_wrapper1_esign));
                } else {
                    binding.imageView.setVisibility(View.GONE);
                    binding.secondLayout.setVisibility(View.GONE);
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.swipeLayout.findViewById(R.id.list_item_oa_bottom_wrapper1));
                }
            }else {
                // Outside e-signature mode, only an e-signature order whose status is "IN REVIEW"
                // (compared case-insensitively) gets the e-sign panel; other e-signature orders
                // keep the marker icon but use the standard panel.
                if (order.iseSignatureOrder()) {
                    binding.imageView.setVisibility(View.VISIBLE);
                    if (order.getStatus().equalsIgnoreCase("IN REVIEW")) {
                        binding.secondLayout.setVisibility(View.VISIBLE);
                        binding.firstLayout.setVisibility(View.GONE);
                        binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.swipeLayout.findViewById(R.id.list_item_oa_bottom_wrapper1_esign));
                    } else {
                        binding.secondLayout.setVisibility(View.GONE);
                        binding.firstLayout.setVisibility(View.VISIBLE);
                        binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.swipeLayout.findViewById(R.id.list_item_oa_bottom_wrapper1));
                    }
                } else {
                    binding.imageView.setVisibility(View.GONE);
                    binding.secondLayout.setVisibility(View.GONE);
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    binding.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, binding.swipeLayout.findViewById(R.id.list_item_oa_bottom_wrapper1));
                }
            }
            // Holders are recycled, so the listener from an earlier bind, which captured a
            // different order, must be removed before a new one is added, or several listeners
            // would fire for one swipe.
            if (holder.swipeListener != null) {
                binding.swipeLayout.removeSwipeListener(holder.swipeListener);
            }
            holder.swipeListener = new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(final SwipeLayout layout) {
                    if (esignMode) {
                        if (order.iseSignatureOrder()) {
                            // The e-signature status chooses the buttons: empty or "Completed"
                            // shows only the first option, "Pending Distributor Approval" shows
                            // all three, and any other value shows the first and third. For
                            // example, "Sent" shows two options at the two option width.
                            String status_value = order.eSignStatus;

                            // TextUtils.isEmpty covers both null and "", so a missing status never
                            // reaches the equals calls below.
                            if (TextUtils.isEmpty(status_value)) {
                                binding.secondLayout.setWeightSum(1f);
                                binding.firstRelative.setVisibility(View.VISIBLE);
                                binding.thirdRelative.setVisibility(View.GONE);
                                binding.secondRelative.setVisibility(View.GONE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_one_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.secondLayout.setLayoutParams(params);
                            } else if (status_value.equals("Completed")) {
                                binding.secondLayout.setWeightSum(1f);
                                binding.firstRelative.setVisibility(View.VISIBLE);
                                binding.thirdRelative.setVisibility(View.GONE);
                                binding.secondRelative.setVisibility(View.GONE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_one_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.secondLayout.setLayoutParams(params);
                            } else if (status_value.equals("Pending Distributor Approval")) {
                                binding.secondLayout.setWeightSum(3f);
                                binding.firstRelative.setVisibility(View.VISIBLE);
                                binding.thirdRelative.setVisibility(View.VISIBLE);
                                binding.secondRelative.setVisibility(View.VISIBLE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_three_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.secondLayout.setLayoutParams(params);
                            } else {
                                binding.secondLayout.setWeightSum(2f);
                                binding.firstRelative.setVisibility(View.VISIBLE);
                                binding.thirdRelative.setVisibility(View.VISIBLE);
                                binding.secondRelative.setVisibility(View.GONE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_two_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.secondLayout.setLayoutParams(params);
                            }
                        } else {
                            // Compared case-sensitively: only the exact status "NEEDS APPROVAL"
                            // shows approve, return and delete, and every other status shows
                            // delete alone (thirdButton) at one option width.
                            if (!order.getStatus().equals("NEEDS APPROVAL")) {
                                binding.firstLayout.setWeightSum(1f);
                                binding.firstButton.setVisibility(View.GONE);
                                binding.secondButton.setVisibility(View.GONE);
                                binding.thirdButton.setVisibility(View.VISIBLE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_one_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.firstLayout.setLayoutParams(params);
                            } else {
                                binding.firstLayout.setWeightSum(3f);
                                binding.firstButton.setVisibility(View.VISIBLE);
                                binding.secondButton.setVisibility(View.VISIBLE);
                                binding.thirdButton.setVisibility(View.VISIBLE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_three_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.firstLayout.setLayoutParams(params);
                            }

                        }
                    } else {
                        // Outside e-signature mode the choice follows the same rule as the bind:
                        // an "IN REVIEW" e-signature order shows only the first e-sign option, and
                        // any other order shows delete alone.
                        if (order.iseSignatureOrder()) {
                            if (order.getStatus().equalsIgnoreCase("IN REVIEW")) {
                                binding.secondLayout.setWeightSum(1f);
                                binding.firstRelative.setVisibility(View.VISIBLE);
                                binding.thirdRelative.setVisibility(View.GONE);
                                binding.secondRelative.setVisibility(View.GONE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_one_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.secondLayout.setLayoutParams(params);
                            } else {
                                binding.firstLayout.setWeightSum(1f);
                                binding.firstButton.setVisibility(View.GONE);
                                binding.secondButton.setVisibility(View.GONE);
                                binding.thirdButton.setVisibility(View.VISIBLE);
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_one_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                                binding.firstLayout.setLayoutParams(params);
                            }
                        } else {
                            binding.firstLayout.setWeightSum(1f);
                            binding.firstButton.setVisibility(View.GONE);
                            binding.secondButton.setVisibility(View.GONE);
                            binding.thirdButton.setVisibility(View.VISIBLE);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.msg_row_view_one_options_width), (int) activity.getResources().getDimension(R.dimen.msg_row_view_height));
                            binding.firstLayout.setLayoutParams(params);
                        }
                    }
                    // Closes any other open row so that at most one row shows its action panel at
                    // a time.
                    mItemManger.closeAllExcept(layout);
                }

                @Override
                public void onHandRelease(final SwipeLayout layout, float leftOffset, float topOffset) {

                }

                @Override
                public void onStartClose(final SwipeLayout layout) {

                }

                @Override
                public void onOpen(final SwipeLayout layout) {

                }

                @Override
                public void onClose(final SwipeLayout layout) {
                    // needsRefresh is set by the action buttons right before they close the row,
                    // so the list is redrawn once the close finishes; the flag is then cleared so
                    // ordinary closes do not trigger a redraw.
                    if (needsRefresh) {
                        notifyDataSetChanged();
                        notifyItemChanged(holder.getAdapterPosition());
                        needsRefresh = false;
                    }
                }

                @Override
                public void onUpdate(final SwipeLayout layout, int left, int top) {

                }
            };
            // Added after the old listener was removed, so each row has exactly one listener from
            // this adapter.
            binding.swipeLayout.addSwipeListener(holder.swipeListener);

            // First e-sign option: shows the e-signatures dialog. The cache is reused when
            // currentOrder exists and its id is missing, empty or equal to this row's id ignoring
            // case; for example, a cached id "A1" serves a row with "a1", while a row with "B2"
            // triggers a fetch that ends in the same dialog via the handler.
            binding.firstRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the branch because the fetch path finishes asynchronously in
                    // responseHandler, which reads this value to know which dialog to open.
                    pendingAction = EsignAction.ESIGN_INFO;
                    if (currentOrder != null && (currentOrderId==null || currentOrderId.isEmpty() || currentOrderId.equalsIgnoreCase(orders.get(position).getApiOrderId()))) {
                        esignHelper = new EsignEnvelopeManager(activity, callback, currentOrder, esignParams,
                                OrderRequestKind.ORDER_APPROVAL);
                        esignHelper.showEsignaturesDialog(activity, currentOrder.getSalesCode(),
                                currentOrder.getDistributorNumber(), currentOrder.getFullName(), currentOrder.getCosignerFullName(),
                                currentOrder.getESignStatus(), currentOrder.getOrderEsignatures(), currentOrder.getWitnesses(),
                                currentOrder.getClient());
                    } else {
                        fetchOrderDetails(orders.get(position).getApiOrderId());
                    }
                }
            });

            // Third e-sign option: same cache-or-fetch rule as above, ending in the envelope
            // options dialog (ESIGN_VOID_ENVELOPE).
            binding.thirdRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingAction = EsignAction.ESIGN_VOID_ENVELOPE;
                    if (currentOrder != null && (currentOrderId==null || currentOrderId.isEmpty() || currentOrderId.equalsIgnoreCase(orders.get(position).getApiOrderId()))) {
                        esignHelper = new EsignEnvelopeManager(activity, callback, currentOrder, esignParams,
                                OrderRequestKind.ORDER_APPROVAL);
                        esignHelper.showEnvelopeOptionsDialog(activity);
                    } else {
                        fetchOrderDetails(orders.get(position).getApiOrderId());
                    }
                }
            });

            // Second e-sign option: same cache-or-fetch rule, ending in the resend dialog.
            binding.secondRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pendingAction = EsignAction.ESIGN_RESEND_ENVELOPE;
                    if (currentOrder != null && (currentOrderId==null || currentOrderId.isEmpty() || currentOrderId.equalsIgnoreCase(orders.get(position).getApiOrderId()))) {
                        esignHelper = new EsignEnvelopeManager(activity, callback, currentOrder, esignParams,
                                OrderRequestKind.ORDER_APPROVAL);
                        esignHelper.showResendDialog(activity);
                    } else {
                        fetchOrderDetails(orders.get(position).getApiOrderId());
                    }
                }
            });

            // Approve. The confirmation dialog appears only in e-signature mode; in either mode,
            // while swiping is enabled, the row is then flagged for refresh and closed.
            binding.firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (swipeEnabled == true) {
                            if (esignMode) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(
                                        activity);
                                builder.setTitle(activity.getResources().getString(R.string.order_approve_alert_title));
                                builder.setMessage(activity.getResources().getString(R.string.order_approve_alert_msg));
                                // Not cancelable, so the user must answer OK or Cancel explicitly.
                                builder.setCancelable(false);
                                builder.setPositiveButton(activity.getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                try {
                                                    // Order of checks: connectivity first (otherwise an
                                                    // offline message), then a valid auth token
                                                    // (otherwise login opens for a result with request
                                                    // code 462), and only then the request.
                                                    if (AppUtils.isOnWifiOrMobile(activity)) {
                                                        String auth_token = AppUtils.getValidAuthToken(activity);
                                                        if (!TextUtils.isEmpty(auth_token)) {
                                                            // Body for the status update, e.g.
                                                            // {"apiOrderId":"42","status":"APPROVED"} for an
                                                            // order whose api id is "42".
                                                            JSONObject json = new JSONObject();
                                                            json.put("apiOrderId", order.getApiOrderId());
                                                            json.put("status", "APPROVED");
                                                            updateOrderStatus(RequestType.ORDER_APPROVAL_APPROVE,
                                                                    order.getApiOrderId(), json.toString());
                                                        } else {
                                                            Intent i = new Intent(activity, LoginMVVMActivity.class);
                                                            i.putExtra("From OrderApprovalListActivity", true);
                                                            activity.startActivityForResult(i, 462);
                                                        }
                                                    } else {
                                                        AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix),
                                                                activity.getResources().getString(R.string.online_status_help));

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (!errorScreenShown) {
                                                        errorScreenShown = true;
                                                        Intent i = new Intent(activity, ErrorScreenActivity.class);
                                                        i.putExtra("error_screen_from_type", "order_approval_list");
                                                        activity.startActivity(i);
                                                    }
                                                }
                                            }
                                        });
                                builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                            // Runs right after the dialog is shown, not after it is answered, so
                            // the row closes and the list refreshes while the dialog is still
                            // open.
                            needsRefresh = true;
                            binding.swipeLayout.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorScreenShown) {
                            errorScreenShown = true;
                            Intent i = new Intent(activity, ErrorScreenActivity.class);
                            i.putExtra("error_screen_from_type", "order_approval_list");
                            activity.startActivity(i);
                        }
                    }
                }
            });

            // Return. Like approve, the dialog appears only in e-signature mode; it collects a
            // note in a custom layout before sending status RETURNED.
            binding.secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (swipeEnabled == true) {
                            if (esignMode) {
                                LayoutInflater li = LayoutInflater.from(activity);
                                View promptsView = li.inflate(R.layout.alert_order_approval_return, null);
                                final AlertDialog.Builder builder = new AlertDialog.Builder(
                                        activity);
                                builder.setTitle(activity.getResources().getString(R.string.order_return_alert_title));
                                builder.setMessage(activity.getResources().getString(R.string.order_return_alert_msg));
                                builder.setCancelable(false);
                                builder.setView(promptsView);
                                final EditText note_edit_text = (EditText) promptsView.findViewById(R.id.alert_order_approval_return_edit_text);
                                // Pre-fills the note only when the order already has one that is
                                // non-empty and not the literal text "null".
                                if (!TextUtils.isEmpty(order.getReturnNote()) && order.getReturnNote().length() > 0 && !TextUtils.isEmpty(order.getReturnNote()) && !order.getReturnNote().equals("null")) {
                                    note_edit_text.setText(order.getReturnNote());
                                }
                                builder.setPositiveButton(activity.getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                try {
                                                    String note_text = note_edit_text.getText().toString();
                                                    // An empty note, or one typed as the literal "null",
                                                    // is replaced by a default message from resources,
                                                    // so the request always carries a returnNote.
                                                    if (TextUtils.isEmpty(note_text) || note_text.equals("null")) {
                                                        note_text = activity.getResources().getString(R.string.order_return_alert_tool_tip_default_message);
                                                    }
                                                    dialog.dismiss();
                                                    if (AppUtils.isOnWifiOrMobile(activity)) {
                                                        String auth_token = AppUtils.getValidAuthToken(activity);
                                                        if (!TextUtils.isEmpty(auth_token)) {
                                                            // Body example:
                                                            // {"apiOrderId":"42","returnNote":"<note>","status":"RETURNED"},
                                                            // sent to the same OrderApprovals(id) URL as
                                                            // approve.
                                                            JSONObject json = new JSONObject();
                                                            json.put("apiOrderId", order.getApiOrderId());
                                                            json.put("returnNote", note_text);
                                                            json.put("status", "RETURNED");
                                                            updateOrderStatus(RequestType.ORDER_APPROVAL_RETURN,
                                                                    order.getApiOrderId(), json.toString());
                                                        } else {
                                                            Intent i = new Intent(activity, LoginMVVMActivity.class);
                                                            i.putExtra("From OrderApprovalListActivity", true);
                                                            activity.startActivityForResult(i, 462);
                                                        }
                                                    } else {
                                                        AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix),
                                                                activity.getResources().getString(R.string.online_status_help));

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    if (!errorScreenShown) {
                                                        errorScreenShown = true;
                                                        Intent i = new Intent(activity, ErrorScreenActivity.class);
                                                        i.putExtra("error_screen_from_type", "order_approval_list");
                                                        activity.startActivity(i);
                                                    }
                                                }
                                            }
                                        });
                                builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                            needsRefresh = true;
                            binding.swipeLayout.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorScreenShown) {
                            errorScreenShown = true;
                            Intent i = new Intent(activity, ErrorScreenActivity.class);
                            i.putExtra("error_screen_from_type", "order_approval_list");
                            activity.startActivity(i);
                        }
                    }
                }
            });

            // Delete. Unlike approve and return, its confirmation dialog appears in both modes,
            // and the same connectivity, then token, checks guard the request.
            binding.thirdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (swipeEnabled == true) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(
                                    activity);
                            builder.setTitle(activity.getResources().getString(R.string.order_delete_alert_title));
                            builder.setMessage(activity.getResources().getString(R.string.order_delete_alert_msg));
                            builder.setCancelable(false);
                            builder.setPositiveButton(activity.getResources().getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            try {
                                                if (AppUtils.isOnWifiOrMobile(activity)) {
                                                    String auth_token = AppUtils.getValidAuthToken(activity);
                                                    if (!TextUtils.isEmpty(auth_token)) {
                                                        // No body is built here; deleteOrderApproval sends
                                                        // an empty parameter string with the delete request
                                                        // type.
                                                        deleteOrderApproval(order.getApiOrderId());
                                                    } else {
                                                        Intent i = new Intent(activity, LoginMVVMActivity.class);
                                                        i.putExtra("From OrderApprovalListActivity", true);
                                                        activity.startActivityForResult(i, 462);
                                                    }
                                                } else {
                                                    AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix),
                                                            activity.getResources().getString(R.string.online_status_help));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (!errorScreenShown) {
                                                    errorScreenShown = true;
                                                    Intent i = new Intent(activity, ErrorScreenActivity.class);
                                                    i.putExtra("error_screen_from_type", "order_approval_list");
                                                    activity.startActivity(i);
                                                }
                                            }
                                        }
                                    });
                            builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.create().show();
                            // As with the other buttons, the refresh flag and close happen as soon
                            // as the dialog is shown.
                            needsRefresh = true;
                            binding.swipeLayout.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorScreenShown) {
                            errorScreenShown = true;
                            Intent i = new Intent(activity, ErrorScreenActivity.class);
                            i.putExtra("error_screen_from_type", "order_approval_list");
                            activity.startActivity(i);
                        }
                    }
                }
            });
            // Registers the row with the swipe item manager so it tracks this row's open state and
            // closeAllExcept can reach it.
            mItemManger.bind(holder.itemView, holder.getAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent i = new Intent(activity, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "order_approval_list");
                activity.startActivity(i);
            }
        }

    }

    /**
     * Set by the action buttons and consumed by the swipe listener's onClose.
     */
    private boolean needsRefresh = false;

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, matching the stable-id setting from the constructor.
        return position;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    /**
     * Sends an approve or return update for one order: reloads the base URL from preferences into
     * the global AppConfig.baseUrl, builds base URL + "/api/V1/OrderApprovals(" + id + ")", e.g.
     * ".../api/V1/OrderApprovals(42)", and runs a WebServiceAsyncTask that reports to
     * responseHandler with a loader shown.
     */
    private void updateOrderStatus(RequestType requestType, String order_id, String status) {
        try {
            String auth_token = AppUtils.getValidAuthToken(activity);
            // Checks the token again even though callers already did; with no token the method
            // does nothing at all.
            if (!TextUtils.isEmpty(auth_token)) {
                PreferenceManager sh = PreferenceManager.getInstance();
                sh.init(activity);
                // Overwrites the shared global AppConfig.baseUrl, so other code reading it sees
                // this stored value afterwards.
                AppConfig.baseUrl = sh.getString("base_url_key", "");

                final String orderStatusUrl = AppConfig.baseUrl + "/api/V1/OrderApprovals(" + order_id + ")";
                System.out.println("OrderApproval list swipe updateOrderApprovalStatus :::  " + orderStatusUrl);
                boolean showLoader = true;
                // The request type travels with the task, and the handler uses it on return to
                // tell approve, return, delete and order details apart.
                final AsyncTask<String, String, ServiceResponse> wsTask = new WebServiceAsyncTask(responseHandler,
                        requestType, activity, orderStatusUrl, status, showLoader);
                // Without connectivity the task is built but never executed, and this method shows
                // no message of its own.
                if (AppUtils.checkNetworkConnectivity(activity)) {
                    // The auth token is the task's only execute argument; the status JSON was
                    // handed to the constructor.
                    wsTask.execute(auth_token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent i = new Intent(activity, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "order_approval_list");
                activity.startActivity(i);
            }
        }
    }

    /**
     * Same URL pattern and flow as updateOrderStatus, but with the ORDER_APPROVAL_DELETE type and
     * an empty parameter string; success triggers a list reload through the listener.
     */
    private void deleteOrderApproval(String order_id) {
        try {
            String auth_token = AppUtils.getValidAuthToken(activity);
            if (!TextUtils.isEmpty(auth_token)) {
                PreferenceManager sh = PreferenceManager.getInstance();
                sh.init(activity);
                AppConfig.baseUrl = sh.getString("base_url_key", "");

                final String orderStatusUrl = AppConfig.baseUrl + "/api/V1/OrderApprovals(" + order_id + ")";
                System.out.println("OrderApproval list swipe deleteOrderApprovalOrder :::  " + orderStatusUrl);
                final String params1 = "";
                boolean showLoader = true;
                final AsyncTask<String, String, ServiceResponse> wsTask = new WebServiceAsyncTask(responseHandler,
                        RequestType.ORDER_APPROVAL_DELETE, activity, orderStatusUrl, params1, showLoader);
                if (AppUtils.checkNetworkConnectivity(activity)) {
                    wsTask.execute(auth_token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent i = new Intent(activity, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "order_approval_list");
                activity.startActivity(i);
            }
        }
    }

    /**
     * Keeps the binding for direct view access and the swipe listener added at the last bind, so
     * the next bind can remove it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemBindingBase binding;
        private SwipeLayout.SwipeListener swipeListener;

        public ViewHolder(ItemBindingBase itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    // Handles the results of the approve, return, delete and order details requests
    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            try {
                Bundle bundle = msg.getData();
                // A null response leaves both message and code null, which sends control to the
                // error branch below.
                ServiceResponse response = (ServiceResponse) bundle.getSerializable("response");
                String responseMessage = null;
                if (response != null) {
                    responseMessage = response.getResponseMessage();
                }
                String responseCode = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                }
                if (responseCode != null && responseCode.equalsIgnoreCase("200")) {
                    String requestType_1 = bundle.getString("request_type");
                    // valueOf throws for a name that matches no RequestType, and for a null name;
                    // the outer catch then opens the error screen.
                    RequestType requestType = RequestType.valueOf(requestType_1);
                    if (requestType == RequestType.ORDER_APPROVAL_APPROVE) {
                        try {
                            // Approve and return both end by showing the confirmation screen with
                            // the outcome as an extra; CLEAR_TOP plus finish removes the list
                            // screen from the back stack.
                            Intent i = new Intent(activity, ConfirmMessageActivity.class);
                            i.putExtra("ORDER_APPROVAL_THANK_YOU_SCREEN", "APPROVED");
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(i);
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestType == RequestType.ORDER_APPROVAL_RETURN) {
                        try {
                            Intent i = new Intent(activity, ConfirmMessageActivity.class);
                            i.putExtra("ORDER_APPROVAL_THANK_YOU_SCREEN", "RETURNED");
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(i);
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestType == RequestType.ORDER_APPROVAL_DELETE) {
                        // A delete only asks the host to reload the list; no screen change happens
                        // here.
                        listener.onRefreshOrderApprovalList();
                    } else if (requestType == RequestType.ORDER_DETAILS) {

                        Log.e("response", responseMessage);
                        Gson gson = new Gson();
                        // Parses the order details JSON and caches it with its id, so later e-sign
                        // taps on the same row skip the network.
                        currentOrder = gson.fromJson(responseMessage, OrderEsignModel.class);
                        currentOrderId = currentOrder.getApiOrderId();
                        esignHelper = new EsignEnvelopeManager(activity, callback, currentOrder, esignParams,
                                OrderRequestKind.ORDER_APPROVAL);
                        // Opens the dialog recorded by the last e-sign tap; if pendingAction is
                        // still null, the details are cached and no dialog opens.
                        if (pendingAction == EsignAction.ESIGN_INFO) {

                            esignHelper.showEsignaturesDialog(activity, currentOrder.getSalesCode(),
                                    currentOrder.getDistributorNumber(), currentOrder.getFullName(), currentOrder.getCosignerFullName(),
                                    currentOrder.getESignStatus(), currentOrder.getOrderEsignatures(), currentOrder.getWitnesses(),
                                    currentOrder.getClient());
                        } else if (pendingAction == EsignAction.ESIGN_VOID_ENVELOPE) {
                            esignHelper.showEnvelopeOptionsDialog(activity);
                        } else if (pendingAction == EsignAction.ESIGN_RESEND_ENVELOPE) {
                            esignHelper.showResendDialog(activity);
                        }

                    }
                } else {
                    // A global pending-action flag equal to CODE_NOT_FOUND takes priority: it is
                    // reset to 0 and a generic message shown, whatever the server returned.
                    if (AppConfig.pendingAction == ResultCodes.CODE_NOT_FOUND) {
                        AppConfig.pendingAction = 0;
                        AppUtils.showMessageDialog(activity,
                                activity.getResources().getString(R.string.selronix),
                                activity.getResources().getString(R.string.some_went_wrong));
                    } else {
                        // Otherwise the server's message is shown when it is non-empty and not the
                        // text "null"; failing that, the message depends on connectivity: a
                        // generic error when online, an offline hint when not.
                        if (responseMessage != null && responseMessage.length() > 0 && !"null".equalsIgnoreCase(responseMessage)) {
                            AppUtils.showMessageDialog(activity,
                                    activity.getResources().getString(R.string.selronix),
                                    responseMessage);
                        } else {
                            if (AppUtils.isOnWifiOrMobile(activity)) {
                                AppUtils.showMessageDialog(activity,
                                        activity.getResources().getString(R.string.selronix),
                                        activity.getResources().getString(R.string.some_went_wrong));
                            } else {
                                AppUtils.showMessageDialog(activity,
                                        activity.getResources().getString(R.string.selronix),
                                        activity.getResources().getString(R.string.online_status_order_approval));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!errorScreenShown) {
                    errorScreenShown = true;
                    Intent i = new Intent(activity, ErrorScreenActivity.class);
                    i.putExtra("error_screen_from_type", "order_approval_list");
                    activity.startActivity(i);
                }
            }
            // Returning true marks the message as handled by this callback.
            return true;
        }
    });

    @Override
    public void onOrderSelected(OrderApprovalModel model) {
        selectedPosition = orders.indexOf(model);
        ((OrderApprovalListActivity)activity).selectedOrderPosition = selectedPosition;
        ((OrderApprovalListActivity)activity).orderListView.postInvalidateOnAnimation();
        // A full rebind is needed because both the newly selected row and the previously selected
        // one change their selected flag.
        notifyDataSetChanged();
        ((OrderApprovalListActivity)activity).okButton.setImageResource(R.drawable.mto_ok_btn);
    }

    // Id of the SwipeLayout inside each row
    @Override
    public int getSwipeLayoutResourceId(int record) {
        // The swipe library asks for this id to locate each row's SwipeLayout when tracking open
        // rows.
        return R.id.list_item_oa_swipe;
    }

    /**
     * Loads one order with its e-signatures, documents and witnesses expanded, e.g. base URL +
     * "/api/v1/Orders(42)?$expand=orderEsignatures,documents, witnesses". The ORDER_DETAILS result
     * fills currentOrder in responseHandler, which then opens the dialog named by pendingAction.
     */
    private void fetchOrderDetails(String apiOrderId) {
        try {
            String auth_token = AppUtils.getValidAuthToken(activity);
            if (!TextUtils.isEmpty(auth_token)) {
                PreferenceManager sh = PreferenceManager.getInstance();
                sh.init(activity);
                AppConfig.baseUrl = sh.getString("base_url_key", "");

                String orderIDUrl = AppConfig.baseUrl + "/api/v1/Orders(" + apiOrderId + ")?$expand=orderEsignatures,documents, witnesses";
                System.out.println("esigninfo  url  " + orderIDUrl);
                boolean showLoader = true;
                AsyncTask<String, String, ServiceResponse> wsTask = new WebServiceAsyncTask(responseHandler,
                        RequestType.ORDER_DETAILS, activity, orderIDUrl, "", showLoader);
                if (AppUtils.checkNetworkConnectivity(activity)) {
                    // Same single-argument call as in the other senders, with the token wrapped in
                    // an explicit array.
                    wsTask.execute(new String[]{auth_token});
                }
            } else {
                Intent i = new Intent(activity, LoginMVVMActivity.class);
                i.putExtra("From OrderApprovalListActivity", true);
                activity.startActivityForResult(i, 462);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorScreenShown) {
                errorScreenShown = true;
                Intent i = new Intent(activity, ErrorScreenActivity.class);
                i.putExtra("error_screen_from_type", "order_approval_list");
                activity.startActivity(i);
            }
        }
    }

}
