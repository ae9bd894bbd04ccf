/*
 * Answers and rejects phone calls by handing each request to a scheme object chosen once, when the
 * single shared instance is built from the application context. The accept scheme depends on the
 * app's target SDK version. Every exception from either scheme is caught and logged here, so
 * callers never learn whether the action worked.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper;

import android.content.Context;
import android.os.Build;

import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme.CallSchemeAcceptAPI26;
import com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme.CallSchemeAcceptAPI26_23;
import com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme.CallSchemeReject;
import com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme.ICallSchemeAccept;

/**
 * 电话辅助类
 */
public class CallHelper {
    public static CallHelper instance;
    public CallSchemeReject rejectScheme;
    public ICallSchemeAccept acceptScheme;

    public static synchronized CallHelper getsInstance(Context context) {
        if (instance == null) {
            instance = new CallHelper(context.getApplicationContext());
        }
        return instance;
    }

    public CallHelper(Context context) {
        // Example: a target SDK of 22 or lower takes the media-session scheme below; 23 or higher
        // takes the scheme that calls TelecomManager through reflection.
        if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.LOLLIPOP_MR1) { // 22
            acceptScheme = new CallSchemeAcceptAPI26();
        } else {
            acceptScheme = new CallSchemeAcceptAPI26_23();
        }
        rejectScheme = new CallSchemeReject();
    }

    public void acceptCall(Context ctx) {
        try {
            acceptScheme.acceptCall(ctx);
        } catch (Exception e) {
            FitProSDK.LogDebug("CallHelper","acceptCall:"+e);
            e.printStackTrace();
        }
    }

    public void rejectCall(Context context) {
        try {
            rejectScheme.rejectCall(context);
        } catch (Exception e) {
            FitProSDK.LogDebug("CallHelper","rejectCall:"+e);
        }
    }
}
