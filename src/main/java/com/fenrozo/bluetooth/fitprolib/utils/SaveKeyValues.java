/*
 * Stores and reads string and int settings in one private SharedPreferences file, which is looked
 * up from the application context on every call.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * SDK 的键值设置, kept in the SharedPreferences file "fitpro_sdk".
 */
public class SaveKeyValues {

    public static SharedPreferences getPreferences() {
        return Utils.getApp().getSharedPreferences("fitpro_sdk", Context.MODE_PRIVATE);
    }

    public static void putStringValues(String key, String value) {
        // apply() returns at once and writes to disk later, but a following get already sees the
        // new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getStringValues(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putIntValues(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getIntValues(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void removeKeyForValues(String key) {
        getPreferences().edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, including keys not written through this class.
     */
    public static void deleteAllValues() {
        getPreferences().edit().clear().apply();
    }
}
