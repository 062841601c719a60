/*
 * Binds order history rows to a RecyclerView and, when a row's icon is tapped, fetches that
 * order's details to show its e-signature dialog. startOrderDetails checks connectivity and the
 * auth token, builds the order URL, and runs a WebServiceAsyncTask that reports back through
 * responseHandler. The handler parses a 200 response into an OrderEsignModel. It hands that model,
 * the shared CountViewModel and the action callback to an EsignEnvelopeManager, which shows the
 * dialog. Other responses become message dialogs, a missing token sends the user to login, and
 * unexpected exceptions open the error screen.
 */
package com.selronix.docucite.view.history.adapter;

import android.app.Activity;
import android.content.Context;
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selronix.docucite.R;
import com.selronix.docucite.databinding.HistoryItemBinding;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.OrderEsignModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.view.order.match.MatchToOrderItem;
import com.selronix.docucite.viewmodel.CountViewModel;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.EsignEnvelopeManager;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;

import java.util.ArrayList;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryViewHolder> {
    /**
     * Held by reference, so getItemCount and the click lookups see later changes to the caller's
     * list.
     */
    private ArrayList<MatchToOrderModel> orders;
    private Context context;
    private Activity activity;
    private EsignEnvelopeManager.OrderActionCallback callback;
    private CountViewModel countViewModel;

    public OrderHistoryAdapter(Activity activity, ArrayList<MatchToOrderModel> orders, EsignEnvelopeManager.OrderActionCallback callback, CountViewModel countViewModel) {
        this.orders = orders;
        this.context = activity;
        // The same activity serves as the context and as the host for startActivityForResult.
        this.activity = activity;
        this.callback = callback;
        this.countViewModel = countViewModel;
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_orderhistory, parent, false);
        return new OrderHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position) {
        HistoryItemBinding binding = holder.binding;
        // Each bind builds a fresh MatchToOrderItem, so a recycled row keeps nothing from the
        // order it showed before.
        MatchToOrderItem matchToOrderItem = new MatchToOrderItem(context, orders.get(position), "");
        binding.setViewModel(matchToOrderItem);

        // E-signature orders show the options layout and hide resend, and other orders show only
        // resend; both branches set both views because holders are recycled.
        if (orders.get(position).iseSignatureOrder()) {
            binding.esignOptionsLayout.setVisibility(View.VISIBLE);
            binding.esignResendButton.setVisibility(View.GONE);
        } else {
            binding.esignOptionsLayout.setVisibility(View.GONE);
            binding.esignResendButton.setVisibility(View.VISIBLE);
        }

        // Tapping the icon starts the details fetch for the order at the position captured when
        // this row was bound.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startOrderDetails(orders.get(position).getApiOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        private HistoryItemBinding binding;

        public OrderHistoryViewHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Created without an explicit Looper, so it runs on the thread that builds the adapter. The
     * message bundle carries the ServiceResponse under "response" and the request type name under
     * "request_type"; returning true marks every message as handled.
     */
    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                Bundle bundle = message.getData();
                ServiceResponse serviceResponse = (ServiceResponse)
                        bundle.getSerializable("response");
                String responseString = null;
                String responseCode = null;

                // A null response leaves both message and code null, which leads to the error
                // branches below.
                if (serviceResponse != null) {
                    responseString = serviceResponse.getResponseMessage();
                }
                if (serviceResponse != null) {
                    responseCode = serviceResponse.getResponseCode();
                }
                // Only code "200" counts as success, compared ignoring case; a 200 for any request
                // type other than ORDER_DETAILS does nothing.
                if (responseCode != null && responseCode.equalsIgnoreCase("200")) {
                    // valueOf throws if request_type is missing or unknown, and the catch below
                    // then opens the error screen.
                    if (WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"))
                            == WebServiceAsyncTask.RequestType.ORDER_DETAILS) {
                        Log.e("response", responseString);
                        OrderEsignModel orderEsignModel = new Gson().fromJson(responseString, OrderEsignModel.class);
                        // The manager gets the parsed order, the shared CountViewModel, the action
                        // callback and the ORDER_APPROVAL kind before the dialog is shown with the
                        // order's fields.
                        EsignEnvelopeManager esignEnvelopeManager = new EsignEnvelopeManager(context, countViewModel, orderEsignModel, callback, WebServiceAsyncTask.OrderRequestKind.ORDER_APPROVAL);
                        esignEnvelopeManager.showEsignaturesDialog(context,
                                orderEsignModel.getSalesCode(),
                                orderEsignModel.getDistributorNumber(),
                                orderEsignModel.getFullName(),
                                orderEsignModel.getCosignerFullName(),
                                orderEsignModel.getESignStatus(),
                                orderEsignModel.getOrderEsignatures(),
                                orderEsignModel.getWitnesses(),
                                orderEsignModel.getClient()
                        );
                    }
                } else {
                    // A pending CODE_NOT_FOUND action takes precedence: it is reset to 0 here, so
                    // the generic message is shown once for it.
                    if (AppConfig.pendingAction == ResultCodes.CODE_NOT_FOUND) {
                        AppConfig.pendingAction = 0;
                        AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.some_went_wrong));
                    } else {
                        // A server message is shown as it is unless it is empty or the literal
                        // text "null"; otherwise the text depends on whether the device is
                        // offline.
                        if (responseString != null && responseString.length() > 0 && !"null".equalsIgnoreCase(responseString)) {
                            AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), responseString);
                        } else {
                            if (!AppUtils.isOnWifiOrMobile(context)) {
                                AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.online_status_order_history));
                            } else {
                                AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while handling, such as a body Gson cannot parse or an unknown
                // request type, ends here and opens the error screen tagged order_approval_list.
                e.printStackTrace();
                Intent intent = new Intent(context, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "order_approval_list");
                context.startActivity(intent);
            }
            return true;
        }
    });

    /**
     * Takes one of three paths: offline shows a message, an empty token opens login with request
     * code 457, and otherwise the details request is started.
     */
    private void startOrderDetails(String orderId) {
        try {
            if (AppUtils.isOnWifiOrMobile(context)) {
                String currentAuthCode = AppUtils.getValidAuthToken(context);
                if (!TextUtils.isEmpty(currentAuthCode)) {
                    PreferenceManager preferenceManager = PreferenceManager.getInstance();
                    preferenceManager.init(context);
                    // Reloads the stored base URL into the shared AppConfig.baseUrl before the URL
                    // is built from it.
                    AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");

                    // For order 7 this gives <base>/api/v1/Orders(7) with an $expand of
                    // orderEsignatures, documents and witnesses, so the response carries the
                    // collections the dialog reads.
                    String url = AppConfig.baseUrl + "/api/v1/Orders(" + orderId + ")?$expand=orderEsignatures,documents, witnesses";

                    System.out.println("esigninfo  url  " + url);
                    // The task reports to responseHandler tagged ORDER_DETAILS, the only request
                    // type the handler acts on.
                    AsyncTask<String, String, ServiceResponse> webServiceAsyncTask = new WebServiceAsyncTask(
                            this.responseHandler, WebServiceAsyncTask.RequestType.ORDER_DETAILS, context,
                            url, "", true);

                    // This is a second connectivity check; if it fails, no request is sent and no
                    // message is shown.
                    if (AppUtils.checkNetworkConnectivity(context)) {
                        // The auth token is the task's single execute argument.
                        webServiceAsyncTask.execute(new String[]{currentAuthCode});
                    }
                } else {
                    Intent intent = new Intent(context, LoginMVVMActivity.class);
                    intent.putExtra("From OrderHistoryNewActivity", true);
                    // The host activity's onActivityResult sees request code 457 when login
                    // returns.
                    activity.startActivityForResult(intent, 457);
                }
            } else {
                AppUtils.showMessageDialog(context, context.getResources().getString(R.string.selronix), context.getResources().getString(R.string.online_status_order_history1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures while starting the request open the error screen tagged start_new_order.
            Intent intent = new Intent(context, ErrorScreenActivity.class);
            intent.putExtra("error_screen_from_type", "start_new_order");
            context.startActivity(intent);
        }
    }

}
