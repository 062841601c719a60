/*
 * Backs a ViewPager with one data-bound page per SignerInfo message, choosing which sections,
 * labels and action buttons each page shows from the item's note flag, company, phone and
 * comma-separated action types. Action buttons check connectivity and a valid auth token, then
 * either open another screen or fetch data. loadOrderDetails uses a Retrofit callback, while
 * loadWebNote and loadOrderApprovalDetails run a WebServiceAsyncTask whose result reaches
 * responseHandler. That handler writes web-note fields into the message at
 * SwipeViewActivity.selectedPosition and refreshes the pages, or routes approval results to the
 * review or return screens. Pages, handlers and the delete listener share the mutable messages
 * list, the activity and the errorShown latch.
 */
package com.selronix.docucite.message.detail.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.customer.workflow.screen.view.CustomerWorkFlowActivity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.databinding.MessageDetailBinding;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.model.MatchToOrderApi;
import com.selronix.docucite.model.MatchToOrderModel;
import com.selronix.docucite.model.MyRetrofitInspector;
import com.selronix.docucite.model.OrderApprovalModel;
import com.selronix.docucite.model.OrderModel;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.order.esignreview.view.OrderEsignReviewActivity;
import com.selronix.docucite.order.main.screen.view.OrderMainScreenActivity;
import com.selronix.docucite.order.orderapprovalreturn.view.OrderApprovalReturnActivity;
import com.selronix.docucite.order.orderapprovalreview.view.OrderApprovalReviewActivity;
import com.selronix.docucite.order.review.view.OrderReviewActivity;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;
import com.selronix.docucite.inbox.viewmodel.MessageItemViewModel;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.DeviceInfoUtils;
import com.selronix.docucite.utils.EnvironmentConfig;
import com.selronix.docucite.utils.OrderJsonParser;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This Adapter class is used for loading Message Detail data in viewPager
 */
public class MessageDetailAdapter extends PagerAdapter {


    /**
     * Dialog created from alertDialogBuilder after buildErrorDialog runs. The OK listener built
     * there dismisses this field rather than its own dialog argument, so every caller assigns
     * create() to this field and shows it straight away, before the user can tap OK.
     */
    private AlertDialog alertDialog;
    /**
     * Replaced with a new ProgressDialog each time instantiateItem runs, so it refers to the
     * dialog made for the last page built. loadOrderDetails shows it, and both Retrofit callbacks
     * dismiss whatever the field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in the match branch of the order-details success callback and kept in a field so the
     * later Yes listener of the discard-order dialog can still add the OrderModel extra and start
     * it.
     */
    private Intent orderMainIntent;
    /**
     * Set only by buildErrorDialog; callers call create() on it right afterwards and store the
     * result in alertDialog.
     */
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Static, so it is shared by every adapter instance. The review and reply handlers set it from
     * the tapped view's tag, which holds that page's position, and pass it as the "position"
     * extra. It is separate from SwipeViewActivity.selectedPosition, which the response handler
     * uses.
     */
    private static int selectedPosition;
    /**
     * One-way latch: the first caught failure in a click handler, a load method or the response
     * handler opens ErrorScreenActivity and sets it to true. Later failures in those places only
     * print their stack trace. Nothing in this class resets it.
     */
    boolean errorShown = false;
    /**
     * Language code from the constructor. "EN", "ES" and "PT" (any case) pick the matching
     * localized labels in instantiateItem and the order-not-found text in responseHandler; an
     * empty or unknown value falls back to the English resources.
     */
    private String language;
    /**
     * Filled from the web-note JSON in responseHandler or from the MatchToOrderModel in the
     * payment branch of loadOrderDetails; the payment branch copies them into the Bundle for the
     * payment screen.
     */
    String distributorNumber,salesCode,client,fullName,actionType,apiOrderId;
    /**
     * Read once from the "LoginPrefs" preferences in the constructor. It decides whether Reply
     * shows the details button, whether a RETURNED approval opens the review screen, and feeds the
     * approval computations for matched orders.
     */
    private boolean isDistributor = false;
    /**
     * 0/1 values computed in the match branch of loadOrderDetails and copied into the OrderModel
     * and then the stored OrderRecord.
     */
    private int isApprovalRequired = 0;
    private int isAutoApproved = 0;


    /**
     * Receives the result of the web-note and order-approval requests started with this handler.
     * It expects a Serializable ServiceResponse under "response" and the RequestType name under
     * "request_type". Handler(Callback) binds to the Looper of the thread that builds the adapter,
     * so the UI work below runs on that thread.
     */
    private Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Any unexpected exception in this method, such as an unknown request type, lands in
            // the outer catch, which opens the error screen once.
            try {
                Bundle bundle = msg.getData();
                ServiceResponse response = (ServiceResponse) bundle.getSerializable("response");
                // message and responseCode stay null when no response was sent, which sends
                // control to the failure branch below.
                String message = null;
                if (response != null) {
                    message = response.getResponseMessage();
                }
                String responseCode = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                }
                // Success needs code "200" (any case) and a message that is neither null nor the
                // literal text "null". Example: code "200" with message "null" goes to the failure
                // branch, which then skips showing the message and picks the offline or generic
                // text instead.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && message != null && !"null".equalsIgnoreCase(message)) {
                    // valueOf throws for a missing or unknown request type name; the outer catch
                    // handles that.
                    final WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(bundle.getString("request_type"));
                    if (requestType == WebServiceAsyncTask.RequestType.WEB_NOTE) {
                        try {
                            if (!TextUtils.isEmpty(message)) {

                                // getString and getJSONArray throw JSONException when a key is
                                // absent. The inner catch only prints it, so the message item
                                // stays unchanged, although fields assigned before the failing key
                                // keep their new values.
                                JSONObject jsonObject = new JSONObject(message);
                                salesCode = jsonObject.getString("salesCode");
                                client = jsonObject.getString("client");
                                String orderNumber = jsonObject.getString("orderNumber");
                                distributorNumber = jsonObject.getString("distributorNumber");
                                fullName = jsonObject.getString("fullName");
                                apiOrderId = jsonObject.getString("apiOrderId");
                                actionType = jsonObject.getString("actionType");
                                String salesPersonName = jsonObject.getString("salesPersonName");
                                // Combines name and code for display, e.g. salesPersonName "Rep"
                                // and salesCode "42" give "Rep(42)".
                                String salesCodeName = salesPersonName + "(" + salesCode + ")";

                                JSONArray jArrayObject = jsonObject.getJSONArray("notes");

                                // Only the last note survives: noteText is overwritten on every
                                // element, and noteType only when that element has the key.
                                // Example: notes [{noteType:"Denial",text:"a"},{text:"b"}] end
                                // with noteType "Denial" and noteText "b". An empty array leaves
                                // both null.
                                String noteText = null;
                                String noteType = null;
                                for (int i = 0; i < jArrayObject.length(); i++) {
                                    JSONObject jsonChildObject = jArrayObject.getJSONObject(i);
                                    if (jsonChildObject.has("noteType")) {
                                        noteType = jsonChildObject.getString("noteType");
                                    }
                                    noteText = jsonChildObject.getString("text");
                                }
                                // A Denial note's text is stored with setSignerCode, and any other
                                // type, including a null one, with setSignerAddress. The type
                                // itself is saved with setSignerCompany further down.
                                if (noteType != null && "Denial".equalsIgnoreCase(noteType)) {
                                    // Writes into the item at the activity's selected position
                                    // rather than the page that asked. loadWebNote is only started
                                    // for the page whose position equals
                                    // SwipeViewActivity.selectedPosition, so both refer to the
                                    // same message.
                                    messages.get(SwipeViewActivity.selectedPosition).setSignerCode(noteText);
                                } else {
                                    messages.get(SwipeViewActivity.selectedPosition).setSignerAddress(noteText);
                                }
                                messages.get(SwipeViewActivity.selectedPosition).setSignerNumber(salesCodeName);
                                // Only a non-empty value other than the text "null" is kept.
                                // getString turns a JSON null into "null", so that case takes the
                                // localized not-found text instead.
                                if (orderNumber != null && orderNumber.length() > 0 && !orderNumber.equals("null") && (!TextUtils.isEmpty(orderNumber)) && (!orderNumber.isEmpty()) && (!orderNumber.equals(""))) {
                                    messages.get(SwipeViewActivity.selectedPosition).setSignerSeal(orderNumber);
                                }
                                else{
                                    // Same language choice as the page labels: EN, an unknown code
                                    // and an empty language all use the English string.
                                    String orderNumberForNull = "";
                                    if (!TextUtils.isEmpty(language)) {
                                        if (language.equalsIgnoreCase("EN")) {
                                            orderNumberForNull = activity.getResources().getString(R.string.order_number_not_found_en);
                                        } else if (language.equalsIgnoreCase("ES")) {
                                            orderNumberForNull = activity.getResources().getString(R.string.order_number_not_found_es);
                                        } else if (language.equalsIgnoreCase("PT")) {
                                            orderNumberForNull = activity.getResources().getString(R.string.order_number_not_found_pt);
                                        } else {
                                            orderNumberForNull = activity.getResources().getString(R.string.order_number_not_found_en);
                                        }
                                    } else {
                                        orderNumberForNull = activity.getResources().getString(R.string.order_number_not_found_en);
                                    }
                                    messages.get(SwipeViewActivity.selectedPosition).setSignerSeal(orderNumberForNull);
                                }
                                messages.get(SwipeViewActivity.selectedPosition).setSignerDept(client);
                                messages.get(SwipeViewActivity.selectedPosition).setCustomerName(fullName);
                                messages.get(SwipeViewActivity.selectedPosition).setSignerCompany(noteType);
                                // Cleared before the refresh. getItemPosition returns
                                // POSITION_NONE, so notifyDataSetChanged rebuilds the pages, and
                                // instantiateItem starts loadWebNote whenever hasSelectedPage is
                                // true. Leaving it set would make the rebuilt page fetch the note
                                // again and repeat the cycle.
                                SwipeViewActivity.hasSelectedPage = false;
                                notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestType == WebServiceAsyncTask.RequestType.ORDER_APPROVAL_DETAILS) {
                        try {
                            if (!TextUtils.isEmpty(message)) {
                                // A null parse result ends handling with no UI at all.
                                OrderApprovalModel orderApprovalModel = OrderJsonParser.parseOrderApproval(message,activity);
                                if (orderApprovalModel == null) {
                                    return true;
                                }
                                // Distributors open the review screen for NEEDS APPROVAL,
                                // APPROVED, RETURNED and IN REVIEW and ignore other statuses.
                                // Other users open it for the first, second and fourth only;
                                // RETURNED and any other status go to the return flow below. A
                                // null status throws and is only printed by the inner catch.
                                if (isDistributor) {
                                    if (orderApprovalModel.getStatus().equalsIgnoreCase("NEEDS APPROVAL") || orderApprovalModel.getStatus().equalsIgnoreCase("APPROVED") || orderApprovalModel.getStatus().equalsIgnoreCase("RETURNED") || orderApprovalModel.getStatus().equalsIgnoreCase("IN REVIEW")) {
                                        Intent intent = new Intent(activity, OrderApprovalReviewActivity.class);
                                        intent.putExtra("api_order_id", orderApprovalModel.getApiOrderId());
                                        intent.putExtra("returnNote", orderApprovalModel.getReturnNote());
                                        intent.putExtra("status", orderApprovalModel.getStatus());
                                        activity.startActivity(intent);
                                    } else {
                                        return true;
                                    }
                                } else {
                                    if (orderApprovalModel.getStatus().equalsIgnoreCase("NEEDS APPROVAL") || orderApprovalModel.getStatus().equalsIgnoreCase("APPROVED") || orderApprovalModel.getStatus().equalsIgnoreCase("IN REVIEW")) {
                                        Intent intent = new Intent(activity, OrderApprovalReviewActivity.class);
                                        intent.putExtra("api_order_id", orderApprovalModel.getApiOrderId());
                                        intent.putExtra("returnNote", orderApprovalModel.getReturnNote());
                                        intent.putExtra("status", orderApprovalModel.getStatus());
                                        activity.startActivity(intent);
                                    } else {
                                        // A local order with status 0 must be discarded before the
                                        // return screen opens. The user confirms deleting the
                                        // first such record; No leaves everything as it was. With
                                        // no such record the return screen opens at once.
                                        List<OrderRecord> orderRecordList = SelronixApp.getDatabase(activity).orderDao().getOrdersByStatus(0);

                                        if (orderRecordList != null && orderRecordList.size() > 0) {

                                            // Captured by the Yes listener below, which runs later
                                            // when the user confirms.
                                            int ocrRecordId = orderRecordList.get(0).getOrderId();
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                            alertDialogBuilder.setTitle(activity.getResources().getString(R.string.error_alert));
                                            alertDialogBuilder.setMessage(activity.getResources().getString(R.string.order_approval_msg));
                                            alertDialogBuilder.setCancelable(false);

                                            alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    // Both lists of image paths are read first, then the
                                                    // original and rotated files are deleted, and only
                                                    // then the local order itself, all before the return
                                                    // screen starts.
                                                    List<String> originalImagePathList = SelronixApp.getDatabase(activity).orderDetailsDao().getDocumentPaths(ocrRecordId);
                                                    List<String> rotatedImagePathList = SelronixApp.getDatabase(activity).orderDetailsDao().getImagePaths(ocrRecordId);

                                                    AppUtils.deleteFiles(originalImagePathList);
                                                    AppUtils.deleteFiles(rotatedImagePathList);

                                                    AppUtils.deleteOrderLocally(ocrRecordId, activity);
                                                    arg0.dismiss();
                                                    Intent intent = new Intent(activity, OrderApprovalReturnActivity.class);
                                                    intent.putExtra("order_approval_model_object", orderApprovalModel);
                                                    activity.startActivity(intent);
                                                }
                                            });

                                            alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface arg0, int arg1) {
                                                    arg0.dismiss();
                                                }
                                            });

                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();
                                        } else {
                                            Intent intent = new Intent(activity, OrderApprovalReturnActivity.class);
                                            intent.putExtra("order_approval_model_object", orderApprovalModel);
                                            activity.startActivity(intent);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Failure branch. The pending action is reset to 0 before the dialog is shown,
                    // so only this one failure gets the dialog whose OK returns to the inbox;
                    // later failures take the ordinary alerts.
                    if (AppConfig.pendingAction == ResultCodes.CODE_NOT_FOUND) {
                        AppConfig.pendingAction = 0;
                        showNotificationsDialog(activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                    } else {
                        // A real server message is shown as is; without one, connectivity decides
                        // between the offline text and the generic error text.
                        if (message != null && message.length() > 0 && !"null".equalsIgnoreCase(message)) {
                            showAlert(activity, activity.getResources().getString(R.string.selronix), message);
                        } else {
                            boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                            if (!isInternet) {
                                showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.no_internet_message));
                            } else {
                                showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Opens the error screen only for the first failure, as errorShown records it.
                e.printStackTrace();
                if (!errorShown) {
                    errorShown = true;
                    Intent intent = new Intent(activity, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_details");
                    activity.startActivity(intent);
                }
            }
            // Returning true tells the Handler the message was consumed.
            return true;
        }
    });

    /**
     * Backing list for every page. updateMessages replaces the reference, the web-note handler
     * edits its items in place, and DeleteConfirmListener removes from it, so the list passed in
     * must support remove.
     */
    List<SignerInfo> messages;
    Activity activity;
    /**
     * Used by the forward and back controls on each page to move the current item by one.
     */
    private ViewPager viewPager;

    /**
     * isDistributor is read only here, so a later change to that preference is not seen until a
     * new adapter is built.
     */
    public MessageDetailAdapter(Activity activity, List<SignerInfo> messages, ViewPager viewPager, String language) {
        super();
        this.messages = messages;
        this.activity = activity;
        this.viewPager = viewPager;
        this.language = language;
        SharedPreferences signStatus = activity.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        isDistributor = signStatus.getBoolean("isDistributor",false);
    }

    /**
     * Only builds the dialog. The caller must assign alertDialogBuilder.create() to the
     * alertDialog field and show it, because the OK listener dismisses that field.
     */
    private void buildErrorDialog(int message) {
        alertDialogBuilder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(activity.getResources().getString(R.string.selronix))
                .setMessage(activity.getResources().getString(message))
                .setPositiveButton(
                        activity.getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            // Dismisses the field, which the caller filled with this builder's
                            // dialog before it was shown.
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                alertDialog.dismiss();
                            }
                        });
    }

    /**
     * Replaces the shown messages and refreshes the pages.
     *
     * @param spec new messages.
     */
    public void updateMessages(List<SignerInfo> spec) {
        // No copy is made; the adapter works on the caller's list from now on.
        messages = spec;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view instantiateItem added and returned, so it can be removed
        // from the container directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Reads the current list, so after a delete or updateMessages the page count follows the
        // list size.
        return messages.size();
    }

    // Forces every page to be rebuilt when the data changes.
    @Override
    public int getItemPosition(Object object) {
        // Because of this, each notifyDataSetChanged reruns instantiateItem for the live pages,
        // repeating its side effects such as recreating progressDialog and possibly starting
        // loadWebNote.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stays null if inflation fails; the outer catch then opens the error screen and null is
        // returned as the page object.
        View view = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Inflated with attachToRoot false; the single addView below attaches it to the
            // ViewPager.
            view = DataBindingUtil.inflate(
                    inflater, R.layout.view_message, container, false).getRoot();
            MessageDetailBinding messageInfo = DataBindingUtil.bind(view);
            messageInfo.setViewModel(new MessageItemViewModel(activity, messages.get(position)));
            container.addView(view);
            // Every optional section starts hidden; the branches below turn on only what this
            // message needs.
            messageInfo.saleView2.setVisibility(View.GONE);
            messageInfo.reviewButton.setVisibility(View.GONE);
            messageInfo.detailsImage.setVisibility(View.GONE);
            messageInfo.messageTo.setVisibility(View.GONE);
            messageInfo.paymentImage.setVisibility(View.GONE);
            messageInfo.orderApprovalButton.setVisibility(View.GONE);
            messageInfo.esignReview.setVisibility(View.GONE);
            messageInfo.denialDetailsScroll.setVisibility(View.GONE);
            messageInfo.statusText.setVisibility(View.GONE);
            messageInfo.denialView.setVisibility(View.GONE);
            messageInfo.denialText.setVisibility(View.GONE);
            // Labels are chosen by language code; an unknown or empty code uses English, same as
            // "EN".
            if (!TextUtils.isEmpty(language)) {
                if (language.equalsIgnoreCase("EN")) {
                    messageInfo.saleLabel.setText(activity.getResources().getString(R.string.order_submission_isSale_en));
                    messageInfo.denialText.setText(activity.getResources().getString(R.string.detail_text_en));
                    messageInfo.customerName.setText(activity.getResources().getString(R.string.customer_name_en));
                    messageInfo.orderText.setText(activity.getResources().getString(R.string.order1_en));
                    messageInfo.salePersonName.setText(activity.getResources().getString(R.string.salesperson_en));
                    messageInfo.saleView2.setText(activity.getResources().getString(R.string.order_submission_isSale_en));
                }
                else if (language.equalsIgnoreCase("ES")) {
                    messageInfo.saleLabel.setText(activity.getResources().getString(R.string.order_submission_isSale_es));
                    messageInfo.denialText.setText(activity.getResources().getString(R.string.detail_text_es));
                    messageInfo.customerName.setText(activity.getResources().getString(R.string.customer_name_es));
                    messageInfo.orderText.setText(activity.getResources().getString(R.string.order1_es));
                    messageInfo.salePersonName.setText(activity.getResources().getString(R.string.salesperson_es));
                    messageInfo.saleView2.setText(activity.getResources().getString(R.string.order_submission_isSale_es));
                }
                else if (language.equalsIgnoreCase("PT")) {
                    messageInfo.saleLabel.setText(activity.getResources().getString(R.string.order_submission_isSale_pt));
                    messageInfo.denialText.setText(activity.getResources().getString(R.string.detail_text_pt));
                    messageInfo.customerName.setText(activity.getResources().getString(R.string.customer_name_pt));
                    messageInfo.orderText.setText(activity.getResources().getString(R.string.order1_pt));
                    messageInfo.salePersonName.setText(activity.getResources().getString(R.string.salesperson_pt));
                    messageInfo.saleView2.setText(activity.getResources().getString(R.string.order_submission_isSale_pt));
                }
                else {
                    messageInfo.saleLabel.setText(activity.getResources().getString(R.string.order_submission_isSale_en));
                    messageInfo.denialText.setText(activity.getResources().getString(R.string.detail_text_en));
                    messageInfo.customerName.setText(activity.getResources().getString(R.string.customer_name_en));
                    messageInfo.orderText.setText(activity.getResources().getString(R.string.order1_en));
                    messageInfo.salePersonName.setText(activity.getResources().getString(R.string.salesperson_en));
                    messageInfo.saleView2.setText(activity.getResources().getString(R.string.order_submission_isSale_en));
                }
            }
            else {
                messageInfo.saleLabel.setText(activity.getResources().getString(R.string.order_submission_isSale_en));
                messageInfo.denialText.setText(activity.getResources().getString(R.string.detail_text_en));
                messageInfo.customerName.setText(activity.getResources().getString(R.string.customer_name_en));
                messageInfo.orderText.setText(activity.getResources().getString(R.string.order1_en));
                messageInfo.salePersonName.setText(activity.getResources().getString(R.string.salesperson_en));
                messageInfo.saleView2.setText(activity.getResources().getString(R.string.order_submission_isSale_en));
            }
            // A fresh progress dialog per page build, reused by loadOrderDetails for whichever
            // page's button is tapped.
            progressDialog = new ProgressDialog(activity);
            final SignerInfo item = messages.get(position);
            // Each button's tag carries this page's position, so the review and reply handlers
            // read it back from the tapped view.
            messageInfo.detailsImage.setTag(position);
            messageInfo.messageTo.setTag(position);
            messageInfo.reviewButton.setTag(position);
            messageInfo.paymentImage.setTag(position);
            messageInfo.orderApprovalButton.setTag(position);
            messageInfo.esignReview.setTag(position);
            messageInfo.salesPersonValue.setText(item.getNumber());
            messageInfo.denialView.setText(item.getCode());
            String showLabel = item.getNote();
            // Hidden again here; only the Api/Denial branch further down makes it visible.
            messageInfo.denialText.setVisibility(View.GONE);
            // Note "true" with company "webnote" (any case) shows the sales person fields and the
            // order detail layout when online, and hides them offline. Note "true" with any other
            // company shows the sale label over the message body. Any other note hides all sales
            // fields and shows details only for a webnote with a non-null seal.
            if (showLabel!= null && "true".equalsIgnoreCase(showLabel)) {
                if (item.getCompany() != null && "webnote".equalsIgnoreCase(item.getCompany())) {
                    boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                    if (!isInternet) {
                        messageInfo.salesPersonValue.setVisibility(View.GONE);
                        messageInfo.saleLabel.setVisibility(View.GONE);
                        messageInfo.salePersonName.setVisibility(View.GONE);
                        setActionButtonsVisible(false,messageInfo);
                    } else {
                        messageInfo.saleLabel.setVisibility(View.GONE);
                        messageInfo.saleView2.setVisibility(View.VISIBLE);
                        messageInfo.salesPersonValue.setVisibility(View.VISIBLE);
                        messageInfo.salePersonName.setVisibility(View.VISIBLE);
                        setActionButtonsVisible(true,messageInfo);
                    }
                } else {
                    messageInfo.salesPersonValue.setVisibility(View.GONE);
                    messageInfo.salePersonName.setVisibility(View.GONE);
                    messageInfo.saleLabel.setVisibility(View.VISIBLE);
                    setActionButtonsVisible(false,messageInfo);
                }
            }else{
                messageInfo.salesPersonValue.setVisibility(View.GONE);
                messageInfo.saleLabel.setVisibility(View.GONE);
                messageInfo.salePersonName.setVisibility(View.GONE);
                if (item.getCompany() != null && "webnote".equalsIgnoreCase(item.getCompany())) {
                    if (item.getSeal() != null) {
                        setActionButtonsVisible(true, messageInfo);
                    } else {
                        setActionButtonsVisible(false, messageInfo);
                    }
                }else {
                    setActionButtonsVisible(false, messageInfo);
                }
            }

            // The title holds one action type or several separated by commas. Example:
            // "Review,Pay" splits into two tokens and shows both the review and payment buttons.
            String msgActionType = item.getTitle();
            // Logged at error level for every page, including a null title.
            Log.e("msgActionType", String.valueOf(msgActionType));
            if (AppUtils.isValidText(msgActionType)) {
                if(msgActionType.contains(",")) {
                    // With several tokens, buttons are only switched on (they all start hidden),
                    // and matching uses contains in order. A token "eSignReview" therefore hits
                    // the "Review" branch first and shows reviewButton.
                    String[] actionTypes = msgActionType.split(",");
                    if (actionTypes.length > 0) {
                        for (String actionType : actionTypes) {
                            if (actionType.contains("Review")) {
                                messageInfo.reviewButton.setVisibility(View.VISIBLE);
                            } else if (actionType.contains("Reply")) {
                                // Reply shows the details button only for distributors or users
                                // flagged "isjv" or "istd" in the app preferences.
                                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                                preferenceManager.init(activity);
                                boolean isJvUser = preferenceManager.getBoolean("isjv", false);
                                boolean isTdUser = preferenceManager.getBoolean("istd", false);
                                if (isDistributor || isJvUser || isTdUser) {
                                    messageInfo.detailsImage.setVisibility(View.VISIBLE);
                                }
                            } else if (actionType.contains("Matchable")) {
                                messageInfo.messageTo.setVisibility(View.VISIBLE);
                            } else if (actionType.contains("Pay")) {
                                messageInfo.paymentImage.setVisibility(View.VISIBLE);
                            } else if (actionType.contains("NeedsApproval") || actionType.contains("Returned")) {
                                messageInfo.orderApprovalButton.setVisibility(View.VISIBLE);
                            }else if (actionType.contains("eSignReview")) {
                                messageInfo.esignReview.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else{
                    // With a single action type, matching is exact and case-insensitive, and each
                    // button is set explicitly to visible or gone.
                    if ("Review".equalsIgnoreCase(msgActionType)) {
                        messageInfo.reviewButton.setVisibility(View.VISIBLE);
                    } else {
                        messageInfo.reviewButton.setVisibility(View.GONE);
                    }
                    if ("Matchable".equalsIgnoreCase(msgActionType)) {
                        messageInfo.messageTo.setVisibility(View.VISIBLE);
                    } else {
                        messageInfo.messageTo.setVisibility(View.GONE);
                    }
                    if ("Reply".equalsIgnoreCase(msgActionType)) {
                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        preferenceManager.init(activity);
                        boolean isJvUser = preferenceManager.getBoolean("isjv", false);
                        boolean isTdUser = preferenceManager.getBoolean("istd", false);
                        if (isDistributor || isJvUser|| isTdUser) {
                            messageInfo.detailsImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        messageInfo.detailsImage.setVisibility(View.GONE);
                    }
                    if ("NeedsApproval".equalsIgnoreCase(msgActionType)||"Returned".equalsIgnoreCase(msgActionType)) {
                        messageInfo.orderApprovalButton.setVisibility(View.VISIBLE);
                    } else {
                        messageInfo.orderApprovalButton.setVisibility(View.GONE);
                    }
                    if ("Pay".equalsIgnoreCase(msgActionType)) {
                        messageInfo.paymentImage.setVisibility(View.VISIBLE);
                    } else {
                        messageInfo.paymentImage.setVisibility(View.GONE);
                    }
                    if ("eSignReview".equalsIgnoreCase(msgActionType)) {
                        messageInfo.esignReview.setVisibility(View.VISIBLE);
                    } else {
                        messageInfo.esignReview.setVisibility(View.GONE);
                    }
                }
            } else {
                // A title that fails isValidText leaves every action button hidden.
                messageInfo.reviewButton.setVisibility(View.GONE);
                messageInfo.detailsImage.setVisibility(View.GONE);
                messageInfo.messageTo.setVisibility(View.GONE);
                messageInfo.paymentImage.setVisibility(View.GONE);
                messageInfo.orderApprovalButton.setVisibility(View.GONE);
                messageInfo.esignReview.setVisibility(View.GONE);
            }
            // Phone "Api" with a title that is exactly empty shows the status view; a null title
            // does not match. A "Denial" company also shows the denial text and hides the detail
            // and message scrolls. This runs after setActionButtonsVisible, so its visibility
            // choices win.
            if (item.getPhone() != null && ("Api".equalsIgnoreCase(item.getPhone()) && "".equals(msgActionType))) {
                messageInfo.saleView2.setVisibility(View.GONE);
                if (item.getCompany() != null && "Denial".equalsIgnoreCase(item.getCompany())) {
                    messageInfo.denialView.setText(item.getCode());
                    messageInfo.denialDetailsScroll.setVisibility(View.VISIBLE);
                    messageInfo.statusText.setVisibility(View.VISIBLE);
                    messageInfo.denialView.setVisibility(View.VISIBLE);
                    messageInfo.denialText.setVisibility(View.VISIBLE);
                    messageInfo.viewDetailsLayout.setVisibility(View.GONE);
                    messageInfo.viewDetailsScroll.setVisibility(View.GONE);
                    messageInfo.messageScroll.setVisibility(View.GONE);
                }else {
                    messageInfo.denialText.setVisibility(View.GONE);
                    messageInfo.viewDetailsLayout.setVisibility(View.GONE);
                    messageInfo.viewDetailsScroll.setVisibility(View.GONE);
                    messageInfo.messageScroll.setVisibility(View.GONE);
                    messageInfo.denialDetailsScroll.setVisibility(View.VISIBLE);
                    messageInfo.statusText.setVisibility(View.VISIBLE);
                }
            }
            else if (item.getPhone() != null && ("Api".equalsIgnoreCase(item.getPhone()) && item.getCompany() != null && "MissingInfo".equalsIgnoreCase(item.getCompany()))) {
                if ("true".equalsIgnoreCase(item.getNote())) {
                    messageInfo.saleLabel.setVisibility(View.GONE);
                    messageInfo.saleView2.setVisibility(View.VISIBLE);
                    messageInfo.salesPersonValue.setVisibility(View.VISIBLE);
                    messageInfo.salePersonName.setVisibility(View.VISIBLE);
                    setActionButtonsVisible(true,messageInfo);
                }else {
                    messageInfo.salesPersonValue.setVisibility(View.VISIBLE);
                    messageInfo.salePersonName.setVisibility(View.VISIBLE);
                    if (item.getSeal() != null) {
                        setActionButtonsVisible(true, messageInfo);
                    } else {
                        setActionButtonsVisible(false,messageInfo);
                    }
                }
            }

            // messageBackground acts as the back control, so it is hidden on the first page;
            // forward is shown on every page before the last. Example: 3 messages give back hidden
            // on page 0 and forward hidden on page 2.
            if (position == 0) {
                messageInfo.messageBackground.setVisibility(View.GONE);
            } else {
                messageInfo.messageBackground.setVisibility(View.VISIBLE);
            }
            if (position < messages.size() - 1) {
                messageInfo.forwardButton.setVisibility(View.VISIBLE);
            } else if (position == messages.size() - 1) {
                messageInfo.forwardButton.setVisibility(View.GONE);
            }
            // Row number as text picks the read/unread button: one containing "0" shows
            // emailButton2, one containing "1" shows emailButton. Example: 0 shows emailButton2
            // and 1 shows emailButton; a value containing neither, such as 2, leaves both at their
            // layout state.
            String number = String.valueOf(item.getRowNumber());
            messageInfo.forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves relative to the pager's current item, not this page's position;
                    // ViewPager clamps a target beyond the last page.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
            });
            messageInfo.messageBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            });
            if(number.contains("0")) {
                messageInfo.emailButton.setVisibility(View.GONE);
                messageInfo.emailButton2.setVisibility(View.VISIBLE);
            }else if(number.contains("1")) {
                messageInfo.emailButton.setVisibility(View.VISIBLE);
                messageInfo.emailButton2.setVisibility(View.GONE);
            }
            // The listener keeps this page's position. Every data change rebuilds the pages, so a
            // stale position is replaced after each delete.
            messageInfo.deleteButton.setOnClickListener(new DeleteClickListener(MessageDetailAdapter.this,position));
            messageInfo.reviewButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        // Review and eSign review check connectivity and a non-empty order id, but
                        // not the auth token, before starting their screen.
                        boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                        if (!isInternet) {
                            AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.online_status_order_review_documents));
                        } else {
                            if (item.getSignatureImage() != null && !item.getSignatureImage().equalsIgnoreCase("")) {
                                // The tag is the Integer page position set above, unboxed here.
                                selectedPosition = (int) arg0.getTag();
                                Intent intent = new Intent(activity,OrderReviewActivity.class);
                                intent.putExtra("api_order_id",item.getSignatureImage());
                                intent.putExtra("screenType","messageDetails");
                                intent.putExtra("checkType",true);
                                intent.putExtra("position",selectedPosition);
                                activity.startActivity(intent);
                            } else {
                                showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            // Offline shows a message; a missing token sends the user to login with this page's
            // position and finishes the activity; an empty order id shows the generic alert.
            // Otherwise the approval lookup result comes back through responseHandler.
            messageInfo.orderApprovalButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                        if (!isInternet) {
                            AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.no_internet_message));
                        }else {
                            String authToken = AppUtils.getValidAuthToken(activity);
                            if (!TextUtils.isEmpty(authToken)) {
                                if (item.getSignatureImage() != null && !item.getSignatureImage().equalsIgnoreCase("")) {
                                    loadOrderApprovalDetails(item.getSignatureImage());
                                } else {
                                    showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                                }
                            } else {
                                Intent intent =new Intent(activity, LoginMVVMActivity.class);
                                intent.putExtra("From ViewPageAdapter", true);
                                intent.putExtra("position",String.valueOf(position));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            messageInfo.detailsImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                        if (!isInternet) {
                            AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.online_status_customer_work_flow));
                        } else {
                            String authToken = AppUtils.getValidAuthToken(activity);
                            if (!TextUtils.isEmpty(authToken)) {
                                if (item.getSeal() != null && !item.getSeal().equalsIgnoreCase("")) {
                                    String language ="";
                                    PreferenceManager pref = PreferenceManager.getInstance();
                                    pref.init(activity);
                                    language = pref.getString("lang","");
                                    String locale = "en";
                                    if(!TextUtils.isEmpty(language)){
                                        switch (language) {
                                            case "English":
                                                locale = "en";
                                                break;
                                            case "Espa\u00f1ol":
                                                locale = "es";
                                                break;
                                            case "Portugu\u00eas":
                                                locale = "pt";
                                                break;
                                        }
                                    }
                                    // Parameters are appended as they are. Example: locale "es",
                                    // seal "123" and dept "C1" give mobileWorkflowUrl + token +
                                    // "&ui_locales=es&orderno=123&client=C1".
                                    String custWorkFlowUrl = EnvironmentConfig.mobileWorkflowUrl + authToken + "&ui_locales=" + locale +"&orderno=" + item.getSeal() + "&client=" + item.getSignerDept();
                                    selectedPosition = (int) arg0.getTag();
                                    Intent intentCustomerWorkFlow = new Intent(activity,CustomerWorkFlowActivity.class);
                                    intentCustomerWorkFlow.putExtra("customer_workflow_screen_type", "from_message_details_customer_workflow");
                                    intentCustomerWorkFlow.putExtra("customer_workflow_url", custWorkFlowUrl);
                                    intentCustomerWorkFlow.putExtra("checkType",true);
                                    intentCustomerWorkFlow.putExtra("position",selectedPosition);
                                    activity.startActivity(intentCustomerWorkFlow);
                                } else {
                                    showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                                }
                            } else {
                                Intent intent =new Intent(activity, LoginMVVMActivity.class);
                                intent.putExtra("From ViewPageAdapter", true);
                                intent.putExtra("position",String.valueOf(position));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            messageInfo.messageTo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                        if (!isInternet) {
                            AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.online_status_match_to_order1));
                        } else {
                            String authToken = AppUtils.getValidAuthToken(activity);
                            if (!TextUtils.isEmpty(authToken)) {
                                if (item.getSignatureImage() != null && !item.getSignatureImage().equalsIgnoreCase("")) {
                                    // Matchable runs the order lookup in match mode (isPayment
                                    // false); the payment button below runs the same lookup with
                                    // isPayment true.
                                    loadOrderDetails(item.getSignatureImage(), item.getSignerKey(), false);
                                } else {
                                    showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                                }
                            } else {
                                Intent intent =new Intent(activity, LoginMVVMActivity.class);
                                intent.putExtra("From ViewPageAdapter", true);
                                intent.putExtra("position",String.valueOf(position));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            messageInfo.paymentImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                        if (!isInternet) {
                            AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.online_status_match_to_order1));
                        } else {
                            String authToken = AppUtils.getValidAuthToken(activity);
                            if (!TextUtils.isEmpty(authToken)) {
                                if (item.getSignatureImage() != null && !item.getSignatureImage().equalsIgnoreCase("")) {
                                    loadOrderDetails(item.getSignatureImage(), item.getSignerKey(), true);
                                } else {
                                    showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                                }
                            } else {
                                Intent intent =new Intent(activity, LoginMVVMActivity.class);
                                intent.putExtra("From ViewPageAdapter", true);
                                intent.putExtra("position",String.valueOf(position));
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            // Auto-loads the web note only when the activity flagged a page, this is that page,
            // and its company is "WebNote" (any case). The web-note handler clears the flag before
            // refreshing so the rebuild does not fetch again.
            if(SwipeViewActivity.hasSelectedPage){
                if (SwipeViewActivity.selectedPosition == position&& ("WebNote".equalsIgnoreCase(item.getCompany()))) {
                    boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                    if (!isInternet) {
                        AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.no_internet_message));
                    } else {
                        String authToken = AppUtils.getValidAuthToken(activity);
                        if (!TextUtils.isEmpty(authToken)) {
                            // The signature image field carries the order id and the fax field the
                            // note id for the request.
                            loadWebNote(item.getSignatureImage(), item.getFax());
                        } else {
                            Intent intent =new Intent(activity, LoginMVVMActivity.class);
                            intent.putExtra("From ViewPageAdapter", true);
                            intent.putExtra("position",String.valueOf(position));
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }
            }
            // Marks the message as read.
            messageInfo.emailButton2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        // Marks the message read in memory and in the notifications table, keyed
                        // by getSignOrder, and swaps the buttons directly without a page refresh.
                        item.setRowNumber(1);
                        item.setSignStatus(1);
                        SelronixApp.getDatabase(activity).notificationDao().updateMarkAndViewed(item.getSignStatus(), item.getRowNumber(), item.getSignOrder());
                        messageInfo.emailButton.setVisibility(View.VISIBLE);
                        messageInfo.emailButton2.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            // Marks the message as unread.
            messageInfo.emailButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        // Reverse of the read action: both values go back to 0, the row is updated
                        // by getSignOrder, and the unread button shows again.
                        item.setRowNumber(0);
                        item.setSignStatus(0);
                        SelronixApp.getDatabase(activity).notificationDao().updateMarkAndViewed(item.getSignStatus(), item.getRowNumber(), item.getSignOrder());
                        messageInfo.emailButton.setVisibility(View.GONE);
                        messageInfo.emailButton2.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            messageInfo.esignReview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    try {
                        boolean isInternet = AppUtils.isOnWifiOrMobile(activity);
                        if (!isInternet) {
                            AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.online_status_order_review_documents));
                        } else {
                            if (item.getSignatureImage() != null && !item.getSignatureImage().equalsIgnoreCase("")) {
                                // Opens eSign review with the order id taken from the signature
                                // image field.
                                Intent intent = new Intent(activity,OrderEsignReviewActivity.class);
                                intent.putExtra("api_order_id",item.getSignatureImage());
                                intent.putExtra("screenType","messageDetails");
                                activity.startActivity(intent);
                            } else {
                                showAlert(activity, activity.getResources().getString(R.string.selronix), activity.getResources().getString(R.string.some_went_wrong));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!errorShown) {
                            errorShown = true;
                            Intent intent = new Intent(activity, ErrorScreenActivity.class);
                            intent.putExtra("error_screen_from_type", "message_details");
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Unlike the handlers, this catch does not check errorShown, so each failed page build
            // opens the error screen.
            e.printStackTrace();
            Intent intent = new Intent(activity, ErrorScreenActivity.class);
            intent.putExtra("error_screen_from_type", "message_details");
            activity.startActivity(intent);
        }
        // The root view is the page key; isViewFromObject and destroyItem both depend on receiving
        // this same object.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity test, valid because instantiateItem returns the root view itself as the key.
        return view == object;
    }


    /**
     * Shows the progress dialog, fetches the order through Retrofit and handles the result in a
     * callback. isPayment true leads to the payment screen; false builds an OrderModel and a local
     * OrderRecord for matching. The method returns before the callback runs, so its catch only
     * covers setup.
     */
    private void loadOrderDetails(String apiOrderId, String orderNumber, final boolean isPayment) {
        try {
            progressDialog.setMessage(activity.getResources().getString(R.string.loading_order_details));
            progressDialog.setCancelable(false);
            progressDialog.show();

            PreferenceManager mPreferenceManager =  PreferenceManager.getInstance();
            mPreferenceManager.init(activity);

            // Empty rather than null so the tracking text below never reads "null" for the order
            // number.
            if (orderNumber == null) {
                orderNumber="";
            }
            // A null or "null" order id is only reported through trackEvent; the request still
            // goes out with that value in its endpoint.
            if (apiOrderId == null) {
                String errorStack = "APIOrderID:"+orderNumber;
                String errorMessage = SwipeViewActivity.class.getSimpleName()+ " Android_apiOrderID_is_null";
                String deviceInfo = DeviceInfoUtils.getDeviceId();
                ActivityHelper.trackEvent(errorStack, orderNumber, errorMessage, deviceInfo);
            } else if (apiOrderId.equalsIgnoreCase("null")) {
                String errorStack = "APIOrderID:"+orderNumber;
                String errorMessage = SwipeViewActivity.class.getSimpleName()+ " Android_apiOrderID_is_null";
                String deviceInfo = DeviceInfoUtils.getDeviceId();
                ActivityHelper.trackEvent(errorStack, orderNumber, errorMessage, deviceInfo);
            }

            // Reloads the shared static base URL from preferences before every request,
            // overwriting any earlier value.
            AppConfig.baseUrl = mPreferenceManager.getString("base_url_key", "");
            String authToken = AppUtils.getValidAuthToken(activity);
            // The order id is part of the endpoint, e.g. base + "/api/v1/Orders(abc)"; the API
            // interface paths are resolved against it, and the interceptor adds the auth token.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(AppConfig.baseUrl+"/api/v1/Orders("+apiOrderId+")")
                    .setRequestInterceptor(new MyRetrofitInspector(authToken))
                    .build();
            MatchToOrderApi matchToOrderApi = restAdapter.create(MatchToOrderApi.class);
            matchToOrderApi.getOrderReview(new Callback<MatchToOrderModel>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void success(MatchToOrderModel matchToOrderModel, Response response) {
                    // A missing or empty order id in the response shows the generic error dialog
                    // instead of either branch.
                    if ((matchToOrderModel.getApiOrderId() != null) && (!matchToOrderModel.getApiOrderId().equalsIgnoreCase(""))) {
                        if (isPayment){
                            // A payment-ineligible order only shows a message. An eligible one
                            // copies its fields into the adapter's fields and a Bundle, opens the
                            // payment screen with CLEAR_TOP and finishes this activity.
                            if (!matchToOrderModel.isPaymentEligible()){
                                AppUtils.showMessageDialog(activity, activity.getResources().getString(R.string.selronix),activity.getResources().getString(R.string.payment_eligible));
                            }else{
                                salesCode = matchToOrderModel.getSalesCode();
                                client = matchToOrderModel.getClient();
                                distributorNumber = matchToOrderModel.getDistributorNumber();
                                fullName = matchToOrderModel.getFullName();
                                MessageDetailAdapter.this.apiOrderId = matchToOrderModel.getApiOrderId();
                                actionType = matchToOrderModel.getActionType();
                                Bundle bundle = new Bundle();
                                bundle.putString("distributor_no", distributorNumber);
                                bundle.putString("client", client);
                                bundle.putString("name", fullName);
                                bundle.putString("sales_person_code", salesCode);
                                bundle.putString("api_order_id", MessageDetailAdapter.this.apiOrderId);
                                bundle.putBoolean("isScreenFrom", true);
                                bundle.putString("order_type", actionType);
                                Intent paymentIntent = new Intent(activity, PaymentDetailWebViewActivity.class);
                                paymentIntent.putExtras(bundle);
                                paymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(paymentIntent);
                                activity.finish();
                            }
                        }else {
                            // Local salesCode hides the field; in the match flow, the code and
                            // name come from the first stored profile, and stay null when there is
                            // none.
                            String salesCode = null;
                            orderMainIntent = new Intent(activity, OrderMainScreenActivity.class);
                            List<ProfileEntity> profileList = SelronixApp.getDatabase(activity).profileDao().getAll();
                            String salesPersonName = null;
                            if ((profileList != null) && (profileList.size() > 0)) {
                                ProfileEntity profileEntity = profileList.get(0);
                                salesPersonName = profileEntity.getGivenName();
                                salesCode = profileEntity.getSalesCode();
                            }
                            OrderModel orderModel = new OrderModel();
                            orderModel.setApiOrderId(matchToOrderModel.getApiOrderId());
                            orderModel.setSalesCode(salesCode);
                            orderModel.setDistributorNumber(matchToOrderModel.getDistributorNumber());
                            // Integer.valueOf throws on a distributor number that is not numeric
                            // or is null. This callback runs after loadOrderDetails has returned,
                            // so that exception is caught here and the generic error is shown.
                            try {
                                orderModel.setDitributorid(Integer.valueOf(matchToOrderModel.getDistributorNumber()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                buildErrorDialog(R.string.some_went_wrong);
                                alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                return;
                            }
                            orderModel.setClient(matchToOrderModel.getClient());
                            orderModel.setOrderNumber(matchToOrderModel.getOrderNumber());
                            orderModel.setCustomerNumber(matchToOrderModel.getCustomerNumber());
                            PreferenceManager languagePreference = PreferenceManager.getInstance();
                            languagePreference.init(activity);
                            // The last name is filled from the paternal last name only for the
                            // three known "lang" display names; any other value leaves it unset.
                            String language = languagePreference.getString("lang", "");
                            if (!TextUtils.isEmpty(language)) {
                                switch (language) {
                                    case "English":
                                    case "Espa\u00f1ol":
                                    case "Portugu\u00eas":
                                        orderModel.setLastname(matchToOrderModel.getPaternalLastName());
                                        break;
                                }
                            }
                            orderModel.setFullName(matchToOrderModel.getFullName());
                            orderModel.setFirstname(matchToOrderModel.getFirstName());
                            orderModel.setMiddlename(matchToOrderModel.getMiddleName());
                            orderModel.setPaternalname(matchToOrderModel.getPaternalLastName());
                            orderModel.setMaternalname(matchToOrderModel.getMaternalLastName());
                            orderModel.setWorkflowLocation(matchToOrderModel.getWorkflowLocation());
                            orderModel.setApprovalStatus(matchToOrderModel.getApprovalStatus());
                            orderModel.setIsMatchableOrder(matchToOrderModel.isMatchableOrder());
                            orderModel.setCreatedDateTime(matchToOrderModel.getCreatedDateTime());
                            orderModel.setDataCenter(matchToOrderModel.getDataCenter());
                            orderModel.setWpId(matchToOrderModel.getWpId());
                            orderModel.setDistributorSalesCode(matchToOrderModel.getDistributorSalesCode());
                            orderModel.setIsDeleted(matchToOrderModel.isDeleted());
                            orderModel.setWorkflowDateTime(matchToOrderModel.getWorkflowDateTime());
                            orderModel.setLatitude(matchToOrderModel.getLatitude());
                            orderModel.setLongitude(matchToOrderModel.getLongitude());
                            orderModel.setApiVersion(matchToOrderModel.getApiVersion());
                            orderModel.setAppVersion(matchToOrderModel.getAppVersion());
                            orderModel.setDeviceId(matchToOrderModel.getDeviceId());
                            orderModel.setActionType("MATCH");
                            orderModel.setMatchedToOrderNumber(matchToOrderModel.getOrderNumber());
                            orderModel.setIsViewable(matchToOrderModel.isViewable());
                            orderModel.setSalesPersonName(salesPersonName);
                            orderModel.setLastModifiedDate(matchToOrderModel.getLastModifiedDate());
                            orderModel.setCustomerLanguage(matchToOrderModel.getCustomerLanguage());
                            orderModel.setDocumentsCount(matchToOrderModel.getDocumentsCount());
                            orderModel.setDistName(matchToOrderModel.getSalesPersonName());
                            // Country code first: null or the text "null" falls back to a lookup
                            // by distributor number. The country name lookup uses the code
                            // resolved here, so this block has to run before the next one.
                            if (matchToOrderModel.getCountryCode() != null) {
                                if (matchToOrderModel.getCountryCode().equalsIgnoreCase("null")) {
                                    orderModel.setCountrycode(AppUtils.getRecordNameById(matchToOrderModel.getDistributorNumber(), activity));
                                } else {
                                    orderModel.setCountrycode(matchToOrderModel.getCountryCode());
                                }
                            } else {
                                orderModel.setCountrycode(AppUtils.getRecordNameById(matchToOrderModel.getDistributorNumber(), activity));
                            }
                            if (matchToOrderModel.getCountryName() != null) {
                                if (matchToOrderModel.getCountryName().equalsIgnoreCase("null")) {
                                    orderModel.setCountryName(AppUtils.getRecordFieldByIds(matchToOrderModel.getDistributorNumber(), orderModel.getCountrycode(), activity));
                                } else {
                                    orderModel.setCountryName(matchToOrderModel.getCountryName());
                                }
                            } else {
                                orderModel.setCountryName(AppUtils.getRecordFieldByIds(matchToOrderModel.getDistributorNumber(), orderModel.getCountrycode(), activity));
                            }
                            // Booleans from the response become 0/1 flags; the local pending and
                            // process-payment states always start at 0.
                            orderModel.setIsPaymentPending(0);
                            if (matchToOrderModel.isPaymentPending()) {
                                orderModel.setAPIPaymentPending(1);
                            } else {
                                orderModel.setAPIPaymentPending(0);
                            }
                            if (matchToOrderModel.isPaymentEligible()) {
                                orderModel.setPaymentEligible(1);
                            } else {
                                orderModel.setPaymentEligible(0);
                            }
                            orderModel.setPaymentExpirationDateTime(matchToOrderModel.getPaymentExpirationDateTime());
                            orderModel.setProcessPaymentState(0);
                            boolean isFlaggedItem = false;
                            // The flagged-item check only runs when at least one profile exists;
                            // otherwise isFlaggedItem stays false.
                            if ((profileList != null && profileList.size() > 0) && (DbQueryHelper.hasFlaggedItem(profileList))) {
                                isFlaggedItem = true;
                            }
                            PreferenceManager preferenceManager = PreferenceManager.getInstance();
                            preferenceManager.init(activity);
                            boolean isJvUser = preferenceManager.getBoolean("isjv", false);
                            boolean isTdUser = preferenceManager.getBoolean("istd", false);
                            // Both values come from the same inputs: the distributor flag, the
                            // "isjv"/"istd" preferences and the flagged-item result.
                            isApprovalRequired = AppUtils.computeApprovalRequired(isDistributor, isJvUser, isTdUser, isFlaggedItem, true);
                            isAutoApproved = AppUtils.computeAutoApproved(isDistributor, isJvUser, isTdUser, isFlaggedItem, true);
                            orderModel.setIsApprovalRequired(isApprovalRequired);
                            orderModel.setIsAutoApproved(isAutoApproved);
                            // Arguments are positional, so their order must match the OrderRecord
                            // constructor exactly; the trailing string literals and the empty list
                            // fill the remaining columns.
                            OrderRecord orderRecord = new OrderRecord(orderModel.getOrderid(), orderModel.getDitributorid(), orderModel.getCountrycode(), orderModel.getFirstname(),
                                    orderModel.getMiddlename(), orderModel.getMaternalname(), orderModel.getPaternalname(), orderModel.getLastname(), new Date(), 0, orderModel.getActionType(), orderModel.getCountryName(),
                                    orderModel.getDistName(), orderModel.getUndo(), orderModel.getResubmitCounter(), orderModel.getApiOrderId(), orderModel.getSalesCode(), orderModel.getDistributorNumber(),
                                    orderModel.getClient(), orderModel.getOrderNumber(), orderModel.getCustomerNumber(), orderModel.getFullName(), orderModel.getWorkflowLocation(),
                                    orderModel.getApprovalStatus(), orderModel.getIsMatchableOrder(), orderModel.getCreatedDateTime(), orderModel.getDataCenter(), orderModel.getWpId(),
                                    orderModel.getDistributorSalesCode(), orderModel.getIsDeleted(), orderModel.getWorkflowDateTime(), orderModel.getLatitude(), orderModel.getLongitude(),
                                    orderModel.getApiVersion(), orderModel.getAppVersion(), orderModel.getDeviceId(), orderModel.getActionType(), orderModel.getMatchedToOrderNumber(),
                                    orderModel.getIsViewable(), orderModel.getSalesPersonName(), orderModel.getLastModifiedDate(), orderModel.getCustomerLanguage(), orderModel.getDocumentsCount(),
                                    orderModel.getIsPaymentPending(), orderModel.isAPIPaymentPending(), orderModel.isPaymentEligible(), orderModel.getPaymentExpirationDateTime(), orderModel.isProcessPaymentState(), orderModel.getIsApprovalRequired(), orderModel.getIsAutoApproved(),
                                    "", "", "false", "", "", "", "",
                                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", "", "", ",", "", "", "", "", "", new ArrayList<>());
                            // A local order with status 0 blocks the new one. Yes deletes the
                            // first such order's files and row, inserts the new record and opens
                            // the order screen; No keeps everything. With none, the matchable
                            // check below decides.
                            List<OrderRecord> unFishedOrderRecords = SelronixApp.getDatabase(activity).orderDao().getOrdersByStatus(0);
                            if ((unFishedOrderRecords != null) && (unFishedOrderRecords.size() > 0)) {
                                final int recordNumber = unFishedOrderRecords.get(0).getOrderId();
                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                alertDialogBuilder.setTitle(activity.getResources().getString(R.string.delete_order_title));
                                alertDialogBuilder.setMessage(activity.getResources().getString(R.string.view_alert_msg));
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                        List<String> originalImagePathList = SelronixApp.getDatabase(activity).orderDetailsDao().getDocumentPaths(recordNumber);
                                        List<String> rotatedImagePathList = SelronixApp.getDatabase(activity).orderDetailsDao().getImagePaths(recordNumber);

                                        AppUtils.deleteFiles(originalImagePathList);
                                        AppUtils.deleteFiles(rotatedImagePathList);

                                        AppUtils.deleteOrderLocally(recordNumber, activity);
                                        // Inserted only after the old order is removed, so a
                                        // single status-0 order exists when the order screen
                                        // opens.
                                        SelronixApp.getDatabase(activity).orderDao().insertOrder(orderRecord);
                                        orderMainIntent.putExtra("OrderModelObject", orderModel);
                                        orderMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        orderMainIntent.putExtra("isAnimationFlag",true);
                                        activity.startActivity(orderMainIntent);
                                        activity.finish();
                                    }
                                });
                                alertDialogBuilder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        arg0.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                alertDialog.show();
                            } else {
                                // The matchable flag arrives as a string; anything other than
                                // "true" (any case), including null, shows the cannot-match alert
                                // and inserts nothing.
                                if (!Boolean.parseBoolean(matchToOrderModel.isMatchableOrder())) {
                                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                    alertDialogBuilder.setTitle(activity.getResources().getString(R.string.error_alert));
                                    alertDialogBuilder.setMessage(activity.getResources().getString(R.string.cannot_match_alert_msg));
                                    alertDialogBuilder.setCancelable(false);
                                    alertDialogBuilder.setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            arg0.dismiss();
                                        }
                                    });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                } else {
                                    SelronixApp.getDatabase(activity).orderDao().insertOrder(orderRecord);
                                    orderMainIntent.putExtra("OrderModelObject", orderModel);
                                    orderMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    orderMainIntent.putExtra("isAnimationFlag",true);
                                    activity.startActivity(orderMainIntent);
                                    activity.finish();
                                }
                            }
                        }
                    } else {
                        buildErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                    // Runs after every success branch except the number-format case, which
                    // dismisses the dialog itself before returning.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    // Network errors and HTTP errors show a dialog, conversion and unexpected
                    // errors show a toast, and any other kind is only printed; the progress dialog
                    // is dismissed in every case.
                    if (error.getKind().equals(RetrofitError.Kind.NETWORK)) {
                        buildErrorDialog(R.string.online_status_match_to_order);
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else if (error.getKind().equals(RetrofitError.Kind.CONVERSION)) {
                        Toast.makeText(activity, R.string.some_went_wrong,Toast.LENGTH_LONG).show();
                    } else if (error.getKind().equals(RetrofitError.Kind.HTTP)) {
                        buildErrorDialog(R.string.some_went_wrong);
                        alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else if (error.getKind().equals(RetrofitError.Kind.UNEXPECTED)) {
                        Toast.makeText(activity, R.string.some_went_wrong,Toast.LENGTH_LONG).show();
                    } else {
                        error.printStackTrace();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(activity, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_details");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Builds an OData request for one order and only its matching note. Example: apiOrderId "A1"
     * and noteId "5" give base +
     * "/api/v1/Orders/GetOrderAndNotes?apiOrderId=A1&$expand=notes($filter=noteId%20eq%205)".
     * Without a token or connectivity nothing happens; the result reaches responseHandler as
     * WEB_NOTE.
     */
    private void loadWebNote(String apiOrderId,String noteId){
        try{
            String authToken = AppUtils.getValidAuthToken(activity);
            if (!TextUtils.isEmpty(authToken)) {
                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                preferenceManager.init(activity);
                AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
                // "%20" is an encoded space inside the filter; the ids are inserted without
                // further encoding.
                String newUrl = AppConfig.baseUrl +"/api/v1/Orders/GetOrderAndNotes?apiOrderId="+apiOrderId+"&$expand=notes($filter=noteId%20eq%20"+noteId+")";
                WebServiceAsyncTask orderSearchWebServiceAsyncTask = new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.WEB_NOTE,activity, newUrl, "", true);
                boolean flag = AppUtils.checkNetworkConnectivity(activity);
                if(flag){
                    orderSearchWebServiceAsyncTask.execute(new String[]{authToken});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(activity, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_details");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Requests the approval record for the order; the response reaches responseHandler as
     * ORDER_APPROVAL_DETAILS, where the status picks the review or return screen. A missing token
     * or lost connectivity means no request and no message.
     */
    private void loadOrderApprovalDetails(String apiOrderId) {
        try {
            String authToken = AppUtils.getValidAuthToken(activity);

            if (!TextUtils.isEmpty(authToken)) {
                PreferenceManager preferenceManager = PreferenceManager.getInstance();
                preferenceManager.init(activity);
                AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
                String newUrl = AppConfig.baseUrl +"/api/v1/OrderApprovals("+apiOrderId+")";
                // Writes the full request URL to standard output.
                System.out.println("message details getOrderApprovalDetails  :::  "+newUrl);
                WebServiceAsyncTask orderSearchWebServiceAsyncTask = new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.ORDER_APPROVAL_DETAILS, activity, newUrl, "", true);
                boolean flag = AppUtils.checkNetworkConnectivity(activity);
                if (flag) {
                    orderSearchWebServiceAsyncTask.execute(new String[]{authToken});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(activity, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_details");
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Asks the user to confirm deleting the message on its page; Yes passes to
     * DeleteConfirmListener, No cancels the dialog. It reaches the list and activity through the
     * adapter it was given.
     */
    class DeleteClickListener implements View.OnClickListener{
        final MessageDetailAdapter adapter;
        final int position;

        DeleteClickListener(MessageDetailAdapter adapter, int position){
            this.adapter = adapter;
            this.position = position;
        }
        @Override
        public void onClick(View arg0) {
            try {
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(adapter.activity);
                deleteBuilder.setTitle(adapter.activity.getResources().getString(R.string.delete_conform));
                deleteBuilder.setMessage(adapter.activity.getResources().getString(R.string.delete_single_message_alert));
                deleteBuilder.setPositiveButton(adapter.activity.getResources().getString(R.string.yes),new DeleteConfirmListener(this));
                deleteBuilder.setNegativeButton(adapter.activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                deleteBuilder.show();
            } catch (Exception e) {
                e.printStackTrace();
                if (!adapter.errorShown) {
                    adapter.errorShown = true;
                    Intent intent = new Intent(adapter.activity, ErrorScreenActivity.class);
                    intent.putExtra("error_screen_from_type", "message_details");
                    adapter.activity.startActivity(intent);
                }
            }
        }

        // Deletes the message and marks the one that takes its place as read.
        class DeleteConfirmListener implements DialogInterface.OnClickListener{
            final DeleteClickListener listener;

            DeleteConfirmListener(DeleteClickListener listener){
                this.listener = listener;
            }
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The item is read before removal so its database row can be deleted by the value
                // of getSignStatus; the list entry is removed afterwards.
                final SignerInfo item = listener.adapter.messages.get(listener.position);
                SelronixApp.getDatabase(listener.adapter.activity).notificationDao().deleteById(item.getSignStatus());
                listener.adapter.messages.remove(listener.position);
                final int size = listener.adapter.messages.size();
                // After removal, the following message slides into the same position and is marked
                // read. Example: 3 messages and position 1 leave size 2, 1 <= 1, so the former
                // third message is marked. Deleting position 2 leaves 2 > 1, so nothing is marked.
                if ((listener.position) <= (size - 1)) {
                    final SignerInfo item1 = listener.adapter.messages.get(listener.position);
                    // parseInt("1") is simply 1, the read value for both fields.
                    item1.setRowNumber(Integer.parseInt("1"));
                    item1.setSignStatus(Integer.parseInt("1"));
                    SelronixApp.getDatabase(listener.adapter.activity).notificationDao().updateMarkAndViewed(item1.getSignStatus(),item1.getRowNumber(),item1.getSignOrder());
                    listener.adapter.messages.set(listener.position, item1);
                }
                // Refresh rebuilds every page because getItemPosition returns POSITION_NONE, which
                // also refreshes the positions held by delete listeners.
                listener.adapter.notifyDataSetChanged();
                // With the last message deleted, the pager is empty, so control returns to the
                // notifications list and this activity finishes.
                if (listener.adapter.messages != null && listener.adapter.messages.size() == 0) {
                    Intent myIntent = new Intent(listener.adapter.activity, NotificationsActivity.class);
                    listener.adapter.activity.startActivity(myIntent);
                    listener.adapter.activity.finish();
                }
            }
        }
    }

    /**
     * Shows a non-cancelable message with one OK button that only dismisses it.
     */
    private void showAlert(Context mContext , String title, String msg){
        AlertDialog alertDialog =new AlertDialog.Builder(mContext).create();
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,mContext.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            // getButton returns the button only after show() has created the dialog's views, so
            // the color is set after showing.
            Button buttonbackground = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonbackground.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    /**
     * Like showAlert, but OK also returns to NotificationsActivity with CLEAR_TOP and finishes
     * this activity.
     */
    private void showNotificationsDialog(String title, String message) {
        AlertDialog alertDialog =new AlertDialog.Builder(activity).create();
        if (alertDialog != null) {
            alertDialog.setCancelable(false);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,activity.getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, NotificationsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
            alertDialog.show();
            Button buttonbackground = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            buttonbackground.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    /**
     * true shows the order detail layout (customer, order, document number, amount, remarks and
     * details scroll) and hides the message scroll and customer text; false does the reverse.
     * Denial and status views are hidden in both cases, so instantiateItem shows them only after
     * its last call here.
     */
    private void setActionButtonsVisible(boolean flag,MessageDetailBinding messageInfo){
        try {
            if (flag) {
                messageInfo.customerName.setVisibility(View.VISIBLE);
                messageInfo.orderText.setVisibility(View.VISIBLE);
                messageInfo.documentNumberText.setVisibility(View.VISIBLE);
                messageInfo.amountText.setVisibility(View.VISIBLE);
                messageInfo.remarksText.setVisibility(View.VISIBLE);
                messageInfo.viewDetailsLayout.setVisibility(View.VISIBLE);
                messageInfo.viewDetailsScroll.setVisibility(View.VISIBLE);
                messageInfo.messageScroll.setVisibility(View.GONE);
                messageInfo.customerText.setVisibility(View.GONE);
                messageInfo.denialDetailsScroll.setVisibility(View.GONE);
                messageInfo.statusText.setVisibility(View.GONE);
                messageInfo.denialView.setVisibility(View.GONE);
                messageInfo.denialText.setVisibility(View.GONE);
            }else{
                messageInfo.customerName.setVisibility(View.GONE);
                messageInfo.orderText.setVisibility(View.GONE);
                messageInfo.documentNumberText.setVisibility(View.GONE);
                messageInfo.amountText.setVisibility(View.GONE);
                messageInfo.remarksText.setVisibility(View.GONE);
                messageInfo.viewDetailsLayout.setVisibility(View.GONE);
                messageInfo.viewDetailsScroll.setVisibility(View.GONE);
                messageInfo.messageScroll.setVisibility(View.VISIBLE);
                messageInfo.customerText.setVisibility(View.VISIBLE);
                messageInfo.denialDetailsScroll.setVisibility(View.GONE);
                messageInfo.statusText.setVisibility(View.GONE);
                messageInfo.denialView.setVisibility(View.GONE);
                messageInfo.denialText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!errorShown) {
                errorShown = true;
                Intent intent = new Intent(activity, ErrorScreenActivity.class);
                intent.putExtra("error_screen_from_type", "message_details");
                activity.startActivity(intent);
            }
        }
    }
}
