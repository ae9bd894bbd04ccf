package com.fenrozo.bluetooth.fitprolib.utils.callhelper;

import android.content.Context;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;

public class PhoneUtil {
    /**
     * Answers through the telephony service from HangUpTelephonyUtil. Every exception is logged
     * and dropped.
     */
    public static void answerPhone() {

        try {
            HangUpTelephonyUtil.getTelephonyService(Utils.getApp()).answerRingingCall();
        } catch (Exception e) {
            FitProSDK.LogDebug("PhoneUtil",e.toString());
        }

    }

    /**
     * Returns false only when both TelecomManager.endCall and the shell fallback throw. A true
     * result means a path ran without throwing, not that the call ended.
     */
    public static boolean endCall() {
        Context context = Utils.getApp();
        boolean result = true;
        try {

            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();

            Log.d("PhoneUtil", "telecomManager.endCall() finish");

        } catch (Exception | NoSuchMethodError e) {
            // Before API 28 TelecomManager has no endCall, which raises NoSuchMethodError.
            Log.d("PhoneUtil", "Exception   error: " + e.getMessage());

            try {
                Log.d("PhoneUtil", "input keyevent 6");

                // Fallback: sends the end-call key code through the shell input command. Success
                // here only means the process was started; its pipes are closed at once.
                Process process = Runtime.getRuntime().exec("input keyevent " + KeyEvent.KEYCODE_ENDCALL);
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            } catch (Exception exc) {
                Log.d("PhoneUtil", "exc.printStackTrace");

                exc.printStackTrace();

                result = false;
            }
            e.printStackTrace();
        }

        return result;
    }
}
