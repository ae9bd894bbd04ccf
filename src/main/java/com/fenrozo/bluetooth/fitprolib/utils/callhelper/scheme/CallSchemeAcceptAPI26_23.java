/*
 * Answers a ringing call by invoking TelecomManager.acceptRingingCall through reflection. An
 * exception thrown by the call itself, such as a SecurityException when permission is missing,
 * arrives wrapped in InvocationTargetException, and every reflection failure is thrown to the
 * caller.
 */
package com.fenrozo.bluetooth.fitprolib.utils.callhelper.scheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telecom.TelecomManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CallSchemeAcceptAPI26_23 implements ICallSchemeAccept {

    @SuppressLint("MissingPermission")
    @Override
    public void acceptCall(final Context ctx) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        TelecomManager tm = (TelecomManager) ctx.getSystemService(Context.TELECOM_SERVICE);
        Class clazz = Class.forName("android.telecom.TelecomManager");
        Method acceptRingingCall = clazz.getMethod("acceptRingingCall");
        acceptRingingCall.invoke(tm);
    }

}
