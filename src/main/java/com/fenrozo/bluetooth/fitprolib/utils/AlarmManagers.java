/*
 * Schedules one-shot and repeating alarms that fire a broadcast with action setAlarmAction, and
 * handles that broadcast by asking BleManager for the connected BLE state. Each scheduling or
 * cancelling call goes through getAlarmManager, which registers the shared static receiver first.
 * It then builds a PendingIntent with request code flag_id, so the same id addresses the same
 * alarm for replacing or cancelling. The PendingIntent uses FLAG_UPDATE_CURRENT|FLAG_IMMUTABLE on
 * Android 12 (S) and later, and no flags before that.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleManager;

public class AlarmManagers {
    /**
     * The action string is shared by the scheduled Intent and the receiver's IntentFilter; both
     * must match for the alarm to reach AlarmReceiver.
     */
    public static final String alarmAction = "setAlarmAction";
    /**
     * A single static receiver instance, so registering and unregistering in regAlarmReceiver act
     * on the same object.
     */
    public static AlarmReceiver alarmReceiver = new AlarmReceiver();

    /**
     * @param flag_id   标志id 不要和其他id相同
     * @param alarmType RTC_WAKEUP 用于唤醒手机，也就是说，即使手机休眠了，在设定的时间到，闹钟还是会唤醒手机并执行闹钟绑定的事件。
     *                   RTC       不会唤醒手机，也就是说，这个参数只有在手机没休眠的情况下，才会执行相应的闹钟事件。意思就是在手机没有真正进入关机，只是灭屏了。
     *                   ELAPSED_REALTIME  基于开机时间的闹钟，也就是它不支持时区，只要开机时间一过，对应的闹钟就会响起
     * @param triggerAtMillis 毫秒值
     */
    public static void sendAlarmBroadcast(int flag_id,int alarmType,long triggerAtMillis){
        AlarmManager alarmManager = getAlarmManager();
        Intent i = new Intent();
        i.setAction(alarmAction);
        PendingIntent operation;
        // From API 31 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE; older
        // versions pass 0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            operation = PendingIntent.getBroadcast(FitProSDK.getFitProSDK().getContext(), flag_id, i, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        }else{
            operation = PendingIntent.getBroadcast(FitProSDK.getFitProSDK().getContext(), flag_id, i, 0);
        }
        // set schedules a one-shot alarm; on newer Android versions the system may deliver it
        // later than triggerAtMillis.
        alarmManager.set(alarmType, triggerAtMillis, operation);
    }

    /**
     * Rebuilds a PendingIntent equal to the one used for scheduling (same action and request code
     * flag_id), which AlarmManager needs in order to match and remove the alarm.
     */
    public static void cancelAlarmBroadcast(int flag_id){
        AlarmManager alarmManager = getAlarmManager();
        Intent i = new Intent();
        i.setAction(alarmAction);
        PendingIntent operation;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            operation = PendingIntent.getBroadcast(FitProSDK.getFitProSDK().getContext(), flag_id, i, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        }else{
            operation = PendingIntent.getBroadcast(FitProSDK.getFitProSDK().getContext(), flag_id, i, 0);
        }
        alarmManager.cancel(operation);
    }

    /**
     * 按照一定的时间间隔发送广播
     *
     * @param flag_id 标志id
     * @param alarmType 闹钟类型
     * @param triggerAtMillis 首次触发的毫秒值
     * @param intervalMills 间隔毫秒值
     */
    public static void sendRepeatAlarmBroadcast(int flag_id, int alarmType, long triggerAtMillis, long intervalMills) {
        AlarmManager alarmManager = getAlarmManager();
        Intent i = new Intent();
        i.setAction(alarmAction);
        PendingIntent operation;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            operation = PendingIntent.getBroadcast(FitProSDK.getFitProSDK().getContext(), flag_id, i, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        }else{
            operation = PendingIntent.getBroadcast(FitProSDK.getFitProSDK().getContext(), flag_id, i, 0);
        }
        // setRepeating fires first at triggerAtMillis and then every intervalMills until
        // cancelAlarmBroadcast is called with the same flag_id.
        alarmManager.setRepeating(alarmType, triggerAtMillis, intervalMills, operation);
    }

    public static AlarmManager getAlarmManager() {
        // The receiver is registered on every lookup, so a listener exists in this process before
        // any alarm is set or cancelled.
        regAlarmReceiver(true);
        return (AlarmManager) FitProSDK.getFitProSDK().getContext().getSystemService(Context.ALARM_SERVICE);
    }

    public static void regAlarmReceiver(boolean isReg) {
        if (isReg) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(alarmAction);
            RegisterReceiverHelper.registerReceiver(FitProSDK.getFitProSDK().getContext(), alarmReceiver, intentFilter);
        } else {
            // The Android framework throws IllegalArgumentException when asked to unregister a
            // receiver that is not registered.
            FitProSDK.getFitProSDK().getContext().unregisterReceiver(alarmReceiver);
        }
    }

    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(alarmAction)) {
                FitProSDK.LogDebug("AlarmManagers", "监听闹钟定时广播--action-->" + action);
                // The alarm's effect is a BLE connection-state check through BleManager; the
                // intent carries no extras.
                BleManager.getInstance().getConnetedBleState();
            }
        }
    }

}
