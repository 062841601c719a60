/*
 * Turns a broadcast carrying a type text and an int flag into a system notification. It reads the
 * first profile to decide the read state, and unless the flag is 1 or 10 it saves a message record
 * and counts unread messages. It then counts orders with status 1 and sets or clears the launcher
 * badge from the sum. The flag, the type text and the unread count choose the activity to open,
 * which is wrapped with its parent stack into a PendingIntent. Finally the notification is styled
 * and posted on the selronix_local_notifications channel; any exception along the way is printed
 * and swallowed.
 */
package com.selronix.docucite.broadcast;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.selronix.docucite.SelronixApp;
import com.selronix.docucite.R;
import com.selronix.docucite.database.room.entity.OrderRecord;
import com.selronix.docucite.database.room.entity.ProfileEntity;
import com.selronix.docucite.database.room.entity.SignerInfo;
import com.selronix.docucite.login.screen.view.LoginMVVMActivity;
import com.selronix.docucite.message.detail.screen.view.SwipeViewActivity;
import com.selronix.docucite.message.inbox.view.NotificationsActivity;
import com.selronix.docucite.upload.queue.screen.view.UploadQueueActivity;
import com.selronix.docucite.utils.AppBridge;
import com.selronix.docucite.utils.AppConfig;
import com.selronix.docucite.utils.AppUtils;
import com.selronix.docucite.utils.DeviceInfoUtils;

import java.util.List;

public class LocalNotificationReceiver extends BroadcastReceiver {

    private String readState = null;
    private List<String> messageIds;
    /**
     * These fields carry values between the steps of onReceive; unreadCount and messageIds are
     * filled only for flags other than 1 and 10, and pendingCount only when orders exist.
     */
    private int unreadCount, notificationId, pendingCount = 0;
    private String notificationType = "";
    private int notificationCode = 0;
    private Notification notification;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            // Casting the millisecond clock to int keeps its low 32 bits, giving a per-broadcast
            // id that may be negative; flag 1 uses it as both the PendingIntent request code and
            // the notification id.
            notificationId = (int) System.currentTimeMillis();
            TaskStackBuilder notificationManager = TaskStackBuilder.create(context);
            // A broadcast without extras throws here, and the outer catch ends the call with
            // nothing posted.
            notificationType = intent.getExtras().getString("type");
            notificationCode = intent.getExtras().getInt("flag");

            List<ProfileEntity> profileEntity = SelronixApp.getDatabase(context).profileDao().getAll();

            // With a profile, isDistributor 1 gives readState "False" and any other value gives
            // "True"; with no profile, readState keeps its previous value, which starts as null.
            if (profileEntity.size() > 0)
                readState = (profileEntity.get(0).getIsDistributor() == 1) ? "False" : "True";

            if ((notificationCode != 1) && (notificationCode != 10)) {
                SignerInfo signerInfo = new SignerInfo(0, notificationType, DeviceInfoUtils.getCurrentTimestamp(), 0, 0, "",
                        0, 0, "", "", "", "", "", readState);

                AppUtils.saveRecord(signerInfo, context);

                unreadCount = SelronixApp.getDatabase(context).notificationDao().getUnviewedCount();
                messageIds = SelronixApp.getDatabase(context).notificationDao().getUnviewedMessages(0);
            }

            List<OrderRecord> orderList = SelronixApp.getDatabase(context).orderDao().getOrdersByStatus(1);

            // A null or empty list leaves pendingCount unchanged rather than setting it to 0.
            if (orderList != null) {
                if (orderList.size() > 0)
                    pendingCount = orderList.size();
            }

            // For example, 3 unread plus 2 pending gives 5, which goes to setBadgeCount; a
            // total of 0 goes to clearBadge.
            int total = unreadCount + pendingCount;

            if (total > 0) {
                AppBridge.setBadgeCount(context, total);
            } else {
                AppBridge.clearBadge(context);
            }
            Intent resultIntent;

            // The type text is checked before the flag, so a broadcast with this text opens the
            // upload queue whatever its flag.
            if ("Click on Yes Or No".equalsIgnoreCase(notificationType)) {
                resultIntent = new Intent(context, UploadQueueActivity.class);
                AppUtils.loggingEnabled = true;
                resultIntent.putExtra("From notification", "This is notification intent message");
                notificationManager.addParentStack(UploadQueueActivity.class);

            } else if (notificationCode == 1) {
                resultIntent = new Intent(context, UploadQueueActivity.class);
                resultIntent.putExtra("notificationID", notificationId);
                AppUtils.featureActive = true;
                notificationManager.addParentStack(UploadQueueActivity.class);

            } else if(notificationCode == 10){
                // Flag 10 opens the login screen but, unlike the other branches, builds the upload
                // queue as its parent stack.
                resultIntent = new Intent(context, LoginMVVMActivity.class);
                resultIntent.putExtra("notificationID", notificationId);
                notificationManager.addParentStack(UploadQueueActivity.class);

            }else {

                // More than one unread message opens the inbox list; one or none opens the
                // single-message swipe view.
                if (unreadCount > 1) {
                    resultIntent = new Intent(context, NotificationsActivity.class);
                    notificationManager.addParentStack(NotificationsActivity.class);
                } else {
                    resultIntent = new Intent(context, SwipeViewActivity.class);
                    notificationManager.addParentStack(SwipeViewActivity.class);
                }

                // CLEAR_TOP is set only for these message screens, so an existing instance is
                // brought forward and the activities above it are closed.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppUtils.loggingEnabled = true;

                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

                for (int i = 0; i < procInfos.size(); i++) {
                    if (procInfos.get(i).processName.equals("com.android.browser")) {
                        Toast.makeText(context.getApplicationContext(), "Browser is running", Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Sent on every path that reaches this point, after the badge has been updated.
            Intent intent1 = new Intent("NotificationBadgeCount");
            context.sendBroadcast(intent1);

            notificationManager.addNextIntent(resultIntent);

            // Flag 1 gets a distinct request code for each broadcast, so each of its notifications
            // keeps its own intent. All other flags share AppConfig.defaultNotificationId, and
            // FLAG_UPDATE_CURRENT makes the newest intent replace the older one's extras.
            // FLAG_ONE_SHOT lets the intent be used only once.
            PendingIntent resultPendingIntent = notificationManager.getPendingIntent(((notificationCode == 1) ? notificationId : AppConfig.defaultNotificationId),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // This channel id must equal the one created below on Android O and later, or the
            // notification is not shown there.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "selronix_local_notifications");
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
            notificationBuilder.setColor(Color.BLACK);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification_bg_empty);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE);
            // The number shown is unreadCount alone, not the badge total that also includes
            // pending orders.
            notificationBuilder.setNumber(unreadCount);
            notificationBuilder.setTicker(notificationType);
            notificationBuilder.setAutoCancel(true);
            // The defaults value 1 is Notification.DEFAULT_SOUND.
            notificationBuilder.setDefaults(1);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

            NotificationManager notificationManager1 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "selronix_local_notifications";
                // The id also serves as the user-visible channel name; creating a channel that
                // already exists with the same values changes nothing, so repeating this on each
                // broadcast adds no extra channel.
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(true);
                notificationManager1.createNotificationChannel(channel);
            }

            // Flag 10, flag 1 and a single unread message all show the type text as expandable big
            // text; only several unread messages switch to the inbox style built from messageIds
            // and join the groupkey group.
            if (notificationCode == 10) {
                notificationBuilder.setContentText(notificationType);
                NotificationCompat.BigTextStyle bigTextStyle1 = new NotificationCompat.BigTextStyle();
                bigTextStyle1.bigText(notificationType);
                notificationBuilder.setStyle(bigTextStyle1);
            } else {
                if (notificationCode != 1) {
                    if (unreadCount > 1) {
                        NotificationCompat.Style stackInboxStyle = AppUtils.buildNotificationStyle(context, messageIds);
                        notificationBuilder.setStyle(stackInboxStyle);
                        notificationBuilder.setSubText(notificationType);
                        notificationBuilder.setSubText("Unread message count " + unreadCount);
                        String GROUP_KEY = "groupkey";
                        notificationBuilder.setGroup(GROUP_KEY);
                    } else {
                        notificationBuilder.setContentText(notificationType);
                        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                        bigTextStyle.bigText(notificationType);
                        notificationBuilder.setStyle(bigTextStyle);
                    }
                } else {
                    notificationBuilder.setContentText(notificationType);
                    NotificationCompat.BigTextStyle bigTextStyle2 = new NotificationCompat.BigTextStyle();
                    bigTextStyle2.bigText(notificationType);
                    notificationBuilder.setStyle(bigTextStyle2);
                }
            }

            notificationBuilder.setContentIntent(resultPendingIntent);
            notification = notificationBuilder.build();
            // Assigning flags replaces the ones the builder set, leaving only auto-cancel and
            // alert-once.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

            // Flag 10 always uses id 10, and other non-1 flags share AppConfig.defaultNotificationId, so
            // each replaces the previous notification of its kind. Flag 1 uses a per-broadcast id,
            // so those notifications stack.
            if (notificationCode == 10) {
                notificationManager1.notify(10, notification);
            } else {
                notificationManager1.notify(((notificationCode != 1) ? AppConfig.defaultNotificationId : notificationId), notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
