/*
 * Shows the post-payment thank-you screen and, as soon as it is created, uploads the local order
 * named by the launching intent's OrderID extra. uploadOrder picks an endpoint and request type
 * from the order's stored status and sends the JSON through WebServiceAsyncTask. The shared
 * responseHandler receives every reply. On a successful upload, showSuccessAndOpenDetails deletes
 * the order's local files and record and posts a local notification. It then either opens the
 * payment detail web view or, when the user cancelled payment, sends a PATCH clearing the
 * pending-payment flag before going home.
 */
package com.selronix.docucite.thankyou.screen.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.broadcast.LocalNotificationReceiver;
import com.selronix.docucite.callback.OnTextActionListener;
import com.selronix.docucite.callback.viewmodel.ActionViewModel;
import com.selronix.docucite.databinding.ThankYouBinding;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.error.screen.view.ErrorScreenActivity;
import com.selronix.docucite.home.screen.view.HomeScreenActivity;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.model.ServiceResponse;
import com.selronix.docucite.network.WebServiceAsyncTask;
import com.selronix.docucite.payment.web.view.details.screen.view.PaymentDetailWebViewActivity;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnTextActionListener so that onTextAction can run the same one-shot payment-cancel
 * path as the cancel button.
 */
public class PaymentThankYouActivity  extends AppCompatActivity implements View.OnClickListener, OnTextActionListener {

    /**
     * Local database key of the order, read from the OrderID extra; it is 0 when the extra is
     * absent.
     */
    private int orderID;
    private ImageView cancelButton;
    /**
     * Order fields copied from the database record by uploadOrder. They let the response handler
     * and showSuccessAndOpenDetails build the notification text and the detail-screen extras after
     * the local record has been deleted. apiOrderId is only set from a successful POST reply.
     */
    private String orderStatus, orderSubtype, orderNumber, orderType, sessionToken = "", distributorNo = "", salesPersonCode="", clientName = "", customerName = "", apiOrderId="";
    /**
     * isPaymentCancelled is set once, by the cancel button or by onTextAction. It is read only
     * after a successful upload, to choose between opening payment details and clearing the
     * pending-payment flag.
     */
    private boolean isESignatureOrder, isPaymentCancelled = false;

    /**
     * Reads a fresh auth token, then branches. Offline, it shows a network error dialog that
     * requeues the order. With no token, it opens the login screen for a result. Otherwise it
     * uploads the order. The e-signature and regular branches differ only in the image check and
     * in the extra "Order Esign Resubmit" status, which is sent as a PUT to the existing server
     * order like "Returned".
     */
    private void uploadOrder() {
        // Kept in the field because clearPaymentPending reuses it for the later PATCH request.
        sessionToken = AppUtils.getValidAuthToken(this);
        if (AppUtils.isOnWifiOrMobile(getApplicationContext())) {
            if (!TextUtils.isEmpty(sessionToken)) {
                if (!isESignatureOrder) {
                    boolean isOrderNotUploaded = true;
                    // Regular orders with no stored image paths return without sending any
                    // request, leaving this screen shown with no dialog or navigation.
                    if (SelronixApp.getDatabase(this).orderDetailsDao().getImagePaths(orderID).size() <= 0) {
                        isOrderNotUploaded = false;
                    }
                    if (!isOrderNotUploaded)
                        return;
                    try {
                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        preferenceManager.init(this);
                        // Refreshes the shared base URL from preferences before any endpoint is
                        // built from it.
                        AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
                        // If getOrder returns null, the reads that follow throw, and the outer
                        // catch ends the method with no request sent.
                        OrderRecord orderRecord = SelronixApp.getDatabase(this).orderDao().getOrderById(orderID);
                        orderStatus = orderRecord.getActionType();
                        orderSubtype = orderRecord.getESignMatchType();
                        orderNumber = AppUtils.buildFullName(this, orderRecord);
                        distributorNo = String.valueOf(orderRecord.getDistributorNumber());
                        // A paper order's salesperson is its sales code, as its upload sends it.
                        salesPersonCode = orderRecord.getSalesCode();
                        clientName = orderRecord.getClientName();
                        customerName = orderRecord.getFullName();
                        String orderUploadAPI = null, orderUploadJsonStr = null;
                        // NEW, MATCH and any other non-empty status POST to the V2 collection.
                        // "Returned" targets the existing server order in the v1 path; for
                        // example, apiOrderId 57 gives baseUrl + "/api/v1/Orders(57)". An empty
                        // status leaves orderUploadAPI null.
                        if (!TextUtils.isEmpty(orderStatus)) {
                            if (orderStatus.equals("NEW") || orderStatus.equals("MATCH")) {
                                orderUploadAPI = AppConfig.baseUrl + "/api/V2/Orders";
                            } else if ("Returned".equals(orderStatus)) {
                                orderUploadAPI = AppConfig.baseUrl + "/api/v1/Orders(" + orderRecord.getApiOrderId() + ")";
                            } else {
                                orderUploadAPI = AppConfig.baseUrl + "/api/V2/Orders";
                            }
                        }
                        try {
                            // A failure while building the JSON is only logged; the resulting null
                            // string then skips the request below.
                            orderUploadJsonStr = AppUtils.buildFileUploadJson(this, orderID, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The request type must match the URL chosen above:
                        // PUT_PAYMENT_ORDER_UPLOAD for Returned and PAYMENT_ORDER_UPLOAD
                        // otherwise. responseHandler gets the server order id from a different
                        // source for each.
                        if (orderUploadJsonStr != null && orderUploadJsonStr.length() > 0) {
                            if (!TextUtils.isEmpty(orderStatus)) {
                                if (orderStatus.equals("NEW") || orderStatus.equals("MATCH")) {
                                    // The reply comes back to responseHandler, carrying this
                                    // request type under "request_type" in the message data.
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                } else if ("Returned".equals(orderStatus)) {
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PUT_PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                } else {
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                }
                            } else {
                                new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // E-signature orders are uploaded even when they have no images, since the
                    // image check from the regular branch is not applied here.
                    try {
                        PreferenceManager preferenceManager = PreferenceManager.getInstance();
                        preferenceManager.init(this);
                        AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
                        OrderRecord orderRecord = SelronixApp.getDatabase(this).orderDao().getOrderById(orderID);
                        orderStatus = orderRecord.getActionType();
                        orderSubtype = orderRecord.getESignMatchType();
                        orderNumber = AppUtils.buildFullName(this, orderRecord);
                        distributorNo = String.valueOf(orderRecord.getDistributorNumber());
                        salesPersonCode = orderRecord.getSalesPersonCode();
                        clientName = orderRecord.getClientName();
                        customerName = orderRecord.getFullName();
                        String orderUploadAPI = null, orderUploadJsonStr = null;
                        // Same mapping as the regular branch, plus "Order Esign Resubmit", which
                        // also targets the v1 path of the existing server order.
                        if (!TextUtils.isEmpty(orderStatus)) {
                            if (orderStatus.equals("NEW") || orderStatus.equals("MATCH")) {
                                orderUploadAPI = AppConfig.baseUrl + "/api/V2/Orders";
                            } else if ("Returned".equals(orderStatus)) {
                                orderUploadAPI = AppConfig.baseUrl + "/api/v1/Orders" + "(" + orderRecord.getApiOrderId() + ")";
                            } else if ("Order Esign Resubmit".equals(orderStatus)) {
                                orderUploadAPI = AppConfig.baseUrl + "/api/v1/Orders" + "(" + orderRecord.getApiOrderId() + ")";
                            } else {
                                orderUploadAPI = AppConfig.baseUrl + "/api/V2/Orders";
                            }
                        }
                        try {
                            orderUploadJsonStr = AppUtils.buildFileUploadJson(this, orderID,true);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        if (orderUploadJsonStr != null && orderUploadJsonStr.length() > 0) {
                            if (!TextUtils.isEmpty(orderStatus)) {
                                if (orderStatus.equals("NEW") || orderStatus.equals("MATCH")) {
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                } else if ("Returned".equals(orderStatus)) {
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PUT_PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                } else if ("Order Esign Resubmit".equals(orderStatus)) {
                                    // Resubmits use PUT, so the handler takes the apiOrderId from
                                    // the stored record rather than from the reply body.
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PUT_PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                } else {
                                    new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                                }
                            } else {
                                new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD, this, orderUploadAPI, orderUploadJsonStr, false).execute(sessionToken);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Without a valid token the login screen is opened. onActivityResult retries the
                // upload when it returns with result code 459.
                Intent mIntent = new Intent(this, LoginMVVMActivity.class);
                mIntent.putExtra("isFromPaymentThankYou", true);
                startActivityForResult(mIntent, 459);
            }
        } else {
            // The final true means that pressing OK requeues the order for background upload
            // instead of deleting it.
            showAlertDialog(this, this.getResources().getString(R.string.selronix), getResources().getString(R.string.payment_detail_network_error_string), true);
        }
    }

    /**
     * Single callback for all three request types this screen sends. It reads the ServiceResponse
     * and the request_type name from the message bundle; a missing or unknown name makes valueOf
     * throw, and the catch drops the message. The order of checks matters. A 200 reply to a PUT
     * succeeds even with an empty body, while a POST needs a non-null body holding the new server
     * id.
     */
    private final Handler responseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Bundle userData = msg.getData();
                ServiceResponse response = (ServiceResponse) userData.getSerializable("response");
                String responseCode = null, responseValue = null;
                if (response != null) {
                    responseCode = response.getResponseCode();
                }
                if (response != null) {
                    responseValue = response.getResponseMessage();
                }
                WebServiceAsyncTask.RequestType requestType = WebServiceAsyncTask.RequestType.valueOf(userData.getString("request_type"));
                // PUT replies carry no id, so the apiOrderId stored on the local record is used.
                // It must be read here, before showSuccessAndOpenDetails deletes that record.
                if (responseCode != null && responseCode.equalsIgnoreCase("200") && requestType == WebServiceAsyncTask.RequestType.PUT_PAYMENT_ORDER_UPLOAD) {
                    OrderRecord orderRecord = SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDao().getOrderById(orderID);
                    apiOrderId = orderRecord.getApiOrderId();
                    showSuccessAndOpenDetails(apiOrderId);
                } else if (responseCode != null && responseCode.equalsIgnoreCase("200") && responseValue != null && !"null".equalsIgnoreCase(responseValue)) {
                    Log.i("ServiceResponse", "response received success");
                    if (requestType == WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD) {
                        try {
                            if (!TextUtils.isEmpty(responseValue)) {
                                // Expects a JSON object whose value field holds the server order
                                // id; for example, {"value":"123"} sets apiOrderId to "123", which
                                // clearPaymentPending later uses. A parse failure is only logged
                                // and leaves the user on this screen.
                                JSONObject object = new JSONObject(responseValue);
                                apiOrderId = object.getString("value");
                                showSuccessAndOpenDetails(apiOrderId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestType == WebServiceAsyncTask.RequestType.PATCH_ORDER) {
                        List<String> picturepaths = SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDetailsDao().getImagePaths(orderID);
                        AppUtils.deleteFiles(SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDetailsDao().getDocumentPaths(orderID));
                        AppUtils.deleteFiles(picturepaths);
                        AppUtils.deleteOrderLocally(orderID, PaymentThankYouActivity.this);
                        navigateToHome();
                    }
                }else if (requestType == WebServiceAsyncTask.RequestType.PAYMENT_ORDER_UPLOAD || requestType == WebServiceAsyncTask.RequestType.PUT_PAYMENT_ORDER_UPLOAD) {
                    if(AppUtils.isOnWifiOrMobile(PaymentThankYouActivity.this.getApplicationContext())){
                        showAlertDialog(PaymentThankYouActivity.this, PaymentThankYouActivity.this.getResources().getString(R.string.selronix), getResources().getString(R.string.thank_you_screen_error_uploading_order_message_string), true);
                    }else{
                        showAlertDialog(PaymentThankYouActivity.this, PaymentThankYouActivity.this.getResources().getString(R.string.selronix), getResources().getString(R.string.payment_detail_network_error_string), true);
                    }
                }else if(requestType == WebServiceAsyncTask.RequestType.PATCH_ORDER){
                    List<String> picturepaths = SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDetailsDao().getImagePaths(orderID);
                    AppUtils.deleteFiles(SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDetailsDao().getDocumentPaths(orderID));
                    AppUtils.deleteFiles(picturepaths);
                    AppUtils.deleteOrderLocally(orderID, PaymentThankYouActivity.this);
                    navigateToHome();
                }else {
                    // Any other failure shows the server's message when there is one. Passing
                    // false means OK deletes the local order rather than requeuing it.
                    if (responseValue != null && responseValue.length() > 0 && !"null".equalsIgnoreCase(responseValue)) {
                        showAlertDialog(PaymentThankYouActivity.this, PaymentThankYouActivity.this.getResources().getString(R.string.selronix), responseValue, false);
                    } else {
                        if(!AppUtils.isOnWifiOrMobile(PaymentThankYouActivity.this)){
                            showAlertDialog(PaymentThankYouActivity.this, PaymentThankYouActivity.this.getResources().getString(R.string.selronix), PaymentThankYouActivity.this.getResources().getString(R.string.no_internet_message), false);
                        }else {
                            showAlertDialog(PaymentThankYouActivity.this, PaymentThankYouActivity.this.getResources().getString(R.string.selronix), PaymentThankYouActivity.this.getResources().getString(R.string.some_went_wrong), false);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    });

    /**
     * Navigates to the home screen, or to the login screen when online without a valid token.
     */
    private void navigateToHome() {
        try {
            if(AppUtils.isOnWifiOrMobile(getApplicationContext())){
                String authToken = AppUtils.getValidAuthToken(this);
                if (!TextUtils.isEmpty(authToken)) {
                    Intent homeIntent = new Intent(this, HomeScreenActivity.class);
                    homeIntent.putExtra("isAnimationFlag", false);
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so neither this
                    // screen nor the earlier order screens can be returned to.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                }else {
                    Intent homeIntent = new Intent(this, LoginMVVMActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                }
            }else {
                // Offline, the home screen is opened without checking the token.
                Intent homeIntent = new Intent(this, HomeScreenActivity.class);
                homeIntent.putExtra("isAnimationFlag", false);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // If starting the next screen throws, the error screen is opened instead and finish is
            // skipped, so this activity stays on the stack.
            Intent errorScreen = new Intent(this, ErrorScreenActivity.class);
            errorScreen.putExtra("error_screen_from_type", "payment_thank_you");
            startActivity(errorScreen);
        }
    }


    /**
     * Called only after a successful upload. It first deletes the order's image files and local
     * record, so the fields cached by uploadOrder are the only remaining copy of the order data.
     * The notification text depends on orderStatus and orderSubtype as cached by uploadOrder.
     */
    private void showSuccessAndOpenDetails(String apiOrderId){
        try {
            List<String> picturepaths = SelronixApp.getDatabase(this).orderDetailsDao().getImagePaths(orderID);
            AppUtils.deleteFiles(SelronixApp.getDatabase(this).orderDetailsDao().getDocumentPaths(orderID));
            AppUtils.deleteFiles(picturepaths);
            AppUtils.deleteOrderLocally(orderID, this);

            // For an e-signature MATCH order with subtype "Match Sales Order", the
            // esign_match_order_success text is used, and any other e-signature order gets
            // esign_order_success. Regular orders get new_order_success only for NEW and
            // match_order_success otherwise.
            if (isESignatureOrder) {
                if (orderStatus.equalsIgnoreCase("MATCH")) {
                    if (orderSubtype != null && !orderSubtype.isEmpty() && (orderSubtype.equalsIgnoreCase("Match Credit Application") || orderSubtype.equalsIgnoreCase("Match Sales Order"))) {
                        sendLocalNotification(getResources().getString(R.string.esign_match_order_success) + " " + orderNumber + " " + getResources().getString(R.string.esign_upload_success_end), 0);
                    } else {
                        sendLocalNotification(getResources().getString(R.string.esign_order_success) + " " + orderNumber + " " + getResources().getString(R.string.esign_upload_success_end), 0);
                    }

                } else {
                    sendLocalNotification(getResources().getString(R.string.esign_order_success) + " " + orderNumber + " " + getResources().getString(R.string.esign_upload_success_end), 0);
                }
            } else {
                if (orderStatus.equalsIgnoreCase("NEW")) {
                    sendLocalNotification(getResources().getString(R.string.new_order_success) + " " + orderNumber + " " + getResources().getString(R.string.upload_success_end), 0);
                } else {
                    sendLocalNotification(getResources().getString(R.string.match_order_success) + " " + orderNumber + " " + getResources().getString(R.string.upload_success_end), 0);
                }
            }
            // A cancelled payment skips the detail screen and sends the PATCH instead; its reply,
            // success or failure, takes the user home.
            if(isPaymentCancelled){
                clearPaymentPending();
            }else {
                // Extras handed to the payment detail web view. order_type is forwarded only when
                // the launching intent supplied it.
                Bundle args = new Bundle();
                args.putString("distributor_no",distributorNo);
                args.putString("client",clientName);
                args.putString("name",customerName);
                args.putString("sales_person_code",salesPersonCode);
                args.putString("api_order_id",apiOrderId);
                args.putBoolean("isScreenFrom",true);
                if(orderType != null) {
                    args.putString("order_type", orderType);
                }
                Intent intent = new Intent(this, PaymentDetailWebViewActivity.class);
                intent.putExtras(args);
                // CLEAR_TOP reuses an existing detail screen in the task and removes the
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a JSON Patch document with one replace operation,
     * [{"op":"replace","path":"/isPaymentPending","value":false}], to the v1 URL of the order
     * apiOrderId. It reuses the token stored by uploadOrder, and the reply is handled as
     * PATCH_ORDER.
     */
    private void clearPaymentPending(){
        try{
            PreferenceManager preferenceManager = PreferenceManager.getInstance();
            preferenceManager.init(this);
            AppConfig.baseUrl = preferenceManager.getString("base_url_key", "");
            String clearPaymentAPI = AppConfig.baseUrl + "/api/V1/Orders"+"("+apiOrderId+")";
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("op","replace");
            jsonObject.addProperty("path","/isPaymentPending");
            jsonObject.addProperty("value",false);
            jsonArray.add(jsonObject);
            String jsonBody = jsonArray.toString();
            new WebServiceAsyncTask(responseHandler, WebServiceAsyncTask.RequestType.PATCH_ORDER, this, clearPaymentAPI, jsonBody,false).execute(sessionToken);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Sends the text to LocalNotificationReceiver as an explicit broadcast. The message travels in
     * the "type" extra and the kind in "flag"; every caller here passes 0.
     */
    private void sendLocalNotification(String message, int notificationType) {
        try {
            Intent broadcastIntent = new Intent(this, LocalNotificationReceiver.class);
            broadcastIntent.putExtra("type",message);
            broadcastIntent.putExtra("flag",notificationType);
            sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only from Lollipop through N_MR1 (API 21 to 25); on newer versions the configuration
     * is passed through unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // Keep the current locale in the override configuration on these Android versions.
            overrideConfiguration.setLocale(getResources().getConfiguration().locale);
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources resolve in the language chosen in app settings;
        // the dialog and notification strings on this screen come from those resources.
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppUtils.disableScreenshots(this, true);
            ThankYouBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_thank_you);
            cancelButton = findViewById(R.id.thank_you_cancel_process_payment);
            cancelButton.setOnClickListener(this);
            orderID = getIntent().getIntExtra("OrderID", 0);
            orderType = getIntent().getStringExtra("order_type");
            // getExtras() is used directly. With no extras this throws, and the catch skips the
            // rest of setup, including the upload.
            isESignatureOrder = getIntent().getExtras().getBoolean("ESignatureOrder");
            ConstraintLayout container = findViewById(R.id.thankyou_payment_bg_ll);
            if(isESignatureOrder){
                container.setBackgroundResource(R.drawable.esign_thankyou);
            }else{
                container.setBackgroundResource(R.drawable.thank_you_payment);
            }
            binding.setViewModel(new ActionViewModel(this));
            binding.executePendingBindings();
            // Starts the upload as the last step, after orderID, orderType and isESignatureOrder
            // are set, because uploadOrder and the handler read them.
            uploadOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.thank_you_cancel_process_payment: {
                // The guard makes cancelling one-shot. The button is hidden, and the flag is only
                // read when an upload succeeds, so cancelling does not stop a request already in
                // progress.
                if(!isPaymentCancelled) {
                    isPaymentCancelled = true;
                    cancelButton.setVisibility(View.GONE);
                    showMessageDialog(getString(R.string.thank_you_screen_back_arrow_cancel_payment_message_string));
                }
                break;
            }
        }
    }

    /**
     * Informational dialog only; OK dismisses it and changes no state.
     */
    private void showMessageDialog(String message){
        final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code rather than the request code, so any returning activity that sets
        // 459 triggers a new upload attempt, including a new token read.
        if (resultCode == 459) {
            uploadOrder();
        }
    }

    @Override
    public void onTextAction() {
        // Same one-shot cancel as the cancel button's click handler.
        if(!isPaymentCancelled) {
            isPaymentCancelled = true;
            cancelButton.setVisibility(View.GONE);
            showMessageDialog(getString(R.string.thank_you_screen_back_arrow_cancel_payment_message_string));
        }
    }
    /**
     * Non-cancelable dialog whose OK decides what happens to the order. With resetOrder true, the
     * upload status and pending flag are updated and the background upload job is scheduled, so
     * the order is retried later. With false, its images and local record are deleted. Either way
     * the user then goes home.
     */
    private void showAlertDialog(Context context, String title, String message, final boolean resetOrder) {
        final android.app.AlertDialog alertDialogBuilder = new android.app.AlertDialog.Builder(context).create();
        if(alertDialogBuilder != null) {
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setButton(android.app.AlertDialog.BUTTON_POSITIVE, context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        if(resetOrder) {
                            SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDao().updateUploadStatus(orderID,  2);
                            SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDao().updatePendingFlag(orderID,1);
                            AppNotifier.scheduleUploadJob(getApplicationContext());
                        }else{
                            List<String> picturepaths = SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDetailsDao().getImagePaths(orderID);
                            AppUtils.deleteFiles(SelronixApp.getDatabase(PaymentThankYouActivity.this).orderDetailsDao().getDocumentPaths(orderID));
                            AppUtils.deleteFiles(picturepaths);
                            AppUtils.deleteOrderLocally(orderID, PaymentThankYouActivity.this);
                        }
                        navigateToHome();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alertDialogBuilder.show();
            // The dialog's buttons exist only after show(), so the colour is set afterwards.
            alertDialogBuilder.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.black));
        }
    }
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
