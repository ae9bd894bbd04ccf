/*
 * Releases a SoundPool when run, so the release can be posted or scheduled as a Runnable.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.media.SoundPool;

public class SoundPoolReleaser implements Runnable {
    public SoundPool soundPool;

    public SoundPoolReleaser(SoundPool soundPool) {
        this.soundPool = soundPool;
    }

    @Override
    public void run() {
        soundPool.release();
    }
}
