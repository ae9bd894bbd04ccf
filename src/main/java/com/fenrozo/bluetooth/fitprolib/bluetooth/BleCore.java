/*
 * Keeps one Bluetooth LE GATT link to a watch and drives its setup and command traffic.
 * Connections start from a stored MAC address, either directly or after a scan window, and the
 * GATT callback reacts to state changes, service discovery, reads, writes and notifications. Setup
 * reads, notification enables and device writes are queued on a CommandPool, which is rebuilt on
 * each connect and advanced by every completion callback. Read results are stored through
 * SaveKeyValues and FitProSpUtils, and state is broadcast to the app. Shared state lives in static
 * SDKTools fields (BleState, mService, mHandler) together with the static write semaphore, while
 * `connecting` and `lastConnectAttempt` throttle reconnect attempts.
 */
package com.fenrozo.bluetooth.fitprolib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Telephony;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.fenrozo.bluetooth.fitprolib.R;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.service.SmsService;
import com.fenrozo.bluetooth.fitprolib.utils.BleUtils;
import com.fenrozo.bluetooth.fitprolib.utils.FitProSpUtils;
import com.fenrozo.bluetooth.fitprolib.utils.LanguageUtils;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;
import com.fenrozo.bluetooth.fitprolib.utils.SaveKeyValues;
import com.fenrozo.bluetooth.fitprolib.utils.WatchThemeTools;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

/**
 * The live instance is published in SDKTools.mService by onCreate, and the rest of this class
 * reaches itself through that field as well as through `this`.
 */
public class BleCore {
    /**
     * Static and assigned in onCreate from BleManager.getInstance(); it is used to pause scanning
     * before a connect and to resume scanning when a connect fails or times out.
     */
    public static BleManager bleManager;
    /**
     * A one-permit semaphore, static so every instance shares it: writeCharacteristic takes the
     * permit before each write and onCharacteristicWrite gives it back, so at most one
     * characteristic write is outstanding at a time; a write that fails to start returns the
     * permit at once.
     */
    public static Semaphore write_characer_lock = new Semaphore(1);
    /**
     * Time in milliseconds of the last attempt that passed the gates in checkConnetGatt; it
     * enforces the 15 s spacing there and is reset to 0 by the delayed task in close so a
     * reconnect after a drop is not throttled.
     */
    public static long lastConnectAttempt = 0;
    public String logTag = "BleCore";
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    /**
     * Replaced with a new pool on every successful connect; each read, write and descriptor
     * callback calls onCommandCallbackComplete on it so the next queued command can run.
     */
    public CommandPool commandPool;
    /**
     * Set during service discovery or by getBluetoothGattWriteCharacteristic; once it is non-null
     * that method returns true without looking it up again.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothDevice bluetoothDevice;
    public ReceiveData receiveData;
    public SmsService smsService;
    /**
     * Guards startSmsService against registering the receiver twice and tells stopSmsService
     * whether there is anything to unregister.
     */
    public boolean smsReceiverRegistered;
    /**
     * When this is 1 at service discovery, the stored flag is cleared and a bind command is sent;
     * it is loaded from "is_bingding" on connect and set directly by connectNewDevice.
     */
    public int bindingMode = 0;
    /**
     * Receives every GATT event for the current link; these run on the Bluetooth callback thread,
     * not the handler in SDKTools.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            FitProSDK.LogDebug(logTag, "收到蓝牙连接状态变化onConnectionStateChange status(0正常):" + status + "  newState(0断开,2连接):" + newState);
            String intentAction = null;
            String address = gatt.getDevice().getAddress();
            String device_name = gatt.getDevice().getName();
            HashMap<String, Object> eventMap = new HashMap();
            eventMap.put("action", "state");
            eventMap.put("what", 2);
            // Scanning is stopped for every state change, whether the link came up, dropped or
            // failed.
            bleManager.scanLeDevice(false);
            // Any non-success status, for example 133, skips the newState checks and goes to the
            // else branch, which closes and reports state "0" whatever newState says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    intentAction = "com.example.bluetooth.le.ACTION_GATT_CONNECTED"; //连接成功的广播
                    // The 800 ms sleep blocks this callback thread before discovery starts; the
                    // result of discoverServices is only logged, and onServicesDiscovered carries
                    // on from there.
                    try {
                        //连接成功后延时发现服务
                        Thread.sleep(800);
                        bluetoothGatt.discoverServices();
                        FitProSDK.LogDebug(logTag, "start discover");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    SDKTools.isExecute = true;
                    // The old pool is stopped before it is replaced, so its thread does not keep
                    // serving after the new pool takes over the new gatt.
                    if (commandPool != null) {
                        commandPool.stop();
                    }
                    commandPool = new CommandPool(Utils.getApp(), bluetoothGatt);
                    // The pool thread starts 200 ms later; the field is read again at that time,
                    // so whichever pool is current then is the one started.
                    new Thread(() -> {
                        try {
                            //延时启动命令池线程
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (commandPool != null) {
                            new Thread(commandPool).start();
                        }
                    }).start();
                    // A device with no advertised name falls back to the cached name for its
                    // address; otherwise the cache is refreshed with the new name.
                    if (StringUtils.isEmpty(device_name)) {
                        FitProSpUtils.getCacheBluetoothName(address);
                    } else {
                        FitProSpUtils.cacheBluetoothName(address, device_name);
                    }
                    FitProSDK.LogDebug(logTag, "======bluetooth name:" + device_name);
                    // The display name is the cached name plus the last two MAC octets; for a
                    // cached name W7 and an address ending in 3C:4D the stored value is
                    // "W7(3C:4D)".
                    String[] macs = address.split(":");
                    SaveKeyValues.putStringValues("bluetooth_name", FitProSpUtils.getCacheBluetoothName(address) + "(" + macs[macs.length - 2] + ":" + macs[macs.length - 1] + ")");
                    SaveKeyValues.putStringValues("bluetooth_address", address);
                    eventMap.put("state", "1");
                    // Loads the pending-bind flag so onServicesDiscovered knows whether to send
                    // the bind command on this connection.
                    bindingMode = SaveKeyValues.getIntValues("is_bingding", 0);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // On disconnect the gatt is released and BleState is set to 0, and the battery
                    // level is set to -1 until the next battery read.
                    intentAction = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
                    close();//连接断开，关闭GATT连接服务
                    SDKTools.BleState = 0;
                    eventMap.put("state", "0");
                    SDKTools.mCurBatteryNum = -1;
                } else {
                    // For other states no "state" key is put, so the broadcast below carries only
                    // action and what.
                    close();
                }
                FitProSDK.doSendBroadcast(eventMap);
            } else {
                // Failure path: releases scan clients through BleUtils, closes the gatt and
                // reports state "0".
                BleUtils.releaseAllScanClient();
                close();
                SDKTools.BleState = 0;
                eventMap.put("state", "0");
                FitProSDK.doSendBroadcast(eventMap);
                intentAction = "com.example.bluetooth.le.ACTION_GATT_STATUS_133";
            }
            // OtaManager receives one of the three action strings chosen above.
            OtaManager.broadcastUpdate(intentAction);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // BleState becomes 1 only here, after discovery succeeds, not when the link first
            // connects; connect, checkConnetGatt and both timeout tasks read it as the "usable"
            // mark.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                SDKTools.BleState = 1;
                List<BluetoothGattService> gattServices = gatt.getServices();
                // Commands are queued in the order the gatt lists its services and
                // characteristics, and the pool runs them in that order.
                for (BluetoothGattService gattService : gattServices) {
                    List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                    FitProSDK.LogDebug(logTag, "onServicesDiscovered service uuid: " + gattService.getUuid());
                    if (gattService.getUuid().equals(Profile.uartServiceUUID)) {
                        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                            if (characteristic.getUuid().equals(Profile.uartWriteCharacteristicUUID)) {
                                writeCharacteristic = characteristic;
                                // The pair command is queued before any reads that later services
                                // add, so it reaches the device first.
                                byte[] values = SendData.getPair();
                                commandPool.addCommand(CommandPool.Type.write, values, characteristic, "android蓝牙不配对");
                                // The stored bind flag is cleared before the bind command is sent,
                                // so the command goes out only on this connection; it goes through
                                // commandPoolWrite and so through that method's gatt and
                                // write-characteristic checks.
                                if (bindingMode == 1) {
                                    SaveKeyValues.putIntValues("is_bingding", 0);
                                    SDKTools.mService.commandPoolWrite(SendData.getIsBingding(true), "绑定设备命令");
                                }
                            } else if (characteristic.getUuid().equals(Profile.uartNotifyCharacteristicUUID)) {
                                // Notification is enabled only when notify is the only property
                                // bit; a bitmask holding notify together with another flag is a
                                // different value and does not match.
                                if (characteristic.getProperties() == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                                    commandPool.addCommand(CommandPool.Type.setNotification, new byte[]{0x01}, characteristic, "开启通知");
                                }
                            }
                        }
                    } else if (gattService.getUuid().equals(Profile.deviceServiceUUID)) {
                        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                            if (characteristic.getUuid().equals(Profile.deviceVersionUUID)) {
                                // The three device-info reads are queued here, and each result is
                                // handled in onCharacteristicRead, which queues the follow-up
                                // work.
                                commandPool.addCommand(CommandPool.Type.read, new byte[]{0x01}, characteristic, "读取版本号");
                            } else if (characteristic.getUuid().equals(Profile.deviceFunctionUUID)) {
                                commandPool.addCommand(CommandPool.Type.read, new byte[]{0x01}, characteristic, "读取自定义功能");
                            } else if (characteristic.getUuid().equals(Profile.deviceNameCharacteristicUUID)) {
                                commandPool.addCommand(CommandPool.Type.read, new byte[]{0x01}, characteristic, "读取设备名");
                            }
                        }
                    } else if (gattService.getUuid().equals(Profile.batteryServiceUUID)) {
                        for (BluetoothGattCharacteristic characteristic : gattCharacteristics) {
                            // Reading battery is the last setup step handled in
                            // onCharacteristicRead, and it ends the connecting phase through
                            // setIsCheckConnetGatt.
                            if (characteristic.getUuid().equals(Profile.batteryCharacteristicUUID)) {
                                commandPool.addCommand(CommandPool.Type.read, new byte[]{0x01}, characteristic, "读取电量");
                            }
                        }
                    } else if (gattService.getUuid().equals(Profile.tlinkOTAServiceCharacUUID)) {
                        // The presence of either OTA service stores platform type 1 or 5; a later
                        // device-name read may overwrite it with 2, 3 or 4, because reads complete
                        // after discovery.
                        FitProSDK.LogDebug(logTag, "telink ota charic value");
                        FitProSpUtils.setPlarmType(1);
                    } else if (gattService.getUuid().equals(Profile.LYOTAServiceUUID)) {
                        FitProSDK.LogDebug(logTag, "ly ota charic value");
                        //ly平台
                        FitProSpUtils.setPlarmType(5);
                    }
                }
            } else {
                // On failed discovery the gatt is closed only when the device reports no cached
                // UUIDs; otherwise nothing is done and BleState stays as it was.
                if (getBluetoothGatt().getDevice().getUuids() == null) {
                    FitProSDK.LogDebug(logTag, "获取蓝牙服务失败 onServicesDiscovered received: " + status);
                    close();
                    return;
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         int status) {
            // The raw battery bytes go to a hex string and are parsed back to an Integer by
            // ByteUtil; the value is stored, broadcast as what=4 and kept in
            // SDKTools.mCurBatteryNum.
            if (characteristic.getUuid().equals(Profile.batteryCharacteristicUUID)) {
                String bat = ByteUtil.bytesToHexString(characteristic.getValue());
                Integer batValue = ByteUtil.hexStringToAlgorism(bat);
                SaveKeyValues.putIntValues("battery", batValue);
                HashMap<String, Object> battery = new HashMap();
                battery.put("action", "charac_read");
                battery.put("what", 4);
                battery.put("battery", batValue);
                SDKTools.mCurBatteryNum = batValue;
                FitProSDK.doSendBroadcast(battery);
                FitProSDK.LogDebug(logTag, "onCharacteristicRead Value :设备信息  电量 " + bat);
                //开启电量通知，设置实时步数开关
                commandPool.addCommand(CommandPool.Type.setNotification, new byte[]{0x01}, characteristic, "开启电量通知");
                commandPool.addCommand(CommandPool.Type.write, SendData.getTurnOnRealTimeStep(SDKTools.IsAppOnForeground == 1), writeCharacteristic, "获取实时步数开关");
                setIsCheckConnetGatt();
            } else if (characteristic.getUuid().equals(Profile.deviceVersionUUID)) {
                // The firmware version read triggers the initialization writes below, and each is
                // queued in the order written through commandPoolWrite.
                String deviceVersion = ByteUtil.bytetoString(characteristic.getValue());
                SaveKeyValues.putStringValues("deviceVersion", deviceVersion);
                FitProSDK.LogDebug(logTag, "onCharacteristicRead Value :设备信息  固件版本号 " + deviceVersion);
                //数据初始化
                SDKTools.mService.commandPoolWrite(SendData.getSetTimesValue(), "设置系统时间");
                //设置默认语言
                int languageCode = 0x00;//0：中文；1：英文；2：繁体
                // Three fixed locales map to the codes in the inline note, and any other locale is
                // mapped from its language tag by LanguageUtils.
                Locale locale = Locale.getDefault();
                if (locale == Locale.CHINA) {
                    languageCode = 0;
                } else if (locale == Locale.ENGLISH) {
                    languageCode = 1;
                } else if (locale == Locale.TAIWAN) {
                    languageCode = 2;
                } else {
                    languageCode = LanguageUtils.getLanguageCode(locale.getLanguage());
                }
                FitProSDK.LogDebug(logTag, "语言编码:" + languageCode + ";local lang:" + locale.getLanguage());
                SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 0x0A), "获取经典蓝牙地址");
                SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 0x0C), "获取经典蓝牙名称");
                SDKTools.mService.commandPoolWrite(SendData.getSetLanguage(languageCode), "设置语言");
                SDKTools.mService.commandPoolWrite(SendData.getPhoneTypeValue(), "发送系统类型");
                SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 0x0F), "获取温度单位");
                SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 0x10), "获取硬件信息");
                SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 0x11), "获取目标运动时间");
                SDKTools.mService.commandPoolWrite(SendData.getSetInfoByKey((byte) 0x14), "获取产品信息");
                SDKTools.mService.commandPoolWrite(SendData.getSetUinfoValue(), "设置个人信息");
                SDKTools.mService.commandPoolWrite(SendData.getSetStepValue(), "设置目标步数");
                // Only for platform type 1, OTA version info is stored from the cached name of the
                // stored address.
                if (FitProSpUtils.getPlarmType() == 1) {
                    FitProSpUtils.setTelinkOTAVersionInfo(FitProSpUtils.getCacheBluetoothName(FitProSpUtils.getBluetoothAddress()));
                }
            } else if (characteristic.getUuid().equals(Profile.deviceFunctionUUID)) {
                // Each character of the function string is a 0/1 flag at a fixed position; for
                // "1101", show_ota is "1", show_battery "1", show_heart "0", show_blood "1", and
                // every later flag is "0" because the string is too short.
                String functionData = ByteUtil.bytetoString(characteristic.getValue());
                SaveKeyValues.putStringValues("show_ota", functionFlag(functionData, 0));
                SaveKeyValues.putStringValues("show_battery", functionFlag(functionData, 1));
                SaveKeyValues.putStringValues("show_heart", functionFlag(functionData, 2));
                SaveKeyValues.putStringValues("show_blood", functionFlag(functionData, 3));
                SaveKeyValues.putStringValues("show_sleep", functionFlag(functionData, 5));
                SaveKeyValues.putStringValues("show_distance", functionFlag(functionData, 7));
                SaveKeyValues.putStringValues("show_wxsport", functionFlag(functionData, 8));
                // Each check below needs length n+1 to take the character at index n, which is the
                // same rule as functionFlag; any flag past the end of the string is stored as "0".
                if (functionData.length() >= 10) {
                    SaveKeyValues.putStringValues("show_voice", functionData.substring(9, 10));
                } else {
                    SaveKeyValues.putStringValues("show_voice", "0");
                }
                if (functionData.length() >= 11) {
                    SaveKeyValues.putStringValues("default_open_call", functionData.substring(10, 11));
                } else {
                    SaveKeyValues.putStringValues("default_open_call", "0");
                }
                //是否支持同步联系人
                if (functionData.length() >= 12) {
                    SaveKeyValues.putStringValues("show_syncontract", functionData.substring(11, 12));
                } else {
                    SaveKeyValues.putStringValues("show_syncontract", "0");
                }
                //是否支持体温
                if (functionData.length() >= 13) {
                    SaveKeyValues.putStringValues("show_temp", functionData.substring(12, 13));
                } else {
                    SaveKeyValues.putStringValues("show_temp", "0");
                }
                //是否开启天气设置 0:关闭,1:开启
                if (functionData.length() >= 14) {
                    SaveKeyValues.putStringValues("show_weather", functionData.substring(13, 14));
                } else {
                    SaveKeyValues.putStringValues("show_weather", "0");
                }
                //是否开启表盘设置 0:关闭,1:开启
                if (functionData.length() >= 15) {
                    SaveKeyValues.putStringValues("show_clock_dial", functionData.substring(14, 15));
                    // Dial info is requested whenever the string reaches this length, whatever the
                    // dial flag's own value is.
                    SDKTools.mService.commandPoolWrite(SendData.getDialClockInfo(), "读取表盘信息");
                } else {
                    SaveKeyValues.putStringValues("show_clock_dial", "0");
                }
                //是否开启扩展通知设置 0:关闭,1:开启
                if (functionData.length() >= 16) {
                    SaveKeyValues.putStringValues("show_more_notifi", functionData.substring(15, 16));
                } else {
                    SaveKeyValues.putStringValues("show_more_notifi", "0");
                }
                //是否显示广告版本
                if (functionData.length() >= 17) {
                    SaveKeyValues.putStringValues("show_adv", functionData.substring(16, 17));
                } else {
                    SaveKeyValues.putStringValues("show_adv", "0");
                }
                //是否显示遥控照相功能 0:关闭,1:开启
                if (functionData.length() >= 18) {
                    SaveKeyValues.putStringValues("show_remote_camera", functionData.substring(17, 18));
                } else {
                    SaveKeyValues.putStringValues("show_remote_camera", "0");
                }
                //是否显示找设备 0:关闭,1:开启
                if (functionData.length() >= 19) {
                    SaveKeyValues.putStringValues("show_find_device", functionData.substring(18, 19));
                } else {
                    SaveKeyValues.putStringValues("show_find_device", "0");
                }
                //实时心率相关
                if (functionData.length() >= 20) {
                    SaveKeyValues.putStringValues("show_hr_el", functionData.substring(19, 20));
                } else {
                    SaveKeyValues.putStringValues("show_hr_el", "0");
                }
                //久坐开关
                if (functionData.length() >= 21) {
                    SaveKeyValues.putStringValues("show_long_duration_time", functionData.substring(20, 21));
                } else {
                    SaveKeyValues.putStringValues("show_long_duration_time", "0");
                }
                //免打扰时间段
                if (functionData.length() >= 22) {
                    SaveKeyValues.putStringValues("show_disturn_mode", functionData.substring(21, 22));
                } else {
                    SaveKeyValues.putStringValues("show_disturn_mode", "0");
                }
                //晃动模式
                if (functionData.length() >= 23) {
                    SaveKeyValues.putStringValues("show_shake_mode", functionData.substring(22, 23));
                } else {
                    SaveKeyValues.putStringValues("show_shake_mode", "0");
                }
                //设备联系人（急救人）
                if (functionData.length() >= 24) {
                    SaveKeyValues.putStringValues("show_contract_sos", functionData.substring(23, 24));
                } else {
                    SaveKeyValues.putStringValues("show_contract_sos", "0");
                }
                //抬手亮屏模式
                if (functionData.length() >= 25) {
                    SaveKeyValues.putStringValues("show_light_hand", functionData.substring(24, 25));
                } else {
                    SaveKeyValues.putStringValues("show_light_hand", "0");
                }
                //是否显示支付功能 0:不显示,1:显示
                if (functionData.length() >= 26) {
                    SaveKeyValues.putStringValues("show_pay", functionData.substring(25, 26));
                } else {
                    SaveKeyValues.putStringValues("show_pay", "0");
                }
                //是否显示语音播报功能 0:不显示,1:显示
                if (functionData.length() >= 27) {
                    SaveKeyValues.putStringValues("show_voice_play", functionData.substring(26, 27));
                } else {
                    SaveKeyValues.putStringValues("show_voice_play", "0");
                }
                //绑定后连接蓝牙+HID
                if (functionData.length() >= 28) {
                    SaveKeyValues.putStringValues("bind_ble_hid", functionData.substring(27, 28));
                } else {
                    SaveKeyValues.putStringValues("bind_ble_hid", "0");
                }
                FitProSDK.LogDebug(logTag, "onCharacteristicRead Value :设备信息  读取自定义功能 " + functionData);
            } else if (characteristic.getUuid().equals(Profile.deviceNameCharacteristicUUID)) {
                // Platform detection uses both the upper-cased text and the raw hex of the name;
                // the first match wins, and a name that matches nothing leaves the platform type
                // unchanged.
                byte[] nameBytes = characteristic.getValue();
                if (nameBytes == null) {
                    FitProSDK.LogDebug(logTag, "value is null");
                    return;
                }
                String nameHex = ConvertUtils.bytes2HexString(nameBytes);
                String nameText = ByteUtil.bytetoString(nameBytes).toUpperCase();
                if (StringUtils.isTrimEmpty(nameText)) return;
                String name = nameText.toUpperCase();
                FitProSDK.LogDebug(logTag, "device name:" + name + ",bytes:" + nameHex);
                if (name.contains("RTKBEEIEEEDATALIST")) {
                    FitProSpUtils.setPlarmType(2);
                    FitProSDK.LogDebug(logTag, "reteck plarm");
                } else if (nameHex.contains("89ABCDEF")) {
                    FitProSpUtils.setPlarmType(3);
                    FitProSDK.LogDebug(logTag, "bk plarm");
                } else if (name.contains("ONMICRO")) {
                    FitProSpUtils.setPlarmType(4);
                    FitProSDK.LogDebug(logTag, "OM plarm");
                }
            }
            // Tells the pool this read has finished so it can send the next queued command.
            commandPool.onCommandCallbackComplete();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic,
                                          int status) {
            // The write status is not checked; the pool advances and the semaphore permit taken in
            // writeCharacteristic is returned in either case.
            commandPool.onCommandCallbackComplete();
            write_characer_lock.release(1);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            FitProSDK.LogDebug(logTag, "------收到数据包------>" + ByteUtil.bytesToHexString(characteristic.getValue()));
            // Battery notifications are stored and broadcast like a read but do not update
            // SDKTools.mCurBatteryNum, and they return before reaching ReceiveData.
            if (characteristic.getUuid().equals(Profile.batteryCharacteristicUUID)) {
                String bat = ByteUtil.bytesToHexString(characteristic.getValue());
                Integer batValue = ByteUtil.hexStringToAlgorism(bat);
                SaveKeyValues.putIntValues("battery", batValue);
                HashMap<String, Object> battery = new HashMap();
                battery.put("action", "charac_read");
                battery.put("what", 4);
                battery.put("battery", batValue);
                FitProSDK.doSendBroadcast(battery);
                FitProSDK.LogDebug(logTag, "onCharacteristicRead Value :设备信息  电量 " + bat);
                return;
            }
            // Every other notification payload is handed to ReceiveData for parsing.
            onResValueToData(characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            // Descriptor writes also complete a pool command, so a queued notification enable does
            // not stall the queue.
            commandPool.onCommandCallbackComplete();
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                     int status) {
            commandPool.onCommandCallbackComplete();
        }

    };
    /**
     * 连接状态线程判断
     */
    public boolean connecting = false;

    /**
     * Constructing an instance runs onCreate, which also registers it as SDKTools.mService.
     */
    public BleCore() {
        onCreate();
    }

    /**
     * Synchronized so concurrent callers create at most one instance through this path.
     */
    public synchronized static void initBleCore() {
        if (SDKTools.mService == null) {
            SDKTools.mService = new BleCore();
        }
    }

    /**
     * The gates run in order: busy waiting or OTA, adapter off, already usable (true), a connect
     * already in progress, the 15 s spacing, then an empty stored address. It returns true once a
     * scan-then-connect has started, even though the link is not up yet.
     */
    public boolean checkConnetGatt() {
        if (SDKTools.waiting > 0 || SDKTools.otaState > 0) {
            return false;
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false;
        }
        if (SDKTools.BleState == 1) {
            FitProSDK.LogDebug(logTag, "checkConnetGatt->connetState:" + SDKTools.BleState);
            return true;
        }
        String address = SaveKeyValues.getStringValues("bluetooth_address", "");
        if (connecting) {
            FitProSDK.LogDebug(logTag, "checkConnetGatt === 已经存在正在尝试连接进程1");
            return false;
        }
        // The timestamp is recorded before the address check, so calls with no bound device are
        // throttled too; after an attempt at t=0, a call at t=10000 is refused and one at t=15001
        // goes on.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastConnectAttempt <= 15000) {
            FitProSDK.LogDebug(logTag, "checkConnetGatt 两次连接之间的间隔不能少于15秒--");
            return false;
        }
        lastConnectAttempt = currentTime;
        FitProSDK.LogDebug(logTag, "尝试连接蓝牙地址checkConnetGatt->address:" + address);
        if (StringUtils.isEmpty(address)) { //not binding
            return false;
        }
        // Broadcasts state "3" before any connect work starts, so listeners see the attempt begin.
        HashMap<String, Object> eventMap = new HashMap();
        eventMap.put("action", "state");
        eventMap.put("what", 2);
        eventMap.put("state", "3");//开始连接
        FitProSDK.doSendBroadcast(eventMap);
        // When BleUtils allows scanning, a 10 s scan runs before a direct connect; otherwise
        // connect is called at once and its result is returned.
        if (BleUtils.isCanScanBle()) {
            scanAndConnect(address);
        } else {
            return connect(address);
        }
        return true;
    }

    /**
     * 断开连接后关闭释放GATT资源.
     */
    public void close() {
        // Does nothing when there is no gatt; otherwise it disconnects, refreshes the service
        // cache and closes, all on the same object.
        try {
            if (bluetoothGatt != null) {
                FitProSDK.LogDebug(logTag, "close------------------关闭BLE连接服务");
                disconnect();
                // The cache refresh runs before close because refresh is called on the still-open
                // gatt object.
                refreshGattCache();
                final BluetoothGatt closedGatt = bluetoothGatt;
                bluetoothGatt.close();
                // Turns the BleUtils LE service flag on and then off after the close.
                BleUtils.setLeServiceEnable(true);
                BleUtils.setLeServiceEnable(false);
                // The gatt field is cleared only 2 s later, and only if no new connect has replaced
                // the closed object in the meantime. Until then null checks elsewhere still pass.
                SDKTools.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bluetoothGatt == closedGatt) {
                            bluetoothGatt = null;
                        }
                        // Resetting the throttle lets the next checkConnetGatt run at once, and
                        // setIsCheckConnetGatt clears `connecting` a further 2 s later, 4 s after
                        // close.
                        lastConnectAttempt = 0;
                        setIsCheckConnetGatt();
                    }
                }, 2000);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void commandPoolWrite(byte[] values, String event) {
        // Ordinary writes are dropped while a watch dial upgrade is running; dial data goes
        // through commandPoolWriteClockDial, which has no such check.
        if (WatchThemeTools.getInstance().isUpgrade()) {
            FitProSDK.LogDebug(logTag, "upgradding clock dial");
            return;
        }
        // With no adapter or gatt the link is marked down and closed instead of queuing; the
        // command is lost.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            FitProSDK.LogDebug(logTag, "commandPoolWrite mBluetoothAdapter is null or mBluetoothGatt is null");
            SDKTools.BleState = 0;
            close();
            return;
        }
        // A missing write characteristic is treated as a dead link, so the gatt is closed and
        // BleState is set to 0.
        if (!getBluetoothGattWriteCharacteristic()) {
            FitProSDK.LogDebug(logTag, "commandPoolWrite not hasWriteChar");
            SDKTools.mService.close();
            SDKTools.BleState = 0;
            return;
        }
        commandPool.addCommand(CommandPool.Type.write, values, writeCharacteristic, event);
    }

    /**
     * Same as commandPoolWrite but without the dial-upgrade check, so dial data can be queued
     * while an upgrade is in progress.
     */
    public void commandPoolWriteClockDial(byte[] values, String event) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            FitProSDK.LogDebug(logTag, "commandPoolWrite mBluetoothAdapter is null or mBluetoothGatt is null");
            SDKTools.BleState = 0;
            close();
            return;
        }
        if (!getBluetoothGattWriteCharacteristic()) {
            FitProSDK.LogDebug(logTag, "commandPoolWrite not hasWriteChar");
            SDKTools.mService.close();
            SDKTools.BleState = 0;
            return;
        }
        commandPool.addCommand(CommandPool.Type.write, values, writeCharacteristic, event);
    }

    /**
     * Writes to a caller-chosen characteristic; with no adapter or gatt it only logs and leaves
     * state unchanged.
     */
    public void commandPoolWrite(BluetoothGattCharacteristic characteristic, byte[] values, String event) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            FitProSDK.LogDebug(logTag, "commandPoolWrite mBluetoothAdapter is null or mBluetoothGatt is null");
            return;
        }
        commandPool.addCommand(CommandPool.Type.write, values, characteristic, event);
    }

    public boolean commandPoolNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return commandPool.onCommandNotificationCharac(enable, characteristic);
    }

    /**
     * Direct connect. Returns true when already usable or when the connect has started, and false
     * on an invalid address, missing adapter, lookup failure or start failure.
     */
    public boolean connect(String address) {
        if (connecting) {
            FitProSDK.LogDebug(logTag, "isconnectting");
            return false;
        }
        FitProSDK.LogDebug(logTag, "connect:" + address);

        if (SDKTools.BleState == 1) {
            connecting = false;
            FitProSDK.LogDebug(logTag, "checkConnetGatt->connetState:" + SDKTools.BleState);
            return true;
        }
        // BluetoothAdapter.checkBluetoothAddress accepts only the upper-case, colon-separated
        // six-octet form, so lower-case addresses are rejected here.
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            connecting = false;
            FitProSDK.LogDebug(logTag, "不合法的mac地址:" + address + "--");
            return false;
        }
        // `connecting` is set only after the address is valid; every failure path below sets it
        // back to false.
        connecting = true;
        // A missing adapter also deletes the stored address, so checkConnetGatt stops retrying
        // until a device is bound again.
        if (bluetoothAdapter == null || address == null || address == "") {
            connecting = false;
            SaveKeyValues.removeKeyForValues("bluetooth_address");
            FitProSDK.LogDebug(logTag, "BluetoothAdapter not initialized or unspecified address." + address + "--");
            return false;
        }
        bleManager.scanLeDevice(false); //连接前暂停扫描
        if (bluetoothGatt != null) {
            // Any previous gatt is disconnected and closed here, so it frees its client slot
            // before the field is overwritten by connectGatt.
            disconnect();
            bluetoothGatt.close();
        }
        // TRANSPORT_LE forces an LE connection on dual-mode devices instead of letting the system
        // choose.
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        if (bluetoothDevice == null) {
            FitProSDK.LogDebug(logTag, "Device not found. Unable to connect.");
            connecting = false;
            close();
            return false;
        }
        try {
            FitProSDK.LogDebug(logTag, "connect 连接地址--" + address);
            // autoConnect 为 false，直接连接设备
            bluetoothGatt = bluetoothDevice.connectGatt(Utils.getApp(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (final Exception e) {
            FitProSDK.LogDebug(logTag, "connect device exception:" + e.toString());
            connecting = false;
            close();
            return false;
        }
        if (bluetoothGatt != null) {
            boolean started = true;
            // `started` stays true if connect throws, so an exception is treated as a started
            // connection.
            try {
                started = bluetoothGatt.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (started) {
                // An 8 s watchdog: if discovery has not set BleState to 1 by then, `connecting` is
                // cleared and scanning resumes.
                SDKTools.mHandler.postDelayed(() -> {
                    if (SDKTools.BleState != 1) {
                        connecting = false;
                        bleManager.scanLeDevice(true);
                        FitProSDK.LogDebug(logTag, "connect === 8秒之后还连接不上蓝牙则打开自动搜索搜索蓝牙");
                    }
                }, 8000);
                return true;
            }
        }
        // Reached when connectGatt gave no gatt or connect returned false; scanning resumes and
        // the gatt is closed.
        connecting = false;
        bleManager.scanLeDevice(true);
        close();
        return false;
    }

    /**
     * Rebinds to a new address: a MAC different from the long-term cached one turns on bind mode,
     * and stale per-device keys are removed before the new address is stored.
     */
    public void connectNewDevice(String address) {
        // Clearing `connecting` first keeps an earlier attempt from blocking the connect call
        // below.
        connecting = false;
        if (!StringUtils.equals(FitProSpUtils.getLongCacheBleMac(), address)) {
            SaveKeyValues.putIntValues("is_bingding", 1);
            bindingMode = 1;
            FitProSDK.LogDebug(logTag, "new device rebind");
        }
        SaveKeyValues.removeKeyForValues("bluetooth_address");
        SaveKeyValues.removeKeyForValues("ota_address");
        SaveKeyValues.removeKeyForValues("default_open_call");
        SaveKeyValues.removeKeyForValues("show_voice");
        FitProSpUtils.setBluetoothAddress(address);
        if (bluetoothGatt != null) {
            disconnect();
        }
        // connect also closes the previous gatt before opening the new one.
        connect(address);
    }

    /**
     * Disconnects an existing connection or cancel a pending connection.  The disconnection result
     * is reported asynchronously through the
     * {@code BluetoothGattCallback#onConnectionStateChange(android.bluetooth.BluetoothGatt, int, int)}
     * callback.
     */
    public synchronized void  disconnect() {
        // Synchronized with refreshGattCache, so a disconnect and a cache refresh do not run
        // together on this instance.
        FitProSDK.LogDebug(logTag, "disconnect------------------断开连接");
        // Without an adapter or gatt there is nothing to disconnect; the result of a real
        // disconnect arrives later in onConnectionStateChange.
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            FitProSDK.LogDebug(logTag, "BluetoothAdapter not initialized");
            return;
        }
        try {
            bluetoothGatt.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    /**
     * Returns the cached characteristic when present; otherwise it looks it up from the gatt's
     * current service list, which holds the services from the last finished discovery, once
     * discoverServices has started.
     */
    public boolean getBluetoothGattWriteCharacteristic() {
        if (writeCharacteristic != null) {
            return true;
        }
        if (bluetoothGatt.discoverServices()) {
            BluetoothGattService service = bluetoothGatt
                    .getService(Profile.uartServiceUUID);
            if (service != null) {
                writeCharacteristic = service
                        .getCharacteristic(Profile.uartWriteCharacteristicUUID);
                if (writeCharacteristic != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Retrieves a list of supported GATT services on the connected device. This should be
     * invoked only after {@code BluetoothGatt#discoverServices()} completes successfully.
     *
     * @return A {@code List} of supported services.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        // Returns null when there is no gatt rather than an empty list.
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getServices();
    }

    public BluetoothGattCharacteristic getWriteChar() {
        return writeCharacteristic;
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initialize() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (!Utils.getApp().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Devices without the LE feature fail here before any adapter lookup.
            FitProSDK.LogDebug(logTag, Utils.getApp().getString(R.string.is_not_supported_bluetooth));
            return false;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) Utils.getApp()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            FitProSDK.LogDebug(logTag, "无法初始化蓝牙管理器.");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            FitProSDK.LogDebug(logTag, Utils.getApp().getString(R.string.is_not_supported_bluetooth));
            return false;
        }
        // The adapter is turned on only while the app is in the foreground; if that is skipped or
        // fails, the method returns whether the adapter is already on, so a background app with
        // Bluetooth already enabled still gets true.
        boolean result = false;
        try {
            if (AppUtils.isAppForeground()) {
                result = bluetoothAdapter.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!result) {
            BleUtils.setLeServiceEnable(false);
            return bluetoothAdapter.isEnabled();
        }
        BleUtils.setLeServiceEnable(true);
        return true;
    }

    public void onCreate() {
        // Order matters: mService is published first, then the adapter is set up (its result is
        // not checked), then the parser, the scan manager and the SMS receiver are created.
        FitProSDK.LogDebug(logTag, "onCreate");
        SDKTools.mService = this;
        initialize();
        receiveData = new ReceiveData(Utils.getApp());
        bleManager = BleManager.getInstance();
        startSmsService();
    }

    /**
     * Unregisters SMS and clears the global instance; the gatt is not closed here.
     */
    public void onDestroy() {
        stopSmsService();
        smsService = null;
        SDKTools.mService = null;
    }

    /**
     * Wraps the payload in a callback object for ReceiveData; acknowledgement bytes produced while
     * parsing are written back through the pool to the UART write characteristic.
     */
    public void onResValueToData(byte[] data) {
        receiveData.setOnData(new ReceiveData.OnGetData() {
            @Override
            public byte[] onResultValue() {
                return data;
            }

            @Override
            public void onAckDataCallBack(byte[] values) {
                commandPool.onCommandWriteCharac(writeCharacteristic, values);
            }
        });
    }

    /**
     * 使得本次检查连接进程结束
     */
    public void setIsCheckConnetGatt() {
        // `connecting` is cleared 2 s later on the SDKTools handler, not immediately.
        SDKTools.mHandler.postDelayed(() -> connecting = false, 2000);
    }

    /**
     * Returns the single character at index, or "0" when data is null or too short; for "101",
     * index 2 gives "1" and index 3 gives "0".
     */
    private static String functionFlag(String data, int index) {
        if (data == null || data.length() <= index) {
            return "0";
        }
        return data.substring(index, index + 1);
    }

    public void startSmsService() {
        // Registers only when both READ_SMS and RECEIVE_SMS are granted, and at most once until
        // stopSmsService runs; an existing receiver object is reused.
        if (PermissionUtils.isGranted(android.Manifest.permission.READ_SMS, android.Manifest.permission.RECEIVE_SMS)) {
            FitProSDK.LogDebug(logTag, "startSmsService():" + ProcessUtils.isMainProcess());
            if (!smsReceiverRegistered) {
                smsReceiverRegistered = true;
                if (smsService == null) {
                    smsService = new SmsService();
                }
                IntentFilter smsIntentFilter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
                Utils.getApp().registerReceiver(smsService, smsIntentFilter);
            }
        }
    }

    /**
     * Unregisters and drops the receiver only when one was registered, then clears the flag so a
     * later start registers again.
     */
    public void stopSmsService() {
        if (smsReceiverRegistered) {
            if (smsService != null) {
                Utils.getApp().unregisterReceiver(smsService);
                smsService = null;
            }
            smsReceiverRegistered = false;
        }
    }

    /**
     * Write characteristic data to a remote device.
     * On {@code BluetoothGattCallback#onCharacteristicWrite(android.bluetooth.BluetoothGatt,
     * android.bluetooth.BluetoothGattCharacteristic, int)} callback result.
     *
     * @param characteristic The characteristic to write
     * @return true, if the write operation was initiated successfully
     */
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        try {
            // Blocks until the previous write's callback has returned the permit.
            write_characer_lock.acquire(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The characteristic's value must already be set by the caller; this only starts the
        // write.
        boolean response = bluetoothGatt.writeCharacteristic(characteristic);
        FitProSDK.LogDebug(logTag, "writeCharacteristic==response==" + response);
        // A write that fails to start returns the permit at once and drops the link, since no
        // onCharacteristicWrite callback will come to return it.
        if (!response) {
            write_characer_lock.release();
            disconnect();
        }
        return response;
    }


    /**
     * Clears the device's cached services through the hidden BluetoothGatt#refresh method,
     * so that services are discovered again on the next connection.
     */
    public final synchronized void refreshGattCache() {
        try {
            final BluetoothGatt gatt = bluetoothGatt;
            // BluetoothGatt#refresh is looked up by reflection; if it is missing, the exception is
            // caught and logged, and close goes on regardless.
            final Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null && gatt != null) {
                final boolean success = (Boolean) refresh.invoke(gatt);
                FitProSDK.LogDebug(logTag, "refreshDeviceCache, is success:  " + success);
            }
        } catch (Exception e) {
            FitProSDK.LogDebug(logTag, "exception occur while refreshing device: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Scans for 10 s and then falls back to a direct connect if discovery still has not set
     * BleState to 1 by then.
     */
    public final void scanAndConnect(String address) {
        FitProSDK.LogDebug(logTag, "========scanConnect");
        BleManager.getInstance().scanLeDevice(true);
        SDKTools.mHandler.postDelayed(() -> {
            if (SDKTools.BleState != 1) {
                FitProSDK.LogDebug(logTag, "connect === 10秒之后还连接不上就直连:" + address);
                connect(address);
            } else {
                FitProSDK.LogDebug(logTag, "connect === 已连接");
            }
        }, 10000);
    }

}
