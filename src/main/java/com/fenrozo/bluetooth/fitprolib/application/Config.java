package com.fenrozo.bluetooth.fitprolib.application;

import android.app.NotificationManager;

public class Config {

    /**
     * The default the setter's doc promises; keep the two in step if either changes.
     */
    public int notifyImportance = NotificationManager.IMPORTANCE_HIGH;
    public String notificationTitle = "";
    public String notificationContent = "";
    /**
     * Stays null until a listener is set, so callers must handle a null listener.
     */
    public SDKLogListener logListener;

    /**
     * Every setter returns this so calls can be chained; the fields are public, so they can also
     * be set directly without going through these setters.
     */
    public Config setNotificationTitle(String title) {
        this.notificationTitle = title;
        return this;
    }

    public Config setNotificationContent(String content) {
        this.notificationContent = content;
        return this;
    }

    /** 设置通知优先级 <br>
     * @param importance 优先级对应数值 <br>
     * 前台保活的通知默认为{ NotificationManager.IMPORTANCE_HIGH } <br>
     * 这里的数值参数可以设置 <br>
     * NotificationManager.IMPORTANCE_DEFAULT <br>
     * NotificationManager.IMPORTANCE_HIGH <br>
     * NotificationManager.IMPORTANCE_LOW <br>
     * NotificationManager.IMPORTANCE_MAX <br>
     * NotificationManager.IMPORTANCE_MIN <br>
     * NotificationManager.IMPORTANCE_NONE <br>
     * NotificationManager.IMPORTANCE_UNSPECIFIED
     * @see android.app.NotificationManager#IMPORTANCE_DEFAULT
     * */
    public Config setNotificationImportance(int importance) {
        // The value is stored unchecked, so any int passes, not only the listed IMPORTANCE_
        // constants.
        this.notifyImportance = importance;
        return this;
    }
    public Config setLogListener(SDKLogListener logListener) {
        this.logListener = logListener;
        return this;
    }

    public int getNotifyImportance() {
        return notifyImportance;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public SDKLogListener getLogListener() {
        return logListener;
    }

    public interface SDKLogListener{
        void onLogCallBack(String tag, String log);
    }
}
