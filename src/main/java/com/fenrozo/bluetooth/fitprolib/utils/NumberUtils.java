/*
 * Packs values into byte arrays. It joins arrays end to end, splits an int into 32 one-bit bytes,
 * and writes ints and shorts as big-endian bytes, with a little-endian form for shorts.
 */
package com.fenrozo.bluetooth.fitprolib.utils;

public class NumberUtils {

    public static byte[] combineBytes(byte[]... values) {
        int length = 0;
        for (byte[] value : values) {
            // The total length is summed first so the result is allocated once; arrays of 2 and 3
            // bytes give 5.
            length += value.length;
        }
        byte[] result = new byte[length];
        int index = 0;
        for (byte[] value : values) {
            System.arraycopy(value, 0, result, index, value.length);
            index += value.length;
        }
        return result;
    }

    /**
     * 32 bits, lowest first: result[0] is bit0.
     */
    public static byte[] intToBinary(int value) {
        byte[] bits = new byte[32];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (byte) (value >> i & 1);
        }
        return bits;
    }

    public static byte[] intToBytes(int value) {
        // Big-endian order: 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] shortToBytesLittle(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }
}
