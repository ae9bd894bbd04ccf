package com.fenrozo.bluetooth.fitprolib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

public class ChannelUtils {
    /**
     * Returns "unkown_channel" when there is no package manager, no app info, no meta-data
     * bundle or no UMENG_CHANNEL key in it, or on any exception.
     */
    public static String getChannelName() {
        try {
            Context context = Utils.getApp();
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.get("UMENG_CHANNEL") != null) {
                        return String.valueOf(bundle.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unkown_channel";
    }
}
