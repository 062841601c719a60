/*
 * Runs as a scheduled job that uploads locally queued orders to the server, one order at a time.
 * onStartJob loads the stored access token and the orders with status 1; when both are present it
 * starts an UploadTask, which runs uploadOrders off the main thread and then calls jobFinished.
 * For each order the URL and HTTP method are chosen from its action type, and the outcome is read
 * from the static AppConfig.lastHttpStatus after WebServiceUtility.makeApiRequest returns. A
 * success deletes the order's files and local record, broadcasts list and badge refresh intents
 * and may post a notification; a failure is retried, then reported, and ends the pass. The
 * empty-queue and no-network paths call AppNotifier.scheduleUploadJob to schedule another run.
 */
package com.selronix.docucite.upload.queue.screen.services;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.broadcast.LocalNotificationReceiver;
import com.selronix.docucite.database.room.entity.DocumentEntity;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.dbutil.DbQueryHelper;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.network.WebServiceUtility;
import com.selronix.docucite.utils.ActivityHelper;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppNotifier;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;
import com.selronix.docucite.utils.ResultCodes;

import java.util.Date;
import java.util.List;

/**
 * Job that uploads queued orders one by one; success is judged by AppConfig.lastHttpStatus holding 200
 * after each request.
 */
@TargetApi(21)
public class UploadQueueJobScheduleService extends JobService {

    /**
     * Once uploadOrders sets this to true, each later loop iteration on the same service instance
     * returns at once through the else branch at the end of the order loop.
     */
    private boolean uploadAborted = false;
    /**
     * Set only when one of the retry attempts gets a 200. It is read and reset right after the
     * retry loop, so the next order starts with false. This lets the code tell a break on success
     * apart from running out of attempts.
     */
    private boolean uploadRetried = false;
    /**
     * Filled by onStartJob with the orders in status 1 and handed to uploadOrders by UploadTask,
     * so it must be set before the task is executed.
     */
    private List<OrderRecord> pendingOrders;
    /**
     * Read once per onStartJob from AppUtils.getValidAuthToken. Every request in the pass sends
     * this same value, and when it is null no upload is started.
     */
    private String accessToken;
    /**
     * Kept so that UploadTask.onPostExecute can call jobFinished for the same job that onStartJob
     * received.
     */
    private JobParameters jobParameters;

    /**
     * Returns true only if some running process has exactly this package's name and importance
     * IMPORTANCE_FOREGROUND. A visible but not foreground process counts as background; a null
     * process list or any exception gives false.
     */
    private boolean isAppInForeground(final Context context) {
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (final ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
                if (runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks the list in its stored order. Each order either succeeds and the loop continues, or
     * the method returns, so one order that fails or is skipped leaves every later order for a
     * later run. All exceptions are caught at the bottom, so a throw ends the pass without being
     * rethrown to UploadTask.
     */
    private void uploadOrders(List<OrderRecord> pendingOrders) {
        try {
            for (int i = 0; i < pendingOrders.size(); i++) {
                // Connectivity is checked again before each order, so a network lost partway
                // through stops the pass before the next request is sent. It then broadcasts
                // InternetReachable through the else branch below.
                Boolean networkAvailable = AppUtils.checkNetworkConnectivity(UploadQueueJobScheduleService.this);
                if (networkAvailable) {
                    // Start time in milliseconds for the logged upload time. That time is (t2 -
                    // t1) / 1000 in seconds, so 2500 ms is logged as "2.5".
                    Long t1 = (new Date()).getTime();
                    if (!uploadAborted) {
                        int orderRecordId = pendingOrders.get(i).getOrderId();
                        int totalDocCount = DbQueryHelper.getFirstInt(SelronixApp.getDatabase(UploadQueueJobScheduleService.this).orderDetailsDao().countDocuments(orderRecordId));
                        if (totalDocCount != 0) {
                            uploadAborted = true;
                            return;
                        }
                        List<DocumentEntity> docs = SelronixApp.getDatabase(UploadQueueJobScheduleService.this)
                                .orderDetailsDao().getDocumentsByOrderId(orderRecordId);
                        // The order row is looked up by id to get its flags, type, action type and
                        // number. A null row makes the next line throw, and the outer catch then
                        // ends the pass.
                        OrderRecord orderInfo = SelronixApp.getDatabase(UploadQueueJobScheduleService.this).orderDao().getOrderById(orderRecordId);
                        // Boolean.parseBoolean is true only for "true", ignoring case, so null or
                        // any other text sends the order down the non-e-signature path.
                        boolean isESignatureOrder = Boolean.parseBoolean(orderInfo.getIsESignatureOrder());
                        String orderTypeName = orderInfo.getOrderType();
                        System.out.println("order upload isESignatureOrder   " + isESignatureOrder);
                        if (isESignatureOrder) {
                            String actionType = orderInfo.getActionType();
                            String orderName = AppUtils.buildFullName(UploadQueueJobScheduleService.this, orderInfo);
                            String serviceUrl = null;
                            // The base URL is reloaded from preferences for every order and stored
                            // in the shared static AppConfig.baseUrl before the URL is built.
                            PreferenceManager mPrefManager = PreferenceManager.getInstance();
                            mPrefManager.init(UploadQueueJobScheduleService.this);
                            AppConfig.baseUrl = mPrefManager.getString("base_url_key", "");
                            // An empty action type is posted to the V2 endpoint, as the method
                            // below falls back to POST.
                            if (!TextUtils.isEmpty(actionType)) {
                                // NEW and MATCH post to the V2 collection. Returned and Order
                                // Esign Resubmit address one order by id on v1, so order id 42
                                // gives baseUrl + "/api/v1/Orders(42)".
                                if (actionType.equals("NEW") || actionType.equals("MATCH")) {
                                    serviceUrl = AppConfig.baseUrl + "/api/V2/Orders";
                                } else if ("Returned".equals(actionType)) {
                                    serviceUrl = AppConfig.baseUrl + "/api/v1/Orders" + "(" + orderInfo.getOrderId() + ")";
                                } else if ("Order Esign Resubmit".equals(actionType)) {
                                    serviceUrl = AppConfig.baseUrl + "/api/v1/Orders" + "(" + orderInfo.getOrderId() + ")";
                                } else {
                                    serviceUrl = AppConfig.baseUrl + "/api/V2/Orders";
                                }
                            } else {
                                serviceUrl = AppConfig.baseUrl + "/api/V2/Orders";
                            }
                            System.out.println("order upload url " + serviceUrl);

                            // The method is chosen by a second pass over the same action types as
                            // the URL above. This keeps PUT paired only with the v1 by-id URL and
                            // POST with the V2 collection.
                            WebServiceUtility.HttpMethod method = null;
                            String authtoken = accessToken;
                            String postRequest = null;
                            // If building the request JSON throws, the error is only printed and
                            // postRequest stays null. It is then passed to makeApiRequest as null.
                            try {
                                postRequest = AppUtils.buildFileUploadJson(UploadQueueJobScheduleService.this, orderRecordId, false);
                                System.out.println("post order request  " + postRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(actionType)) {
                                if (actionType.equals("NEW") || actionType.equals("MATCH")) {
                                    method = WebServiceUtility.HttpMethod.POST;
                                    authtoken = accessToken;
                                } else if ("Returned".equals(actionType)) {
                                    method = WebServiceUtility.HttpMethod.PUT;
                                    authtoken = accessToken;
                                } else if ("Order Esign Resubmit".equals(actionType)) {
                                    method = WebServiceUtility.HttpMethod.PUT;
                                    authtoken = accessToken;
                                } else {
                                    method = WebServiceUtility.HttpMethod.POST;
                                    authtoken = accessToken;
                                }
                            } else {
                                method = WebServiceUtility.HttpMethod.POST;
                                authtoken = accessToken;
                            }
                            // The result is read from the shared static AppConfig.lastHttpStatus, so
                            // this must run before the check below.
                            WebServiceUtility.makeApiRequest(UploadQueueJobScheduleService.this, serviceUrl, method, postRequest, authtoken);
                            // Only an exact 200 counts as success; any other status falls through
                            // to the retry loop.
                            if (AppConfig.lastHttpStatus == ResultCodes.CODE_OK) { // 200 >> success
                                Long t2 = (new Date()).getTime();
                                // Elapsed milliseconds divided as a Double, giving fractional
                                // seconds for the tracked event.
                                Double time = (new Double(t2.longValue() - t1.longValue())) / 1000;
                                ActivityHelper.trackEvent(orderInfo.getOrderNumber(), orderInfo.getOrderNumber(), "Upload Time: " + time.toString(), "");
                                // The file paths are read from the order's document rows, and
                                // their files deleted, before deleteOrderLocally is called for the
                                // same id.
                                List<String> photoUrl = SelronixApp.getDatabase(UploadQueueJobScheduleService.this).orderDetailsDao().getDocumentPaths(
                                        orderRecordId);
                                AppUtils.deleteFiles(photoUrl);
                                AppUtils.deleteOrderLocally(orderRecordId, UploadQueueJobScheduleService.this);
                                // A Returned order also broadcasts NotifyOrderApprovalUpdateList.
                                // Every successful order broadcasts NotifyUpdateList and
                                // UpdateBadgeCount.
                                if (!TextUtils.isEmpty(actionType)) {
                                    if ("Returned".equals(actionType)) {
                                        Intent intent = new Intent();
                                        intent.setAction("NotifyOrderApprovalUpdateList");
                                        sendBroadcast(intent);
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setAction("NotifyUpdateList");
                                sendBroadcast(intent);
                                // The shared status is reset to 0 once this order's success has
                                // been handled.
                                AppConfig.lastHttpStatus = 0;
                                Intent badgeIntent = new Intent();
                                badgeIntent.setAction("UpdateBadgeCount");
                                sendBroadcast(badgeIntent);
                                String upload = "";
                                // The match-type comparisons ignore case. Both match order types
                                // get the match message, and every other or empty type gets the
                                // plain e-sign message.
                                if (!TextUtils.isEmpty(orderTypeName) && (orderTypeName.equalsIgnoreCase("Match Sales Order") || orderTypeName.equalsIgnoreCase("Match Credit Application"))) {
                                    upload = getResources().getString(R.string.esign_match_order_success) + " " + orderName + " " + getResources().getString(R.string.esign_upload_success_end);
                                } else {
                                    upload = getResources().getString(R.string.esign_order_success) + " " + orderName + " " + getResources().getString(R.string.esign_upload_success_end);
                                }
                                // Flag 0 marks a success message. The same extra carries 1 for
                                // retry-failure messages and 10 for the session-expired notice.
                                showNotification(upload, 0);
                                // Moves to the next order without entering the retry loop.
                                continue;//to handle files of next record
                            }
                            // Up to three retries of the same URL and body. Each pass picks the
                            // method and token again before sending, and the first 200 breaks out
                            // of the loop.
                            for (int j = 0; j < 3; j++) {
                                if (!TextUtils.isEmpty(actionType)) {
                                    if (actionType.equals("NEW") || actionType.equals("MATCH")) {
                                        method = WebServiceUtility.HttpMethod.POST;
                                        authtoken = accessToken;
                                    } else if ("Returned".equals(actionType)) {
                                        method = WebServiceUtility.HttpMethod.PUT;
                                        authtoken = accessToken;
                                    } else if ("Order Esign Resubmit".equals(actionType)) {
                                        method = WebServiceUtility.HttpMethod.PUT;
                                        authtoken = accessToken;
                                    } else {
                                        method = WebServiceUtility.HttpMethod.POST;
                                        authtoken = accessToken;
                                    }
                                    WebServiceUtility.makeApiRequest(UploadQueueJobScheduleService.this, serviceUrl, method, postRequest, authtoken);
                                }
                                if (AppConfig.lastHttpStatus == ResultCodes.CODE_OK) {//success
                                    List<String> photoUrl = SelronixApp.getDatabase(UploadQueueJobScheduleService.this).orderDetailsDao().getDocumentPaths(orderRecordId);
                                    AppUtils.deleteFiles(photoUrl);
                                    AppUtils.deleteOrderLocally(orderRecordId, UploadQueueJobScheduleService.this);
                                    if (!TextUtils.isEmpty(actionType)) {
                                        if ("Returned".equals(actionType)) {
                                            Intent intent = new Intent();
                                            intent.setAction("NotifyOrderApprovalUpdateList");
                                            sendBroadcast(intent);
                                        }
                                    }
                                    Intent intent = new Intent();
                                    intent.setAction("NotifyUpdateList");
                                    sendBroadcast(intent);
                                    AppConfig.lastHttpStatus = 0;
                                    Intent badgeIntent = new Intent();
                                    badgeIntent.setAction("UpdateBadgeCount");
                                    sendBroadcast(badgeIntent);
                                    // A plain break looks the same as running out of attempts, so
                                    // this flag records the success for the check after the loop.
                                    uploadRetried = true;
                                    break;//retry loop that no need to start loop again
                                } else {
                                    continue;//continue retry loop
                                }
                            }
                            // A success on retry logs the upload time and moves to the next order,
                            // but it posts no success notification, unlike a first-try success.
                            if (uploadRetried) {//success so continue outer loop for next record files
                                Long t2 = (new Date()).getTime();
                                Double time = (new Double(t2.longValue() - t1.longValue())) / 1000;
                                ActivityHelper.trackEvent(orderInfo.getOrderNumber(), orderInfo.getOrderNumber(), "Upload Time: " + time.toString(), "");
                                uploadRetried = false;
                                continue;
                            }
                            // After all retries fail, a missing network ends the pass without any
                            // notice. The order is not deleted and stays in the queue.
                            if (!AppUtils.checkNetworkConnectivity(UploadQueueJobScheduleService.this)) {
                                // Upload aborted because of poor connectivity
                                return;
                            }
                            // If the upload queue screen is not on top, the failed time is logged
                            // and a flag-1 notification naming the order is posted. Otherwise a
                            // SubmitAgain broadcast is sent instead.
                            boolean activityOnTop = AppUtils.isActivityOnTop("com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity", UploadQueueJobScheduleService.this);
                            if (!activityOnTop) {
                                Long t2 = (new Date()).getTime();
                                Double time = (new Double(t2.longValue() - t1.longValue())) / 1000;
                                ActivityHelper.trackEvent(orderInfo.getOrderNumber(), orderInfo.getOrderNumber(), "Order Upload-Failed Time: " + time.toString(), "");

                                String upload = getResources().getString(R.string.retry_msg1) + " " + orderName + getResources().getString(R.string.retry_msg2);
                                showNotification(upload, 1);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("SubmitAgain");
                                sendBroadcast(intent);
                            }
                            // A failed order ends the pass, so the orders after it in the list
                            // wait for the next run.
                            return;
                        } else {//non e-signature orders
                            // An order with no document rows ends the whole pass, not just this
                            // order.
                            if (docs == null || docs.size() <= 0) {
                                return;
                            }
                            String actionType = orderInfo.getActionType();
                            String orderName = AppUtils.buildFullName(UploadQueueJobScheduleService.this, orderInfo);
                            String serviceUrl = null;
                            PreferenceManager mPrefManager = PreferenceManager.getInstance();
                            mPrefManager.init(UploadQueueJobScheduleService.this);
                            AppConfig.baseUrl = mPrefManager.getString("base_url_key", "");
                            // This path has no resubmit case; any other action type, empty
                            // included, posts to the V2 endpoint.
                            if (!TextUtils.isEmpty(actionType)) {
                                if (actionType.equals("NEW") || actionType.equals("MATCH")) {
                                    serviceUrl = AppConfig.baseUrl + "/api/V2/Orders";
                                } else if ("Returned".equals(actionType)) {
                                    serviceUrl = AppConfig.baseUrl + "/api/v1/Orders" + "(" + orderInfo.getOrderId() + ")";
                                } else {
                                    serviceUrl = AppConfig.baseUrl + "/api/V2/Orders";
                                }
                            } else {
                                serviceUrl = AppConfig.baseUrl + "/api/V2/Orders";
                            }
                            System.out.println("order upload url " + serviceUrl);

                            // The same pairing as in the e-signature path: PUT only for Returned,
                            // and POST for everything else, including an empty action type.
                            WebServiceUtility.HttpMethod method = null;
                            String authtoken = accessToken;
                            String postRequest = null;
                            try {
                                postRequest = AppUtils.buildFileUploadJson(UploadQueueJobScheduleService.this, orderRecordId, false);
                                System.out.println("post order request  " + postRequest);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.isEmpty(actionType)) {
                                if (actionType.equals("NEW") || actionType.equals("MATCH")) {
                                    method = WebServiceUtility.HttpMethod.POST;
                                    authtoken = accessToken;
                                } else if ("Returned".equals(actionType)) {
                                    method = WebServiceUtility.HttpMethod.PUT;
                                    authtoken = accessToken;
                                } else {
                                    method = WebServiceUtility.HttpMethod.POST;
                                    authtoken = accessToken;
                                }
                            } else {
                                method = WebServiceUtility.HttpMethod.POST;
                                authtoken = accessToken;
                            }
                            // As in the e-signature path, the result is read from
                            // AppConfig.lastHttpStatus right after this call.
                            WebServiceUtility.makeApiRequest(UploadQueueJobScheduleService.this, serviceUrl, method, postRequest, authtoken);
                            if (AppConfig.lastHttpStatus == ResultCodes.CODE_OK) {
                                Long t2 = (new Date()).getTime();
                                Double time = (new Double(t2.longValue() - t1.longValue())) / 1000;
                                ActivityHelper.trackEvent(orderInfo.getOrderNumber(), orderInfo.getOrderNumber(), "Upload Time: " + time.toString(), "");
                                List<String> photoUrl = SelronixApp.getDatabase(UploadQueueJobScheduleService.this).orderDetailsDao().getDocumentPaths(
                                        orderRecordId);
                                AppUtils.deleteFiles(photoUrl);
                                AppUtils.deleteOrderLocally(orderRecordId, UploadQueueJobScheduleService.this);
                                if (!TextUtils.isEmpty(actionType)) {
                                    if ("Returned".equals(actionType)) {
                                        Intent intent = new Intent();
                                        intent.setAction("NotifyOrderApprovalUpdateList");
                                        sendBroadcast(intent);
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setAction("NotifyUpdateList");
                                sendBroadcast(intent);
                                AppConfig.lastHttpStatus = 0;
                                Intent badgeIntent = new Intent();
                                badgeIntent.setAction("UpdateBadgeCount");
                                sendBroadcast(badgeIntent);
                                // An empty action type, or the literal text "null", is treated as
                                // a new order for the message.
                                if (TextUtils.isEmpty(actionType) || actionType == null || actionType.equals("null")) {
                                    String upload = getResources().getString(R.string.new_order_success) + " " + orderName + " " + getResources().getString(R.string.upload_success_end);
                                    showNotification(upload, 0);
                                } else if ("Returned".equals(actionType)) {
                                    Log.d("actionType", "actionType" + actionType);
                                } else {
                                    String upload = "";
                                    // NEW is compared ignoring case but MATCH exactly, so "match"
                                    // gets the new-order message. Any other action type also gets
                                    // the new-order message.
                                    if (actionType.equalsIgnoreCase("NEW")) {
                                        upload = getResources().getString(R.string.new_order_success) + " " + orderName + " " + getResources().getString(R.string.upload_success_end);
                                    } else if (actionType.equals("MATCH")) {
                                        upload = getResources().getString(R.string.match_order_success) + " " + orderName + " " + getResources().getString(R.string.upload_success_end);
                                    } else {
                                        upload = getResources().getString(R.string.new_order_success) + " " + orderName + " " + getResources().getString(R.string.upload_success_end);
                                    }
                                    showNotification(upload, 0);

                                }
                                // Moves to the next order and skips the retry loop below.
                                continue;//next record
                            }
                            // Same retry rule as the e-signature path: three more attempts, keyed
                            // on AppConfig.lastHttpStatus.
                            for (int j = 0; j < 3; j++) {
                                if (!TextUtils.isEmpty(actionType)) {
                                    if (actionType.equals("NEW") || actionType.equals("MATCH")) {
                                        method = WebServiceUtility.HttpMethod.POST;
                                        authtoken = accessToken;
                                    } else if ("Returned".equals(actionType)) {
                                        method = WebServiceUtility.HttpMethod.PUT;
                                        authtoken = accessToken;
                                    } else {
                                        method = WebServiceUtility.HttpMethod.POST;
                                        authtoken = accessToken;
                                    }
                                    WebServiceUtility.makeApiRequest(UploadQueueJobScheduleService.this, serviceUrl, method, postRequest, authtoken);
                                }
                                // The same success handling as a first-try success, except that no
                                // time is logged here and no notification is posted.
                                if (AppConfig.lastHttpStatus == ResultCodes.CODE_OK) {//success
                                    List<String> photoUrl = SelronixApp.getDatabase(UploadQueueJobScheduleService.this).orderDetailsDao().getDocumentPaths(orderRecordId);
                                    AppUtils.deleteFiles(photoUrl);
                                    AppUtils.deleteOrderLocally(orderRecordId, UploadQueueJobScheduleService.this);
                                    if (!TextUtils.isEmpty(actionType)) {
                                        if ("Returned".equals(actionType)) {
                                            Intent intent = new Intent();
                                            intent.setAction("NotifyOrderApprovalUpdateList");
                                            sendBroadcast(intent);
                                        }
                                    }
                                    Intent intent = new Intent();
                                    intent.setAction("NotifyUpdateList");
                                    sendBroadcast(intent);
                                    AppConfig.lastHttpStatus = 0;
                                    Intent badgeIntent = new Intent();
                                    badgeIntent.setAction("UpdateBadgeCount");
                                    sendBroadcast(badgeIntent);
                                    uploadRetried = true;
                                    break;//retry success so continue main loop for next record
                                } else {
                                    continue;//continue retry loop for same record files
                                }
                            }
                            // The flag is cleared before continuing so that the next order's retry
                            // check starts from false.
                            if (uploadRetried) { //retry success, going for next record
                                Long t2 = (new Date()).getTime();
                                Double time = (new Double(t2.longValue() - t1.longValue())) / 1000;
                                ActivityHelper.trackEvent(orderInfo.getOrderNumber(), orderInfo.getOrderNumber(), "Upload Time: " + time.toString(), "");
                                uploadRetried = false;
                                continue;
                            }
                            // With no network after the failed retries, the pass ends quietly and
                            // the order stays queued.
                            if (!AppUtils.checkNetworkConnectivity(UploadQueueJobScheduleService.this)) {
                                // Upload aborted because of poor connectivity
                                return;
                            }
                            // The same choice as in the e-signature path: a flag-1 notification
                            // when the queue screen is not on top, otherwise a SubmitAgain
                            // broadcast.
                            boolean activityOnTop = AppUtils.isActivityOnTop("com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity", UploadQueueJobScheduleService.this);
                            if (!activityOnTop) {
                                Long t2 = (new Date()).getTime();
                                Double time = (new Double(t2.longValue() - t1.longValue())) / 1000;
                                ActivityHelper.trackEvent(orderInfo.getOrderNumber(), orderInfo.getOrderNumber(), "Order Upload-Failed Time: " + time.toString(), "");

                                String upload = getResources().getString(R.string.retry_msg1) + " " + orderName + getResources().getString(R.string.retry_msg2);
                                showNotification(upload, 1);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("SubmitAgain");
                                sendBroadcast(intent);
                            }
                            // Ends the pass after this order's final failure.
                            return;
                        }
                    } else {
                        // Reached only after uploadAborted has been set, so every later call on
                        // this instance returns here without sending anything.
                        return;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.selronix.InternetReachable");
                    sendBroadcast(intent);
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The base context is replaced by the result of LocaleContextWrapper.applySettingsLanguage.
     * getResources() then resolves the notification strings against the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(context));
    }

    /**
     * Sends an explicit broadcast to LocalNotificationReceiver, with the message under the key
     * "type" and the kind code (0, 1 or 10 here) under "flag". A failure to send is only printed.
     */
    public void showNotification(String message, int type) {
        try {
            // Explicit broadcast to the local notification receiver
            Intent intent = new Intent(this, LocalNotificationReceiver.class);
            intent.putExtra("type", message);
            intent.putExtra("flag", type);
            sendBroadcast(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs only when the last request left lastHttpStatus at 200.
        if (AppConfig.lastHttpStatus == ResultCodes.CODE_OK) { // Success
            super.onDestroy();
        }
    }

    /**
     * Returns true only when an UploadTask was started, which keeps the job running until
     * jobFinished. Every other path returns false, telling the scheduler the work is already done.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        jobParameters = params;
        try {
            PreferenceManager mPrefManager = PreferenceManager.getInstance();
            mPrefManager.init(UploadQueueJobScheduleService.this);
            Log.d("Wifi Changed", "onHandleIntent");
            // Here connectivity is checked with AppUtils.isOnWifiOrMobile, while uploadOrders
            // checks each order with AppUtils.checkNetworkConnectivity.
            boolean connected = AppUtils.isOnWifiOrMobile(UploadQueueJobScheduleService.this);
            // The token is fetched before the queue is read, so this runs even when nothing is
            // queued.
            accessToken = AppUtils.getValidAuthToken(UploadQueueJobScheduleService.this);
            if (connected) {//connected
                Log.d("Wifi Changed", "network status true");
                // Check if there are any queued orders
                pendingOrders = SelronixApp.getDatabase(UploadQueueJobScheduleService.this)
                        .orderDao().getOrdersByStatus(1);
                // An empty or null queue schedules the next run and ends the job.
                if (pendingOrders == null || pendingOrders.size() <= 0) {
                    AppNotifier.scheduleUploadJob(this);
                    return false;
                }

                // With no token, nothing is uploaded and no new run is scheduled from this branch.
                // In the foreground the login screen is opened unless it is already on top; in the
                // background a session-expired notice is posted.
                if (accessToken == null) {//accessToken is null
                    Log.d("Wifi Changed", "access token null");
                    boolean foreGround = isAppInForeground(UploadQueueJobScheduleService.this);
                    if (foreGround) {//foreground
                        Log.d("Wifi Changed", "App is in foreground");
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                        // service context rather than from an Activity. The extra marks where the
                        // launch came from.
                        boolean activityOnTop = AppUtils.isActivityOnTop("com.selronix.docucite.login.screen.view.LoginMVVMActivity", UploadQueueJobScheduleService.this);
                        if (!activityOnTop) {
                            Log.d("Wifi Changed", "Redirected to login");
                            Intent intent = new Intent(UploadQueueJobScheduleService.this, LoginMVVMActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("From NotificationsActivity", true);
                            startActivity(intent);
                            return false;
                        }
                        return false;
                    } else {//background
                        try {
                            // The access_token_expires preference works as a once-only flag. The
                            // first background run without a token sets it and posts the flag-10
                            // notice, and later runs skip the notice while it stays true.
                            boolean access_token_expires = mPrefManager.getBoolean("access_token_expires", false);
                            if (!access_token_expires) {
                                mPrefManager.putBoolean("access_token_expires", true);
                                showNotification(getResources().getString(R.string.session_expired_msg), 10);
                            }
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                } else {
                    // The upload runs on the AsyncTask's background thread; returning true keeps
                    // the job open until onPostExecute calls jobFinished.
                    new UploadTask().execute();
                    return true;
                }
            } else {
                // Without Wi-Fi or mobile data an InternetReachable broadcast is sent, and control
                // falls through to the reschedule below.
                Log.d("Wifi Changed", "Network not reachable");
                Intent intent = new Intent();
                intent.setAction("com.selronix.InternetReachable");
                sendBroadcast(intent);
            }
            // Only the no-network branch reaches this line, because every branch inside the
            // connected case returns first. An exception skips it.
            AppNotifier.scheduleUploadJob(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returning false asks JobScheduler not to reschedule a stopped job. An UploadTask that is
     * already running is not cancelled here.
     */
    @Override
    public boolean onStopJob(JobParameters params) {

        return false;
    }

    /**
     * Inner class, so it reads the outer service's pendingOrders and jobParameters and calls its
     * uploadOrders and jobFinished.
     */
    public class UploadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // uploadOrders catches its own exceptions, so onPostExecute still runs and releases
            // the job after a failed pass.
            uploadOrders(pendingOrders);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The pass is over: the job that onStartJob kept running is released.
            jobFinished(jobParameters, false);
        }
    }
}
