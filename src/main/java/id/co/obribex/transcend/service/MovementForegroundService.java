/*
 * Runs as a sticky foreground service that watches the user's physical activity and, once the user
 * has stayed still for a per-user non-movement duration, takes a location fix and posts it to an
 * emergency-email endpoint. The static mode string Helper.movementService chooses what each start
 * does, and the two alarm receivers set it before starting the service. onCreate sets up
 * activity-transition updates, the daily off and on alarms and the notification. Each
 * onStartCommand first feeds any transition events to handleUserTransition and then acts on the
 * mode. A single CountDownTimer in count is shared by the transition and activity handlers: a
 * still event starts it if none runs, and other events cancel it. When it finishes it requests
 * network and GPS location and restarts itself, and the first fix reaches sendEmail, which removes
 * both listeners before sending.
 */
package id.co.obribex.transcend.service;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import id.co.obribex.transcend.R;
import id.co.obribex.transcend.activity.MainActivity;
import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.helper.RetrofitAPIClient;
import id.co.obribex.transcend.interfaces.APIInterface;
import id.co.obribex.transcend.model.User;
import id.co.obribex.transcend.model.WSMessage;
import id.co.obribex.transcend.session.SessionManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovementForegroundService extends Service {

    /**
     * Channel id used both when creating the channel and when building the ongoing notification,
     * so the two must match.
     */
    private static final String CHANNEL_ID = "Transcend Movement Alarm";
    /**
     * Exclusive confidence threshold for handleUserActivity: a non-still activity with confidence
     * 50 or below is ignored, and above 50 it cancels the countdown; STILL bypasses the threshold.
     */
    public static final int CONFIDENCE = 50;

    private ActivityRecognitionClient mActivityRecognitionClient;
    /**
     * Action the inner receiver checks before reading a recognition result; an intent with any
     * other action is dropped.
     */
    final String TRANSITIONS_RECEIVER_ACTION = "com.example.TRANSITIONS_RECEIVER_ACTION";
    /**
     * PendingIntent to this service with request code 88; transition updates are requested and
     * removed with it, and it is rebuilt before each use so every place refers to the same system
     * PendingIntent.
     */
    private PendingIntent mPendingIntent;
    private Intent mIntentService;
    /**
     * Set by setAlarmMovementOn and setAlarmMovementOff and checked for null in onStartCommand
     * before cancelling, so an instance that scheduled nothing skips the cancel.
     */
    private AlarmManager alarmManagerOn, alarmManagerOff;
    /**
     * Logged-in user decoded from the session, reloaded in onCreate, onStartCommand and on each
     * still event; each use checks it for null first.
     */
    private User user;
    private APIInterface apiInterface;

    /**
     * Minimum time between location updates, in milliseconds (1 second).
     */
    private static final int LOCATION_INTERVAL = 1000;
    /**
     * Minimum distance between location updates, in metres.
     */
    private static final float LOCATION_DISTANCE = 10;
    /**
     * Obtained lazily by initializeLocationManager and set back to null by sendEmail once the
     * listeners are removed.
     */
    private LocationManager mLocationManager = null;

    /**
     * The one non-movement countdown; null means none runs. Both handlers create it only when
     * null, so repeated still events neither restart nor stack timers, and every cancel also nulls
     * it.
     */
    CountDownTimer count;
    ActivityRecognitionBroadcastReceiver broadcastReceiver;
    public BroadcastReceiver mReceiver;
    /**
     * Static, so it outlives instances: onCreate and the restart branch stop the service when it
     * is true, and onTaskRemoved clears it.
     */
    public static boolean isAppInForeground = false;

    /**
     * Index 0 listens to GPS and index 1 to the network provider; the countdown's onFinish relies
     * on these positions.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    /**
     * Records each fix and forwards it to sendEmail; the provider callbacks only log.
     */
    private class LocationListener implements android.location.LocationListener {
        /**
         * Starts as an empty location named after the provider and is overwritten in place by each
         * fix.
         */
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.e(TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            Log.e(TAG, "onLocationChanged: " + location);
            // set copies the fix into the existing object rather than replacing the reference.
            mLastLocation.set(location);
            // The first fix after the countdown ends triggers the email; sendEmail also
            // unregisters both listeners, so later fixes from either provider do not send more.
            sendEmail(location);
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
            Log.e(TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            Log.e(TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG, "onStatusChanged: " + provider);
        }
    }


    /*
     * An ActivityRecognitionRequest receiver.
     */
    public class ActivityRecognitionBroadcastReceiver extends BroadcastReceiver {

        /**
         * Reads the probable activities of a recognition result and passes each one, with its
         * confidence, to handleUserActivity. That method decides for each activity whether to
         * start or cancel the countdown, so with several probable activities a later one can undo
         * an earlier one's effect.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(TRANSITIONS_RECEIVER_ACTION, intent.getAction())) {
                if (!ActivityRecognitionResult.hasResult(intent)) {
                    Log.e("ContentValues", "ActivityRecognition Has NO Result " + ActivityRecognitionResult.hasResult(intent));

                } else {
                    List<DetectedActivity> detectedActivities = ActivityRecognitionResult.extractResult(intent).getProbableActivities();
                    for (DetectedActivity activity : detectedActivities) {
                        handleUserActivity(activity.getType(), activity.getConfidence());
                    }
                }
            }
        }
    }


    /**
     * Handles every start: transition events first, then the mode in Helper.movementService. With
     * no mode it stops everything and cancels both alarms. Restart resets updates, alarms and the
     * countdown and moves to start mode, alarm-off pauses updates and the countdown, and alarm-on
     * resumes them when the user's flag allows. Start mode does nothing more. START_STICKY lets
     * the system recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // An intent without transition events, such as the ones the two alarm receivers send, is
        // treated as the user becoming still whenever a mode is set, so a countdown may start here
        // and then be cancelled by the alarm-off branch below.
        if (ActivityTransitionResult.hasResult(intent)) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            // Only a STILL enter starts the countdown; each other registered transition cancels
            // it.
            for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                Log.e("ContentValues",
                        "User activity: " + Helper.toActivityString(event.getActivityType()) +
                                ", Transition: " + Helper.toTransitionType(event.getTransitionType()));
                handleUserTransition(event.getActivityType(), event.getTransitionType());
            }
        } else if (Helper.movementService != null) {
            //where result contained no transitions.
            handleUserTransition(DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER);
        }

        // The user is reloaded on every start so the alarm-on branch sees current settings.
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        HashMap<String, String> loginDetails = sessionManager.getLoginDetails();
        this.user = Helper.stringToObject(loginDetails.get("keyLogin"));

        // No mode set means full shutdown. The PendingIntents rebuilt here with request codes 1
        // and 2 and the same receiver classes match the ones setAlarmMovementOn and
        // setAlarmMovementOff scheduled, which AlarmManager.cancel needs in order to find them.
        if (Helper.movementService == null) {
            if (count != null) {
                count.cancel();
                count = null;
            }
            stopForeground(true);
            stopSelf();
            // stopSelf only asks the system to stop, so the rest of this branch still runs and
            // clears the updates and alarms.
            removeActivityUpdatesButtonHandler();
            Intent intents = new Intent(MovementForegroundService.this, MovementOnBroadcastReceiver.class);
            PendingIntent intentOn = PendingIntent.getBroadcast(this, 1, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            if (alarmManagerOn != null) {
                alarmManagerOn.cancel(intentOn);
            }
            alarmManagerOn = null;
            Intent intentsOff = new Intent(MovementForegroundService.this, MovementOffBroadcastReceiver.class);
            PendingIntent intentOff = PendingIntent.getBroadcast(this, 2, intentsOff, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            if (alarmManagerOff != null) {
                alarmManagerOff.cancel(intentOff);
            }
            alarmManagerOff = null;
            isAppInForeground = false;
        } else if (Helper.movementService.equals("Restart Foreground Service")) {
            // Restart mode: an instance already in the foreground is stopped, then updates,
            // countdown and alarms are reset and the mode becomes start.
            if (isAppInForeground) {
                stopForeground(true);
                stopSelf();
            }
            removeActivityUpdatesButtonHandler();
            if (count != null) {
                count.cancel();
                count = null;
                // With count just nulled, this starts a fresh countdown at full duration, as if
                // the user had just become still; STILL starts it at any confidence, so 100 only
                // shows in the log.
                handleUserActivity(DetectedActivity.STILL, 100);
            }
            if (alarmManagerOn != null) {
                Intent intents = new Intent(MovementForegroundService.this, MovementOnBroadcastReceiver.class);
                PendingIntent intentOn = PendingIntent.getBroadcast(this, 1, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                alarmManagerOn.cancel(intentOn);
                alarmManagerOn = null;
            }
            if (alarmManagerOff != null) {
                Intent intentsOff = new Intent(MovementForegroundService.this, MovementOffBroadcastReceiver.class);
                PendingIntent intentOff = PendingIntent.getBroadcast(this, 2, intentsOff, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                alarmManagerOff.cancel(intentOff);
                alarmManagerOff = null;
            }
            // Start mode matches none of the mode branches, so later start commands only process
            // transition events.
            Helper.movementService = "Start Foreground Service";
            isAppInForeground = true;
        } else if (Helper.movementService.equals("Movement alarm off Foreground Service")) {
            // Alarm-off mode, set by MovementOffBroadcastReceiver at the start of the turn-off
            // window, stops transition updates and the countdown and leaves the mode unchanged, so
            // later starts repeat this.
            removeActivityUpdatesButtonHandler();
            if (count != null) {
                count.cancel();
                count = null;
            }

        } else if (Helper.movementService.equals("Movement alarm on Foreground Service")) {
            // Resumes only when the user exists and getDisable_non_movement_alert returns true;
            // otherwise the mode stays alarm-on and nothing is re-armed.
            if (this.user != null && this.user.getDisable_non_movement_alert()) {
                requestActivityUpdatesButtonHandler();
                if (this.user != null) {
                    // Times are split on ':' and the first two parts are parsed as hour and
                    // minute, e.g. "22:30" gives 22 and 30; a value with fewer parts or
                    // non-numeric parts throws.
                    String[] turn_off_from = this.user.getTurn_off_from().split(":");
                    String[] turn_off_to = this.user.getTurn_off_to().split(":");
                    Calendar calendar = Helper.setTimeCalendar(Calendar.getInstance(), Integer.parseInt(turn_off_from[0]), Integer.parseInt(turn_off_from[1]), 0);
                    // Both alarms are scheduled for their next occurrence, so the off window
                    // repeats each day.
                    setAlarmMovementOff(calendar);
                    calendar = Helper.setTimeCalendar(Calendar.getInstance(), Integer.parseInt(turn_off_to[0]), Integer.parseInt(turn_off_to[1]), 0);
                    setAlarmMovementOn(calendar);
                }
                Helper.movementService = "Start Foreground Service";
                isAppInForeground = true;
            }

        }

        return Service.START_STICKY;
    }

    /**
     * Runs once per instance, before its first onStartCommand. With no mode or the restart mode it
     * sets nothing up and stops an instance still marked foreground. In any other mode it creates
     * the client, receiver, channel and PendingIntent, requests transition updates, schedules both
     * daily alarms from the user's turn-off window and enters the foreground with id 12345678.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Helper.movementService == null || Helper.movementService.equals("Restart Foreground Service")) {
            if (isAppInForeground) {
                stopForeground(true);
                stopSelf();
            }
        } else {
            stopForeground(false);
            mActivityRecognitionClient = ActivityRecognition.getClient(this);
            broadcastReceiver = new ActivityRecognitionBroadcastReceiver();
            createNotificationChannel();
            mIntentService = new Intent(this, MovementForegroundService.class);
            // Request code 88 identifies the transition-update PendingIntent. setAlarmMovementOn
            // later makes the same one again.
            mPendingIntent = PendingIntent.getService(this, 88, mIntentService, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // start Activity updates
            requestActivityUpdatesButtonHandler();

            SessionManager sessionManager = new SessionManager(getApplicationContext());
            HashMap<String, String> loginDetails = sessionManager.getLoginDetails();
            this.user = Helper.stringToObject(loginDetails.get("keyLogin"));
            if (this.user != null) {
                // Same parsing as in the alarm-on branch: turn_off_from schedules the OFF
                // broadcast and turn_off_to the ON broadcast.
                String[] turn_off_from = this.user.getTurn_off_from().split(":");
                String[] turn_off_to = this.user.getTurn_off_to().split(":");
                Calendar calendar = Helper.setTimeCalendar(Calendar.getInstance(), Integer.parseInt(turn_off_from[0]), Integer.parseInt(turn_off_from[1]), 0);
                setAlarmMovementOff(calendar);
                calendar = Helper.setTimeCalendar(Calendar.getInstance(), Integer.parseInt(turn_off_to[0]), Integer.parseInt(turn_off_to[1]), 0);
                setAlarmMovementOn(calendar);
            }
            startForeground(12345678, getNotification());
            isAppInForeground = true;

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clearing the flag stops onCreate and the restart branch from calling stopForeground on
        // the next instance.
        super.onTaskRemoved(rootIntent);
        isAppInForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown started before a stop (e.g. the restart mode's) must not outlive the service.
        if (count != null) {
            count.cancel();
            count = null;
        }
    }

    /**
     * Repeated calls with the same id keep one channel, since an existing id is updated rather
     * than duplicated.
     */
    private void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Movement Service Channel",
                NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
    }

    /**
     * Builds the ongoing notification: a tap opens MainActivity with a "message" extra and no
     * "location_link" extra. On Android 12 and later it asks for immediate display instead of the
     * system's deferral of foreground-service notifications.
     */
    private Notification getNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("message", "Non-Movement Alarm Service");
        notificationIntent.removeExtra("location_link");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 99, notificationIntent, PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentTitle("Non-Movement Alarm Service")
                .setContentText("Non-Movement  Alarm updates")
                .setSmallIcon(R.mipmap.ic_logo_foreground)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Notification.Builder.recoverBuilder(this, builder.build())
                    .setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE).build();
        }
        return builder.build();

    }

    /**
     * Lists enter and exit transitions for in-vehicle, walking, still and running, eight in all;
     * each one reaches handleUserTransition through this service's PendingIntent.
     */
    public List<ActivityTransition> transitions() {
        List<ActivityTransition> transitions = new ArrayList<>();
        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.WALKING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.STILL)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build());

        transitions.add(new ActivityTransition.Builder()
                .setActivityType(DetectedActivity.RUNNING)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                .build());
        return transitions;
    }


    /**
     * Events are delivered to this service through mPendingIntent, made here again with request
     * code 88, so one cancelled by an earlier removal is replaced.
     */
    public void requestActivityUpdatesButtonHandler() {
        mPendingIntent = PendingIntent.getService(this, 88, new Intent(this, MovementForegroundService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // The request covers the eight transitions from transitions().
        ActivityTransitionRequest request = new ActivityTransitionRequest(transitions());
        // Gets the client again instead of using mActivityRecognitionClient, which onCreate sets
        // only in its setup branch.
        Task<Void> task = ActivityRecognition.getClient(this)
                .requestActivityTransitionUpdates(request, mPendingIntent);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void response) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Removes with the request-code-88 PendingIntent, made here again so a service recreated
     * without setup removes what an earlier instance requested. After removal succeeds, the
     * PendingIntent itself is cancelled; the next request makes a new one.
     */
    public void removeActivityUpdatesButtonHandler() {
        mPendingIntent = PendingIntent.getService(this, 88, new Intent(this, MovementForegroundService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        Task<Void> task = ActivityRecognition.getClient(this)
                .removeActivityTransitionUpdates(mPendingIntent);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void response) {
                mPendingIntent.cancel();
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure is only logged, and the PendingIntent is then left uncancelled.
                Log.e("MYCOMPONENT", e.getMessage());
            }
        });
    }

    /**
     * Logs a label for the activity type, then drives the shared countdown. STILL at any
     * confidence starts it when none runs; any other type cancels it only when confidence is above
     * 50. For example, WALKING at 40 leaves a running countdown alone, while WALKING at 75 cancels
     * it.
     */
    private void handleUserActivity(int type, int confidence) {
        // Types without a case below keep this resource label.
        String label = getString(R.string.activity_unknown);
        switch (type) {
            case DetectedActivity.IN_VEHICLE: {
                label = "You are in Vehicle";
                break;
            }
            case DetectedActivity.ON_BICYCLE: {
                label = "You are on Bicycle";
                break;
            }
            case DetectedActivity.ON_FOOT: {
                label = "You are on Foot";
                break;
            }
            case DetectedActivity.RUNNING: {
                label = "You are Running";
                break;
            }
            case DetectedActivity.STILL: {

                label = "You are Still";
                break;
            }
            case DetectedActivity.TILTING: {

                label = "Your phone is Tilted";
                break;
            }
            case DetectedActivity.UNKNOWN: {

                label = "Unkown Activity";
                break;
            }
            case DetectedActivity.WALKING: {

                label = "You are Walking";
                break;
            }
        }
        Log.e("ContentValues", "User activity: " + label + ", Confidence: " + confidence);
        if (confidence > CONFIDENCE || type == DetectedActivity.STILL) {
            //check if Detected Activity is Still or not
            //if Still then start the timer for the user's non-movement duration
            if (type == DetectedActivity.STILL) {
                // User and token are re-read from the session on each still event, and the stored
                // token is put into Helper under "TOKEN".
                SessionManager sessionManager = new SessionManager(getApplicationContext());
                String token = sessionManager.getToken().get("key_token");
                Helper.setItemParam("TOKEN", token);
                User user = Helper.stringToObject(sessionManager.getLoginDetails().get("keyLogin"));
                this.user = user;
                if (user != null) {
                    // Duration comes from a time-of-day string, e.g. "00:30" parses to 1800
                    // seconds, which is 1,800,000 ms. The int product cannot overflow: the largest
                    // second of day, 86399, times 1000 is 86,399,000.
                    long durationMillis = LocalTime.parse(this.user.getNon_movement_duration()).toSecondOfDay() * 1000;
                    // A running timer is left as is, so the duration read here only applies to a
                    // timer created now.
                    if (count == null) {
                        count = new CountDownTimer(durationMillis, 1000) {

                            @SuppressLint("DefaultLocale")
                            public void onTick(long millisUntilFinished) {
                                NumberFormat f = new DecimalFormat("00");
                                // Splits the remaining time for the log, e.g. 3,725,000 ms gives
                                // 01:02:05; hours wrap at 24, but the duration is always under a
                                // day.
                                long hour = (millisUntilFinished / 3600000) % 24;
                                long min = (millisUntilFinished / 60000) % 60;
                                long sec = (millisUntilFinished / 1000) % 60;
                                Log.e("ContentValues", f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
                            }

                            public void onFinish() {
                                // Ensures the location manager exists, since sendEmail nulls it
                                // after each fix.
                                initializeLocationManager();
                                try {
                                    // Network and GPS are requested in separate try blocks, so a
                                    // missing permission or absent provider for one does not
                                    // prevent the other.
                                    mLocationManager.requestLocationUpdates(
                                            LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
                                } catch (SecurityException ex) {
                                    Log.i("ContentValues", "fail to request location update, ignore", ex);
                                } catch (IllegalArgumentException ex) {
                                    Log.d("ContentValues", "network provider does not exist, " + ex.getMessage());
                                }
                                try {
                                    mLocationManager.requestLocationUpdates(
                                            LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                                            mLocationListeners[0]);
                                } catch (SecurityException ex) {
                                    Log.i("ContentValues", "fail to request location update, ignore", ex);
                                } catch (IllegalArgumentException ex) {
                                    Log.d("ContentValues", "gps provider does not exist " + ex.getMessage());
                                }
                                Log.e("ContentValues", "User activity: " + "Send Email");
                                // Here this is the timer, so it restarts with the same duration:
                                // while the user stays still, a location request and email repeat
                                // every period until a non-still event cancels it.
                                this.start();
                            }
                        }.start();
                    }
                }
            } else {
                if (count != null) {
                    count.cancel();
                    count = null;
                }
            }

        }
    }

    /**
     * Transition counterpart of handleUserActivity with the same timer logic but no confidence: a
     * STILL enter starts the countdown when none runs, and every other transition, including a
     * STILL exit, cancels it.
     */
    private void handleUserTransition(int type, int transition) {
        if (type == DetectedActivity.STILL && transition == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
            //check if Detected Activity is Still or not
            //if Still then start the timer for the user's non-movement duration
            SessionManager sessionManager = new SessionManager(getApplicationContext());
            String token = sessionManager.getToken().get("key_token");
            Helper.setItemParam("TOKEN", token);
            User user = Helper.stringToObject(sessionManager.getLoginDetails().get("keyLogin"));
            this.user = user;
            if (user != null) {
                // Same duration derivation as in handleUserActivity, e.g. "00:30" gives 1,800,000
                // ms.
                long durationMillis = LocalTime.parse(this.user.getNon_movement_duration()).toSecondOfDay() * 1000;
                if (count == null) {
                    count = new CountDownTimer(durationMillis, 1000) {

                        @SuppressLint("DefaultLocale")
                        public void onTick(long millisUntilFinished) {
                            NumberFormat f = new DecimalFormat("00");
                            long hour = (millisUntilFinished / 3600000) % 24;
                            long min = (millisUntilFinished / 60000) % 60;
                            long sec = (millisUntilFinished / 1000) % 60;
                            Log.e("ContentValues", f.format(hour) + ":" + f.format(min) + ":" + f.format(sec));
                        }

                        public void onFinish() {
                            initializeLocationManager();
                            try {
                                mLocationManager.requestLocationUpdates(
                                        LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
                            } catch (SecurityException ex) {
                                Log.i("ContentValues", "fail to request location update, ignore", ex);
                            } catch (IllegalArgumentException ex) {
                                Log.d("ContentValues", "network provider does not exist, " + ex.getMessage());
                            }
                            try {
                                mLocationManager.requestLocationUpdates(
                                        LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                                        mLocationListeners[0]);
                            } catch (SecurityException ex) {
                                Log.i("ContentValues", "fail to request location update, ignore", ex);
                            } catch (IllegalArgumentException ex) {
                                Log.d("ContentValues", "gps provider does not exist " + ex.getMessage());
                            }
                            Log.e("ContentValues", "User activity: " + "Send Email");
                            // Restarts the same timer, repeating the location request and email
                            // each period until another transition cancels it.
                            this.start();
                        }
                    }.start();
                }
            }
        } else {
            if (count != null) {
                count.cancel();
                count = null;
            }
        }
    }

    /**
     * Called from a listener on a fix. It builds form data with the email template name and the
     * coordinates as decimal strings, unregisters both listeners so later fixes do not send again,
     * then sends the form asynchronously through Retrofit.
     */
    private void sendEmail(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        Map<String, String> formData = new HashMap<String, String>();
        formData.put("email_template", "email_movement_alarm");
        formData.put("longitude", String.valueOf(lng) == null ? "" : String.valueOf(lng));
        formData.put("latitude", String.valueOf(lat) == null ? "" : String.valueOf(lat));
        if (mLocationManager != null) {
            // Each removal is guarded separately, so a failure for one listener still removes the
            // other.
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    mLocationManager.removeUpdates(mLocationListeners[i]);

                } catch (Exception ex) {
                    Log.i("ContentValues", "fail to remove location listners, ignore", ex);
                }
            }
            // Nulling makes initializeLocationManager fetch the manager again on the next
            // countdown finish.
            mLocationManager = null;
        }
        apiInterface  = RetrofitAPIClient.getClient(this).create(APIInterface.class);
        apiInterface.sendEmergencyEmail(formData).enqueue(new Callback<WSMessage>() {
            @Override
            public void onResponse(Call<WSMessage> call, Response<WSMessage> response) {
                if (response.isSuccessful()) {
                    WSMessage wsMessage = response.body();
                }
            }

            @Override
            public void onFailure(Call<WSMessage> call, Throwable t) {
                // A failed send is cancelled and not retried; the next attempt comes from the next
                // countdown period.
                call.cancel();
            }
        });
    }

    /**
     * Schedules the ON broadcast, request code 1, at the next occurrence of the given time as an
     * exact wake-up alarm allowed to fire while idle; scheduling again with the same receiver and
     * request code replaces the earlier alarm.
     */
    public void setAlarmMovementOn(Calendar calendar) {
        alarmManagerOn = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Also makes mPendingIntent again, with the same request code 88 the transition updates are
        // requested and removed with.
        mPendingIntent = PendingIntent.getService(this, 88, new Intent(this, MovementForegroundService.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        // Set from tomorrow if activated time has elapsed
        if (Calendar.getInstance().after(calendar)) {
            // E.g. called at 23:00 for 22:30: today's 22:30 has passed, so the alarm moves to
            // 22:30 tomorrow.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long time = calendar.getTimeInMillis();
        Intent intent = new Intent(MovementForegroundService.this, MovementOnBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        alarmManagerOff.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    /**
     * Counterpart for the OFF broadcast with request code 2, the code onStartCommand uses to
     * cancel it.
     */
    public void setAlarmMovementOff(Calendar calendar) {
        alarmManagerOff = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Set from tomorrow if activated time has elapsed
        if (Calendar.getInstance().after(calendar)) {
            // A time equal to now is not after it, so it stays today and fires at once.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        long time = calendar.getTimeInMillis();
        Intent intent = new Intent(MovementForegroundService.this, MovementOffBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        alarmManagerOff.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    /**
     * Fetches the system location service only while the field is null.
     */
    private void initializeLocationManager() {
        Log.e("ContentValues", "initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
