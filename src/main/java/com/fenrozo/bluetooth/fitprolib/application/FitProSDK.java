/*
 * Process-wide singleton that keeps the Application and Config given to init, sets up the utilcode
 * Utils helper and binds LeService so that it starts. The static helpers read that singleton:
 * LogDebug forwards to the Config's log listener, and doSendBroadcast turns one event map into one
 * Intent. init must run before any broadcast or context lookup, because doSendBroadcast uses
 * Utils.getApp() and getContext returns the stored Application.
 */
package com.fenrozo.bluetooth.fitprolib.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;
import com.fenrozo.bluetooth.fitprolib.service.LeService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK 入口: the app calls getFitProSDK().init(application, config) once. Every event map the SDK
 * hands to doSendBroadcast reaches the app as a local broadcast with action ACTION_SDK_DATA, each
 * map entry as an extra of the same name ("action", "what", ...).
 */
public class FitProSDK {
    public static final String ACTION_SDK_DATA = "com.fenrozo.bluetooth.fitprolib.ACTION_SDK_DATA";
    public static FitProSDK fitProSDK;
    public Application context;
    public Config config;

    /**
     * The binding keeps LeService (and with it BleCore) alive for as long as the app runs.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Created lazily under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized FitProSDK getFitProSDK() {
        if (fitProSDK == null) {
            fitProSDK = new FitProSDK();
        }
        return fitProSDK;
    }

    public void init(Application application, Config config) {
        this.context = application;
        this.config = config;
        // Must come before anything that calls Utils.getApp(), such as doSendBroadcast and
        // BleManager.
        Utils.init(application);
        application.bindService(new Intent(application, LeService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static Context getContext() {
        return getFitProSDK().context;
    }

    public Config getConfig() {
        return config;
    }

    public static void LogDebug(String tag, String msg) {
        // Before init, config is null, so messages are dropped.
        Config config = getFitProSDK().config;
        if (config != null && config.logListener != null) {
            config.logListener.onLogCallBack(tag, msg);
        }
    }

    @SuppressWarnings("unchecked")
    public static void doSendBroadcast(HashMap<String, Object> map) {
        Intent intent = new Intent(ACTION_SDK_DATA);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Parcelable) {
                intent.putExtra(entry.getKey(), (Parcelable) value);
            } else if (value instanceof ArrayList) {
                intent.putParcelableArrayListExtra(entry.getKey(), (ArrayList<? extends Parcelable>) value);
            } else {
                // Anything that is neither Parcelable nor ArrayList is cast to Serializable here;
                // a null value also lands in this branch and is stored as a null extra.
                intent.putExtra(entry.getKey(), (Serializable) value);
            }
        }
        // This is a local broadcast, so only receivers registered in this process through
        // LocalBroadcastManager see it.
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
    }
}
