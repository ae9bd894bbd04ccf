/*
 * Answers a ringing call by starting the shell input command with the headset-hook key code; it
 * neither waits for the process nor checks its result.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.content.Context;
import android.view.KeyEvent;

public class CallSchemeAcceptADB implements ICallSchemeAccept {

    @Override
    public void acceptCall(final Context ctx) throws Exception {
        Runtime.getRuntime().exec(
                "input keyevent " +
                        Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
    }
}
