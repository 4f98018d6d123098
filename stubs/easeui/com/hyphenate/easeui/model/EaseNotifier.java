// Stand-in for EaseUI's EaseNotifier (no matching artifact): shows a status-bar notification for new messages and counts them until a screen
// takes the count.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    private static final int NOTIFY_ID = 0x0365;
    private static final String CHANNEL_ID = "chat";

    private final Context appContext;
    private final NotificationManager notificationManager;
    private final Set<String> fromUsers = new HashSet<>();
    private int notificationNum;

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Notifies a received message: "n 位联系人发来 m 条消息", opening the app's launcher screen. */
    public synchronized void onNewMsg(EMMessage message) {
        notificationNum++;
        fromUsers.add(message.getFrom());
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        PendingIntent pending = intent == null ? null
                : PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(appContext, CHANNEL_ID) : new Notification.Builder(appContext);
        int icon = appContext.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
                .setContentText(fromUsers.size() + "位联系人发来" + notificationNum + "条消息")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (pending != null) builder.setContentIntent(pending);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /** Takes the notification off the status bar. */
    public synchronized void reset() {
        notificationManager.cancel(NOTIFY_ID);
        fromUsers.clear();
    }

    /** True once after messages were notified: the count is taken by the caller. */
    public synchronized boolean hasNotificationNum() {
        boolean has = notificationNum > 0;
        notificationNum = 0;
        return has;
    }
}
