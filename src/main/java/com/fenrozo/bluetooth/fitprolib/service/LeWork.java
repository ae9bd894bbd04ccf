/*
 * WorkManager job that runs BLE core initialization each time it executes and then reports
 * success.
 */
package com.fenrozo.bluetooth.fitprolib.service;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.AppUtils;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleCore;

public class LeWork extends Worker {

    /**
     * Built from the app package name, so each host app gets its own channel id; evaluated once
     * when the class loads.
     */
    public static String  NOTIFICATION_CHANNEL_ID = AppUtils.getAppPackageName()+".channel.id";

    public LeWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Log.i("LeWork", "=====>>doWork");
        BleCore.initBleCore();
        return Result.success();
    }
}
