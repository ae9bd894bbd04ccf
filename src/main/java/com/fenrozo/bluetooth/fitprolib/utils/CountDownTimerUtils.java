/*
 * Reusable wrapper around android.os.CountDownTimer: the setters store the duration, tick interval
 * and callbacks, start() builds a fresh timer from them, and cancel() stops the current one.
 * getCountDownTimer returns a new wrapper on every call, so each caller keeps its own instance.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.os.CountDownTimer;

/**
 * 倒计时: an android CountDownTimer built on each start(), so start() must run on a Looper
 * thread (WatchThemeTools starts it on the UI thread).
 */
public class CountDownTimerUtils {
    public long millisInFuture;
    public long countDownInterval;
    public TickDelegate tickDelegate;
    public FinishDelegate finishDelegate;
    public CountDownTimer countDownTimer;

    public interface TickDelegate {
        void onTick(long millisUntilFinished);
    }

    public interface FinishDelegate {
        void onFinish();
    }

    public static CountDownTimerUtils getCountDownTimer() {
        return new CountDownTimerUtils();
    }

    public void setMillisInFuture(int millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    public void setCountDownInterval(int countDownInterval) {
        this.countDownInterval = countDownInterval;
    }

    public void setTickDelegate(TickDelegate tickDelegate) {
        this.tickDelegate = tickDelegate;
    }

    public void setFinishDelegate(FinishDelegate finishDelegate) {
        this.finishDelegate = finishDelegate;
    }

    public void start() {
        // Cancels any timer still running, so a restart never leaves two timers calling the
        // delegates.
        cancel();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The delegates are read when each callback fires, so they may be changed or set
                // to null after start().
                if (tickDelegate != null) {
                    tickDelegate.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (finishDelegate != null) {
                    finishDelegate.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        // Null until the first start(); cancelling a timer that has already finished has no
        // effect.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
