/*
 * Wraps the system BLE scanner as a singleton: scanLeDevice starts or stops one scan with
 * scanCallback. Each result is broadcast through FitProSDK and checked against the saved address.
 * Connection state lives in SDKTools.BleState and the link in SDKTools.mService, and both the scan
 * callback and getConnetedBleState use them to trigger reconnects.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;

import java.util.HashMap;

/**
 * 扫描手表: every watch found is handed on (action "scan", what 1, name / address / rssi); the
 * saved watch ("bluetooth_address") is connected again as soon as it is seen.
 */
@SuppressLint("MissingPermission")
public class BleManager {
    public static BleManager instance;
    /**
     * Mirrors the last scan request that reached the scanner; a repeat of the same request is
     * ignored.
     */
    public boolean scanning;

    public ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("action", "scan");
            eventMap.put("what", 1);
            // The platform may report a null name for a device that advertises none.
            eventMap.put("name", device.getName());
            eventMap.put("address", device.getAddress());
            eventMap.put("rssi", result.getRssi());
            FitProSDK.doSendBroadcast(eventMap);
            // Any state other than 1 counts as not connected, so every matching result seen in
            // that state calls connect again.
            if (SDKTools.BleState != 1 && SDKTools.mService != null
                    && device.getAddress().equals(SaveKeyValues.getStringValues("bluetooth_address", ""))) {
                FitProSDK.LogDebug("BleManager", "found saved device, reconnect " + device.getAddress());
                SDKTools.mService.connect(device.getAddress());
            }
        }
    };

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public synchronized void scanLeDevice(boolean enable) {
        BluetoothAdapter adapter = ((BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        // Returns without change when Bluetooth is off or missing, or when the scan is already in
        // the requested state.
        if (scanner == null || enable == scanning) {
            return;
        }
        scanning = enable;
        if (enable) {
            scanner.startScan(scanCallback);
        } else {
            scanner.stopScan(scanCallback);
        }
    }

    /**
     * 闹钟定时检查: a lost link is tried again on the saved address.
     */
    public int getConnetedBleState() {
        // A state of 1 skips the check and is only reported.
        if (SDKTools.BleState != 1 && SDKTools.mService != null) {
            SDKTools.mService.checkConnetGatt();
        }
        return SDKTools.BleState;
    }
}
