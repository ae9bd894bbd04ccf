package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

/**
 * Hands BleCore's GATT connection actions (ACTION_GATT_CONNECTED, ...) on as local broadcasts.
 */
public class OtaManager {

    /**
     * Sends the action only, with no extras.
     */
    public static void broadcastUpdate(String action) {
        LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(new Intent(action));
    }
}
