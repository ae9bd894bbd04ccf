package com.fenrozo.bluetooth.fitprolib.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleManager;

public class BleUtils {
    /**
     * Set by BleCore: true only after the SDK itself switched the adapter on. Reconnects scan first
     * only then, and otherwise connect straight to the address.
     */
    public static boolean leServiceEnable = false;

    public static void setLeServiceEnable(boolean enable) {
        leServiceEnable = enable;
    }

    public static boolean isCanScanBle() {
        BluetoothAdapter adapter = ((BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // All four must hold, so this is false while the SDK has not switched the adapter on
        // itself, even with Bluetooth on.
        return leServiceEnable && adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null;
    }

    public static void releaseAllScanClient() {
        // Does nothing when not scanning or when the adapter is off.
        BleManager.getInstance().scanLeDevice(false);
    }
}
