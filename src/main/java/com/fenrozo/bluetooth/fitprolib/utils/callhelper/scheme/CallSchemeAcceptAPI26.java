/*
 * Answers a ringing call by finding the telecom service's active media session and sending it a
 * headset-hook press. For an ordinary app, getActiveSessions throws SecurityException unless the
 * nested listener component has notification access, and that exception goes to the caller.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

import java.util.Iterator;
import java.util.List;

public class CallSchemeAcceptAPI26 implements ICallSchemeAccept {

    @SuppressWarnings("unchecked")
    @Override
    public void acceptCall(final Context ctx) {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) ctx
                .getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllerList = mediaSessionManager.getActiveSessions(new ComponentName(ctx.getApplicationContext(), CallNotiReceiverService.class));
        Iterator<MediaController> iterator = controllerList.iterator();
        MediaController mediaController = null;
        // Takes the first session owned by the telecom package; if none is active, the method
        // returns without sending anything.
        while (iterator.hasNext()) {
            MediaController controller = iterator.next();
            if ("com.android.server.telecom".equals(controller.getPackageName())) {
                mediaController = controller;
                break;
            }
        }
        if (mediaController != null) {
            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
        }
    }

    /**
     * Empty listener whose only role here is to name the component that getActiveSessions checks
     * for notification access.
     */
    public static class CallNotiReceiverService extends NotificationListenerService {
    }
}
