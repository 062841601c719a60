package com.selronix.docucite.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.locale.LocaleContextWrapper;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.utils.AppBridge;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives push messages, stores them, and posts one summary notification with unread counts and a
 * badge total.
 */
public class MyFcmListenerService extends FirebaseMessagingService {

    private static int notificationCount = 1;

    private PreferenceManager preferences = null;
    private int notificationId;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.applySettingsLanguage(newBase));
    }
    /**
     * This method is used for set msg body to the notification.
     * @param message message text
     */
    private void showNotification(String message) {
        // All failures, including database errors, are caught at the end of this block, so a bad
        // push never crashes the service.
        try {
            int unreadCount = 0;
            // Counts are read from the database, so the caller must save the record before calling
            // this method for the new message to be counted.
            unreadCount = SelronixApp.getDatabase(MyFcmListenerService.this).notificationDao().getUnviewedCount();

            List<String> list = SelronixApp.getDatabase(MyFcmListenerService.this).notificationDao().getUnviewedMessages(0);
            int count = 0;
            count = list.size();
            int finalUnreadCount = unreadCount;
            Intent intent1 = new Intent("com.selronix.notification.countreciver");
            String CHANNEL_ID = "selronix_push_notifications";
            // Broadcasts go out before the notification is built, so receivers refresh their
            // counts even if building fails later.
            sendBroadcast(intent1);
            Intent intent2 = new Intent("com.selronix.notification.receiver");
            sendBroadcast(intent2);
            Intent intent = new Intent("NotificationBadgeCount");
            sendBroadcast(intent);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(MyFcmListenerService.this, CHANNEL_ID);
            builder.setOnlyAlertOnce(true);
            builder.setContentTitle(getResources().getString(R.string.app_name));
            builder.setColor(Color.BLACK);
            builder.setSmallIcon(R.drawable.ic_notification_bg_empty);
            builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
            builder.setNumber(finalUnreadCount);
            builder.setTicker(getResources().getString(R.string.app_name));
            builder.setAutoCancel(true);
            builder.setDefaults(NotificationCompat.PRIORITY_HIGH);
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

            Intent notificationIntent;
            // More than one unread message opens the inbox with a list style; one or none opens
            // the swipe view with the single message.
            if(count > 1){
                notificationIntent = new Intent(getApplicationContext(), NotificationsActivity.class);
                NotificationCompat.InboxStyle style = AppUtils.buildNotificationStyle(MyFcmListenerService.this, list);
                builder.setStyle(style);
                builder.setSubText(message);
                builder.setSubText("Unread message count "+count);
                builder.setGroup("groupkey");
                builder.setStyle(style);
            }
            else {
                notificationIntent = new Intent(getApplicationContext(), SwipeViewActivity.class);
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(message);
                builder.setStyle(style);
                builder.setContentText(message);
            }

            // A unique action makes each Intent distinct, so a previous PendingIntent is not
            // reused with old extras.
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
            notificationIntent.putExtra("notificationID", String.valueOf(notificationId));
            notificationIntent.putExtra("TAG", "MyFcmListenerService");
            notificationIntent.putExtra("callFrom", "Notification");
            // The same request code and notify id are used each time, so each new notification
            // replaces the last one instead of stacking.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, AppConfig.defaultNotificationId,
                    notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pendingIntent);
            // Since android Oreo notification channel is needed.

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // Creating a channel that already exists is allowed and does not change it, so
                // calling this on every message is harmless.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
            }
            Notification notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            notificationManager.notify(AppConfig.defaultNotificationId, notification);
            notificationCount += 1;
            int eorderCodeSize = 0;
            List<OrderRecord> eOrderList = SelronixApp.getDatabase(this).orderDao().getOrdersByStatus(1);
            if(eOrderList!= null && eOrderList.size() > 0){
                eorderCodeSize = eOrderList.size();
            }
            // The badge total is unread messages plus orders with status 1, which goes to
            // setBadgeCount; a total of 0 goes to clearBadge.
            int total = eorderCodeSize + finalUnreadCount;
            if(total > 0) {
                AppBridge.setBadgeCount(this, total);
            }
            else {
                AppBridge.clearBadge(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        System.out.println("onMessageReceived   remoteMessage  "+remoteMessage);
        try {
            String message = remoteMessage.getData().get("message");
            String parametersJson = remoteMessage.getData().get("parameters");
            System.out.println("onMessageReceived   msg  "+message);
            System.out.println("onMessageReceived   parametersJson  "+parametersJson);

            // Data-only pushes without a "message" key are dropped without storing or showing
            // anything.
            if (message == null)
                return;
            final Calendar c = Calendar.getInstance();
            // This pattern uses "=" between the date and the time, and stored records keep that
            // form.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd=HH:mm");
            final String todayDate = df.format(c.getTime());
            // Milliseconds cast to int wrap around, so the id may be negative; it is used only as
            // a tag in the intent extras.
            notificationId = (int) System.currentTimeMillis();

            String messageSource = "";
            String messageType = "", appActionTypes = "", apiOrderId ="", noteId = "", notificationStatus = "";
            List<ProfileEntity> profiles = SelronixApp.getDatabase(MyFcmListenerService.this)
                    .profileDao().getAll();
            if(profiles.size() >0){
                ProfileEntity entity = profiles.get(0);
                // A notification flag of 1 maps to "False", any other value to "True". With no
                // profile the status stays "".
                notificationStatus = entity.getIsDistributor() == 1 ? "False" : "True";
            }
            if (parametersJson != null) {
                JSONObject jsonObject = null;
                // Keys missing from the JSON stay "". On a parse error, fields read before the
                // error are kept.
                try {
                    jsonObject = new JSONObject(parametersJson);
                    if (jsonObject.has("messageType"))
                        messageType = jsonObject.getString("messageType");
                    if (jsonObject.has("appActionTypes"))
                        appActionTypes = jsonObject.getString("appActionTypes");
                    if (jsonObject.has("messageSource"))
                        messageSource = jsonObject.getString("messageSource");
                    if (jsonObject.has("apiOrderId"))
                        apiOrderId = jsonObject.getString("apiOrderId");
                    if (jsonObject.has("noteId"))
                        noteId = jsonObject.getString("noteId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (remoteMessage.getData() != null) {
                SignerInfo info = new SignerInfo(0,
                        message, todayDate, 0, notificationId,
                        "", 0,
                        0, apiOrderId, appActionTypes, messageType, messageSource, noteId, notificationStatus);
                // The record is saved only when getEmail is non-null, but the notification is
                // shown either way.
                if(info.getEmail() != null) {
                    AppUtils.saveRecord(info, MyFcmListenerService.this);
                }
                showNotification(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onNewToken(String token) {
        // This callback is fired when the Firebase registration token is changed.
        System.out.println("MyFcmListenerService onNewToken pushNotificationServiceId token received");
        // Null or empty tokens are ignored, so the last stored token is kept.
        if (token != null && token.length() > 0) {
            preferences = PreferenceManager.getInstance();
            preferences.init(MyFcmListenerService.this);
            System.out.println("MyFcmListenerService onNewToken pushNotificationServiceId token received");
            if (preferences != null)
                preferences.putString("notificationid", token);
        }
    }
}
