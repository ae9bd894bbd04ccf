package com.fenrozo.bluetooth.fitprolib.utils;

public class LanguageUtils {

    /**
     * 手表语言编码 (0：中文；1：英文；2：繁体): Chinese is 0, every other language falls back to English.
     * Traditional Chinese is picked by BleCore from Locale.TAIWAN.
     */
    public static int getLanguageCode(String language) {
        // An exact match, so "zh-CN" or "ZH" give English.
        return "zh".equals(language) ? 0 : 1;
    }
}
