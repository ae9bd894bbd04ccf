package com.fenrozo.bluetooth.fitprolib.utils.callhelper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.telecom.TelecomManager;

/**
 * 电话服务: the hidden ITelephony no longer answers calls, so the public TelecomManager does
 * (needs ANSWER_PHONE_CALLS).
 */
public class HangUpTelephonyUtil {
    public TelecomManager telecomManager;

    public static HangUpTelephonyUtil getTelephonyService(Application application) {
        HangUpTelephonyUtil service = new HangUpTelephonyUtil();
        service.telecomManager = (TelecomManager) application.getSystemService(Context.TELECOM_SERVICE);
        return service;
    }

    /**
     * Callers must hold ANSWER_PHONE_CALLS, or acceptRingingCall throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public void answerRingingCall() {
        telecomManager.acceptRingingCall();
    }
}
