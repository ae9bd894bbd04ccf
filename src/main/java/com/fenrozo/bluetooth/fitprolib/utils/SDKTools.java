/*
 * Holds the SDK's process-wide state in static fields that any class can read and change. These
 * cover the connection and foreground flags, the battery level, the BLE service, a main-thread
 * Handler and the OTA counter.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.fenrozo.bluetooth.fitprolib.bluetooth.BleCore;

/**
 * SDK 共享状态.
 */
public class SDKTools {
    //距离单位: 公里 / 英里
    public static final int DISTANCE_UNIT_KM = 0;
    public static final int DISTANCE_UNIT_ME = 1;
    //0 未连接, 1 已连接 (服务已发现)
    public static volatile int BleState = 0;
    //1 app 在前台
    public static int IsAppOnForeground = 0;
    public static boolean hearting = false;
    public static boolean isExecute = false;
    /**
     * Stays -1 until a battery level is stored.
     */
    public static int mCurBatteryNum = -1;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public static BleCore mService;
    public static MediaPlayer mediaPlayer;
    //app 的通知监听服务, 音乐控制用
    public static Class<?> notificationListenerServiceClass;
    //大于 0 时不重连
    public static int otaState = 0;
    public static int waiting = 0;
}
