/*
 * Runs as the SDK's bound Android service: on creation it initializes the BLE core and posts a
 * foreground notification whose title and text come from the SDK config. Binding returns a
 * LocalBinder that hands clients this service instance. On unbind it closes the shared
 * SDKTools.mService if set, and on destroy it stops that service's SMS handling and clears the
 * shared reference.
 */
package com.fenrozo.bluetooth.fitprolib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.fenrozo.bluetooth.fitprolib.application.Config;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;
import com.fenrozo.bluetooth.fitprolib.bluetooth.BleCore;
import com.fenrozo.bluetooth.fitprolib.utils.NotificationUtil;
import com.fenrozo.bluetooth.fitprolib.utils.SDKTools;

public class LeService extends Service {

    /**
     * A single binder instance is returned from every onBind call, so all clients reach the same
     * LeService through getService().
     */
    public final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {
        public LeService getService() {
            return LeService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("LeService", "============>>onCreate");
        // The BLE core is initialized before the foreground notification is posted; LeWork calls
        // the same initializer from background work.
        BleCore.initBleCore();
        // 前台服务通知
        Config config = FitProSDK.getFitProSDK().getConfig();
        NotificationUtil.startServiceNotification(this, config.getNotificationTitle(), config.getNotificationContent(), 16);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SDKTools.mService is shared static state; clearing it after stopping lets the null
        // checks in onUnbind see it as gone.
        if (null != SDKTools.mService) {
            SDKTools.mService.stopSmsService();
            SDKTools.mService = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (SDKTools.mService != null) {
            SDKTools.mService.close();
        }
        return super.onUnbind(intent);
    }
}
