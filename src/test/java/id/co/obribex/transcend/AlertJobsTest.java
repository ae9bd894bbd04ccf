/*
 * Robolectric tests for the help button, the non-movement alert service and push notifications. A
 * location fix is injected by simulating it on the shadowed LocationManager. Time moves on by
 * idling the main looper, which runs whatever the app posted to it in that span. Emails and
 * notifications are checked as rows on the inherited test server. Robolectric does not run started
 * services, so the movement tests take the start intent the login queued and drive
 * MovementForegroundService through a ServiceController. Later intents, such as activity
 * transitions and the intents the alarm receivers start, are also passed to startCommand by hand.
 */
package id.co.obribex.transcend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;

import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.service.MovementForegroundService;
import id.co.obribex.transcend.service.MyFirebaseMessagingService;

/** The help button, the non-movement alarm and push messages. */
public class AlertJobsTest extends AppTestBase {

    private static Location fix() {
        // Fixed coordinates with 5 m accuracy and the current time; the emails are expected to
        // carry 1.3521 and 103.8198 as strings.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(1.3521);
        location.setLongitude(103.8198);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** The user allows notifications, which the main screen asks for. */
    private void allowNotifications() {
        // Granted before MainActivity is built, so its permission request is already answered.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    private void sendFix() {
        // Only listeners registered at this moment receive the fix, so it is sent after the step
        // that starts location updates.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix());
    }

    @Test
    public void helpButtonSendsTheLocationToTheEmergencyContactAndDials() {
        allowNotifications();
        login(JOHN, JOHN_PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabBtnHelp).performClick();
        // Dialling the emergency contact's number comes first; the email only follows once a
        // location fix arrives.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+6587654321", dial.getDataString());

        sendFix();
        await(() -> server.table("emails").size() == 1);
        JsonObject mail = server.table("emails").get(0).getAsJsonObject();
        assertEquals("email_emergency_health", mail.get("email_template").getAsString());
        assertEquals("grace.tan@example.com", mail.get("to").getAsString());
        assertEquals("1.3521", mail.get("latitude").getAsString());
        assertEquals("103.8198", mail.get("longitude").getAsString());
        // The alert also leaves one notification row for the user.
        assertEquals(1, server.rows("notifications", JOHN).size());
    }

    @Test
    public void helpButtonWithoutAnEmergencyPhoneSaysSo() {
        allowNotifications();
        login("mary.lim@example.com", "Secret#88");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabBtnHelp).performClick();
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg);
        assertEquals(app.getString(R.string.emergencyContact), msg.getText().toString());
        // Without a phone no location updates are requested and nothing is dialled.
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- non-movement alarm

    /** Logs in with the alert on and runs the service the login starts, as the system does. */
    private ServiceController<MovementForegroundService> loginWithAlertOn() {
        // Both fields are set on the server before login so the stored login carries them;
        // 00:10:00 is a 10-minute duration.
        JsonObject user = server.user(JOHN);
        user.addProperty("disable_non_movement_alert", true);
        user.addProperty("non_movement_duration", "00:10:00");
        login(JOHN, JOHN_PASSWORD);
        // Robolectric only records the started service, so its intent is taken here and given to
        // buildService.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MovementForegroundService.class.getName(), start.getComponent().getClassName());
        // Start id 1; later intents to the same service use higher ids.
        return Robolectric.buildService(MovementForegroundService.class, start).create().startCommand(0, 1);
    }

    /** What Play services delivers to the service's transition PendingIntent. */
    private static void transition(ServiceController<MovementForegroundService> service, int activity, int type) {
        Intent intent = new Intent(service.get(), MovementForegroundService.class);
        // One transition event with elapsed time 0, serialized under the extra key that
        // ActivityTransitionResult reads back from an intent.
        SafeParcelableSerializer.serializeToIntentExtra(new ActivityTransitionResult(Collections.singletonList(
                new ActivityTransitionEvent(activity, type, 0))), intent,
                "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT");
        service.withIntent(intent).startCommand(0, 2);
    }

    private static void elapse(Duration time) {
        // idleFor advances the looper clock and runs every task that falls due in that time,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void stillForTheUsersDurationSendsTheMovementEmail() {
        ServiceController<MovementForegroundService> service = loginWithAlertOn();
        // The service is expected to be in the foreground with a notification.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        transition(service, DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        elapse(Duration.ofMinutes(6));
        // Walking then still again restarts the count. Six minutes later, 12 after the first
        // still, no location has been asked for, although a 10-minute countdown from the first
        // still would have ended by then.
        transition(service, DetectedActivity.WALKING, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        transition(service, DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        elapse(Duration.ofMinutes(6));
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());

        // Four more minutes make ten since the last still, so updates are requested and the fix
        // below leads to the movement email.
        elapse(Duration.ofMinutes(4));
        sendFix();
        await(() -> server.table("emails").size() == 1);
        JsonObject mail = server.table("emails").get(0).getAsJsonObject();
        assertEquals("email_movement_alarm", mail.get("email_template").getAsString());
        assertEquals("1.3521", mail.get("latitude").getAsString());
    }

    @Test
    public void offAlarmPausesTheCountdownAndTheOnAlarmResumesIt() {
        ServiceController<MovementForegroundService> service = loginWithAlertOn();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Login schedules two alarms, the off one at 22:00 and the on one at 07:00, both formatted
        // in the default time zone.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm off = alarm(alarms, "MovementOffBroadcastReceiver");
        assertEquals("22:00", new SimpleDateFormat("HH:mm").format(new Date(off.triggerAtTime)));
        assertEquals("07:00", new SimpleDateFormat("HH:mm").format(new Date(alarm(alarms, "MovementOnBroadcastReceiver").triggerAtTime)));

        // fireAlarm sends the alarm's PendingIntent, idling runs the receiver, and the service
        // intent the receiver starts is passed to the service by hand.
        alarms.fireAlarm(off);
        shadowOf(Looper.getMainLooper()).idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
        // After the off alarm the on alarm is scheduled. Then 11 minutes, past the 10-minute
        // duration, go by without a location request.
        assertNotNull(alarm(alarms, "MovementOnBroadcastReceiver"));
        elapse(Duration.ofMinutes(11));
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());

        alarms.fireAlarm(alarm(alarms, "MovementOnBroadcastReceiver"));
        shadowOf(Looper.getMainLooper()).idle();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 4);
        // The on alarm schedules the off alarm again and resumes the countdown; ten minutes later
        // a fix leads to an email.
        assertNotNull(alarm(alarms, "MovementOffBroadcastReceiver"));
        elapse(Duration.ofMinutes(10));
        sendFix();
        await(() -> server.table("emails").size() == 1);
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, String receiver) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms are matched by the suffix of the receiver class their saved intent targets;
            // the method returns null when none matches.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().endsWith(receiver)) {
                return alarm;
            }
        }
        return null;
    }

    // ---- push message

    @Test
    public void pushMessageOpensItsLocationLinkFromTheMainScreen() throws Exception {
        allowNotifications();
        // setupService creates the service, and onMessageReceived is then called directly with the
        // message's data pairs.
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        messaging.onMessageReceived(new RemoteMessage.Builder("transcend@fcm")
                .addData("title", "Emergency Help Alert").addData("body", "John Tan needs help")
                .addData("location_link", "geo:1.3521,103.8198").build());
        Notification shown = null;
        // Only notifications with a content intent count, and the last one of those is kept.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (n.contentIntent != null) shown = n;
        }
        assertEquals("John Tan needs help", shown.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts MainActivity, and building the activity from that
        // intent makes it start a view intent with the location link.
        shown.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, open).setup();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("geo:1.3521,103.8198", view.getDataString());
    }

    @Test
    public void restartInTheForegroundStopsTheServiceAndItsCountdown() {
        ServiceController<MovementForegroundService> service = loginWithAlertOn();
        transition(service, DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        // The service reads this static mode string when it starts, and with this value it is
        // expected to stop itself.
        Helper.movementService = "Restart Foreground Service";
        service.withIntent(new Intent(app, MovementForegroundService.class)).startCommand(0, 3);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Eleven minutes after the stop no location has been asked for, so the still countdown
        // ended with the service.
        elapse(Duration.ofMinutes(11));
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void onAlarmWithoutAStoredLoginLeavesTheServiceRunning() {
        // No login happens in this test, so the session holds no login when the service starts in
        // this mode.
        Helper.movementService = "Movement alarm on Foreground Service";
        ServiceController<MovementForegroundService> service =
                Robolectric.buildService(MovementForegroundService.class).create().startCommand(0, 1);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }
}
