package com.fenrozo.bluetooth.fitprolib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class RegisterReceiverHelper {

    /**
     * From API 33 a receiver for the app's own broadcasts must say it is not exported.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older releases take no export flag, so the two-argument overload is used.
            context.registerReceiver(receiver, filter);
        }
    }
}
