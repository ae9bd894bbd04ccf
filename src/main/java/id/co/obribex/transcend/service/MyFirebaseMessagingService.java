/*
 * Acts as the push entry point the platform calls. onNewToken runs when the messaging token
 * changes and stores it through SessionManager, and getStoredToken reads it back from any Context.
 * onMessageReceived takes title and text from the notification block when present, else from the
 * data map, and posts one notification per message plus a group summary. Tapping a message opens
 * MainActivity with a "location_link" extra taken from the data map.
 */
package id.co.obribex.transcend.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.constants.Constants;
import id.co.obribex.transcend.session.SessionManager;

/**
 * Receives the app's push messages: keeps the messaging token in the session, where logins and
 * the movement service read it, and shows each message as a notification that opens the main
 * screen (with the message's location link, if any).
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shared by each message and the summary so the shade groups them under it.
     */
    private static final String GROUP_KEY = "id.co.obribex.transcend.NOTIFICATIONS";

    /** The stored messaging token, or null before the first one arrives. */
    public static String getStoredToken(Context context) {
        return new SessionManager(context).getToken().get(Constants.KEY_TOKEN);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        new SessionManager(getApplicationContext()).createTokenSession(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String title = getString(R.string.app_name);
        // Data-payload body first; it is replaced below whenever the message has a notification
        // block, even if that block's body is null.
        String body = remoteMessage.getData().get("body");
        if (remoteMessage.getNotification() != null) {
            if (remoteMessage.getNotification().getTitle() != null) {
                title = remoteMessage.getNotification().getTitle();
            }
            body = remoteMessage.getNotification().getBody();
        } else if (remoteMessage.getData().get("title") != null) {
            title = remoteMessage.getData().get("title");
        }

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from a service; CLEAR_TOP reuses a MainActivity
        // already in the task and closes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("message", "Firebase Notification");
        intent.putExtra("location_link", remoteMessage.getData().get("location_link"));
        // The millisecond count cast to int keeps only its low 32 bits, so the id may be negative,
        // yet messages arriving at different times still get different ids. Using it as the
        // request code too keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
        // overwrite an earlier message's location_link.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = getString(R.string.channelID);
        String bundleChannelId = getString(R.string.bundleChannelID);
        // Creating a channel that already exists changes only its name and description, so
        // repeating this on every message keeps the user's settings for it.
        manager.createNotificationChannel(new NotificationChannel(channelId,
                getString(R.string.channelName), NotificationManager.IMPORTANCE_HIGH));
        manager.createNotificationChannel(new NotificationChannel(bundleChannelId,
                getString(R.string.bundleChannelName), NotificationManager.IMPORTANCE_DEFAULT));

        manager.notify(id, new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_logo_foreground)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setGroup(GROUP_KEY)
                .setContentIntent(pendingIntent)
                .build());
        // The summary bundles the messages into one group in the shade.
        manager.notify(0, new NotificationCompat.Builder(this, bundleChannelId)
                .setSmallIcon(R.mipmap.ic_logo_foreground)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setGroup(GROUP_KEY)
                .setGroupSummary(true)
                .build());
    }
}
