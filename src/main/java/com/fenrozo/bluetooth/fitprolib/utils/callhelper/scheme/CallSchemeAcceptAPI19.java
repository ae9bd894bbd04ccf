/*
 * Answers a ringing call by sending one headset-hook press through AudioManager, which delivers it
 * to whichever app currently receives media keys.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

public class CallSchemeAcceptAPI19 implements ICallSchemeAccept {

    @Override
    public void acceptCall(final Context ctx) {
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        long eventTime = SystemClock.uptimeMillis();

        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

        // Both events must be sent, down first, for receivers to see one full press.
        audioManager.dispatchMediaKeyEvent(downEvent);
        audioManager.dispatchMediaKeyEvent(upEvent);
    }

}
