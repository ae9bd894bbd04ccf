/*
 * Builds the ongoing notification a service needs to run in the foreground, then moves the service
 * into the foreground.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.service.LeWork;

public class NotificationUtil {

    /**
     * 前台服务通知, on the channel LeWork.NOTIFICATION_CHANNEL_ID with the importance from Config.
     */
    public static void startServiceNotification(Service service, String title, String content, int id) {
        // Channels exist only from API 26; below that, the channel id given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(LeWork.NOTIFICATION_CHANNEL_ID, AppUtils.getAppName(),
                    FitProSDK.getFitProSDK().getConfig().getNotifyImportance()));
        }
        Notification notification = new NotificationCompat.Builder(service, LeWork.NOTIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(service.getApplicationInfo().icon)
                .setOngoing(true)
                .build();
        // startForeground requires an id other than 0.
        service.startForeground(id, notification);
    }
}
