/*
 * Makes the phone ring so it can be found: playSound plays the bundled alarm sound and lights a
 * screen that is off for ten seconds. When the notification stream volume is zero, it plays the
 * sound through a new SoundPool on the system stream and hands that pool to a releaser posted on
 * SDKTools.mHandler five seconds later. Otherwise it reuses the MediaPlayer kept in
 * SDKTools.mediaPlayer, which pause halts. getInstance lazily creates one shared instance.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.PowerManager;

import com.fenrozo.bluetooth.fitprolib.R;
import com.fenrozo.bluetooth.fitprolib.application.FitProSDK;

public class FindPhone {
    public static FindPhone instance;

    public static synchronized FindPhone getInstance() {
        // synchronized guards the lazy creation, so concurrent first callers get the same
        // instance.
        if (instance == null) {
            instance = new FindPhone();
        }
        return instance;
    }

    public void findPhone() {
        playSound();//播放音乐
    }

    //暂停播放
    public void pause() {
        if (SDKTools.mediaPlayer != null && SDKTools.mediaPlayer.isPlaying()) {
            SDKTools.mediaPlayer.pause();
        }
    }

    /**
     * 播放音乐
     */
    public void playSound() {
        /**
         * 判断当前外放音量是不是为0，如果是用MediaPlayer播放音乐无声音，则改用SoundPool
         */
        AudioManager audioManager = (AudioManager) FitProSDK.getContext().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        if (volume == 0) {
            SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            // load is asynchronous, so the sound is played once the pool says it has loaded.
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> pool.play(sampleId, 1f, 1f, 0, 0, 1));
            soundPool.load(FitProSDK.getContext(), R.raw.alarm_sound, 1);
            //释放SoundPool
            SoundPoolReleaser releaser = new SoundPoolReleaser(soundPool);
            SDKTools.mHandler.postDelayed(releaser, 5 * 1000);      //5秒后执行run方法
        } else {
            //volume不为0用MediaPlayer还是是有声音的
            if (SDKTools.mediaPlayer == null) {
                //由于第一次创建第一次会卡顿一下  所以让他在一开启进入就创建避免出现找手机按钮时卡顿。
                SDKTools.mediaPlayer = MediaPlayer.create(FitProSDK.getContext(), R.raw.alarm_sound);
            }

            // MediaPlayer.create returns null when it fails, hence the null check; the isPlaying
            // check keeps a repeated call from restarting playback.
            if (SDKTools.mediaPlayer != null && !SDKTools.mediaPlayer.isPlaying()) {
                SDKTools.mediaPlayer.start();
            }
        }

        /**
         * 如果手机处于锁屏状态，点亮屏幕10秒
         */
        PowerManager pm = (PowerManager) FitProSDK.getContext().getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        // A wake lock is taken only when the screen is off; SCREEN_DIM_WAKE_LOCK combined with
        // ACQUIRE_CAUSES_WAKEUP turns the screen on.
        if (!screenOn) {
            //点亮屏幕，持续10秒
            PowerManager.WakeLock screenWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
            screenWakeLock.acquire();
            //释放wakeLock
            WakeLockReleaser releaser = new WakeLockReleaser(screenWakeLock);
            // new Handler() binds to the calling thread's Looper, so playSound must run on a
            // thread that has one.
            new Handler().postDelayed(releaser, 10 * 1000);     //10秒后执行run方法
        }
    }
}
