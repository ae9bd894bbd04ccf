/*
 * Fires when the daily turn-off window ends. It switches the shared mode to alarm-on, records the
 * alarm session and starts the foreground service, which may then resume transition updates and
 * reschedule both alarms.
 */
package id.co.obribex.transcend.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import id.co.obribex.transcend.helper.Helper;
import id.co.obribex.transcend.session.SessionManager;

public class MovementOnBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intents = new Intent(context, MovementForegroundService.class);
        Helper.movementService = "Movement alarm on Foreground Service";
        SessionManager sessionManager = new SessionManager( context );
        sessionManager.createAlarmSession();
        // Only a logged-in session starts the service; otherwise the mode string stays set for the
        // next start.
        if(sessionManager.isLoggedIn())
        {
            context.startForegroundService(intents);
        }
    }
}
