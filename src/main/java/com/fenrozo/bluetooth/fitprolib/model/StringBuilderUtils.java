/*
 * Appends key, then the suffix character, then value, and returns the same builder so calls can be
 * chained.
 */
package com.fenrozo.bluetooth.fitprolib.model;

public final class StringBuilderUtils {
    public static StringBuilder appendParts(StringBuilder builder, String key, char suffix, String value) {
        return builder.append(key).append(suffix).append(value);
    }
}
