/*
 * Releases a wake lock when run, but only while it is still held, so a late or repeated run does
 * nothing.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.os.PowerManager;

public class WakeLockReleaser implements Runnable {
    public PowerManager.WakeLock wakeLock;

    public WakeLockReleaser(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void run() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
