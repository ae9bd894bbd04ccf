/*
 * Takes a snapshot of the current local date and time as a map of fields.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class DateUtils {

    /**
     * 当前时间: year, month (1-12), day, hour (0-23), minute, second as Integers.
     */
    public static Map<String, Object> getDate() {
        // Uses the default time zone and locale, read once so that all fields come from the same
        // instant.
        Calendar calendar = Calendar.getInstance();
        Map<String, Object> date = new HashMap<>();
        date.put("year", calendar.get(Calendar.YEAR));
        // Calendar months are 0-based.
        date.put("month", calendar.get(Calendar.MONTH) + 1);
        date.put("day", calendar.get(Calendar.DAY_OF_MONTH));
        date.put("hour", calendar.get(Calendar.HOUR_OF_DAY));
        date.put("minute", calendar.get(Calendar.MINUTE));
        date.put("second", calendar.get(Calendar.SECOND));
        return date;
    }
}
