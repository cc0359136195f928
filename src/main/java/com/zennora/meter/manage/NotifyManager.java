/*
 * Builds and posts a notification with a custom layout showing the app name, icon and a suggestion
 * string, which opens the splash screen when tapped. sendNotification fills the layout,
 * setRemoteViews adds the message text, and notify wraps it in a tap intent and posts it.
 */
package com.zennora.meter.manage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zennora.meter.R;
import com.zennora.meter.activity.SplashActivity;

public class NotifyManager {

    public void sendNotification(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_layout);
        String title = context.getString(R.string.app_name);
        remoteViews.setTextViewText(R.id.tv_title_notification, title);
        remoteViews.setImageViewResource(R.id.iv_notification, R.drawable.ic_launcher);
        setRemoteViews(context, remoteViews);
        notify(context, remoteViews);
    }

    public void setRemoteViews(Context context, RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.tv_notification_new_count, context.getString(R.string.suggest_channel));
    }

    public void notify(Context context, RemoteViews remoteViews) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Taken from uptime so each call gets its own PendingIntent. The int cast keeps the low 32
        // bits, so after about 24.8 days of uptime the value wraps and may be negative, which is
        // still a valid request code.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context).setContent(remoteViews)
                .setSmallIcon(R.drawable.ic_launcher).setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 0, so each call replaces the notification already shown instead of
        // adding another.
        notifyManager.notify(0, notification);
    }
}
