package id.co.obribex.transcend.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.session.SessionManager;

/**
 * Fires at the start of the daily turn-off window. It sets the alarm-off mode so the service pauses
 * its transition updates and countdown until the ON alarm fires.
 */
public class MovementOffBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent intents = new Intent(context, MovementForegroundService.class);
            // Must be set before the service starts, because onStartCommand reads it to choose the
            // alarm-off branch.
            Helper.movementService = "Movement alarm off Foreground Service";
            SessionManager sessionManager = new SessionManager( context );
            sessionManager.clearAlarmSession();
            // The start is posted to the main thread. Any exception thrown while setting up the
            // start is logged and ignored.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    context.startForegroundService(intents);
                }
            });
        } catch (Exception ex) {
            Log.e("Service", "Not Running");

        }

    }
}
