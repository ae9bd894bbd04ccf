package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.content.Context;

import com.fenrozo.bluetooth.fitprolib.utils.callhelper.PhoneUtil;

/**
 * Ends the ringing call through PhoneUtil.endCall (TelecomManager, then the shell key event).
 */
public class CallSchemeReject implements ICallSchemeReject {

    @Override
    public void rejectCall(Context ctx) {
        // PhoneUtil.endCall takes no context, so ctx is not passed on.
        PhoneUtil.endCall();
    }
}
